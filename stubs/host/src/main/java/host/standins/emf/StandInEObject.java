/*
 * Part of the host stand-ins (not Sirius/Capella code): base of the stand-in model objects, a
 * dynamic EMF object whose typed getters read its features by name. Holds the getters of the uid,
 * name and target features that several stand-in interfaces declare.
 */
package host.standins.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class StandInEObject extends DynamicEObjectImpl {

	private EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null) {
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name); //$NON-NLS-1$
		}
		return feature;
	}

	protected Object get(String name) {
		return eGet(feature(name));
	}

	protected void set(String name, Object value) {
		eSet(feature(name), value);
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String name) {
		return (EList<T>) eGet(feature(name));
	}

	public String getUid() {
		return (String) get("uid"); //$NON-NLS-1$
	}

	public String getName() {
		return (String) get("name"); //$NON-NLS-1$
	}

	public EObject getTarget() {
		return (EObject) get("target"); //$NON-NLS-1$
	}
}
