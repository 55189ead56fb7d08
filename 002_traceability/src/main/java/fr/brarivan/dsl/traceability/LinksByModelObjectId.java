/*
 * Entry that maps a settable string key to a list of link snapshots.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LinksByModelObjectId extends EObject {
	public String getKey();

	public void setKey(String value);

	public EList<LinkSnapshot> getValue();
}
