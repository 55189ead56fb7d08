/*
 * Stand-in for CDO's CDOObjectImpl (CDO is not served by any registry).
 * A small working replacement: every feature of the model's impl classes is dynamic
 * (eStaticFeatureCount() == 0) and is stored and notified by EMF's MinimalEObjectImpl.Container
 * through eDynamicGet/eDynamicSet.
 */
package org.eclipse.emf.internal.cdo;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class CDOObjectImpl extends MinimalEObjectImpl.Container {

	protected CDOObjectImpl() {
		super();
	}
}
