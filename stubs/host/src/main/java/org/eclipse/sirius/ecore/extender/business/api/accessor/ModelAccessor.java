/*
 * Stand-in for Sirius' ModelAccessor (Sirius is not served by any registry): answers type checks
 * by EClass name.
 */
package org.eclipse.sirius.ecore.extender.business.api.accessor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ModelAccessor {

	/**
	 * Whether the object's EClass or one of its super types is named typeName ("Name",
	 * "package::Name" or "package.Name").
	 */
	public boolean eInstanceOf(EObject instance, String typeName) {
		if (instance == null || typeName == null) {
			return false;
		}
		String name = typeName.replace("::", ".");
		String simple = name.substring(name.lastIndexOf('.') + 1);
		String pkg = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : null;
		if (matches(instance.eClass(), simple, pkg)) {
			return true;
		}
		for (EClass superType : instance.eClass().getEAllSuperTypes()) {
			if (matches(superType, simple, pkg)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(EClass eClass, String simple, String pkg) {
		return simple.equals(eClass.getName())
				&& (pkg == null || eClass.getEPackage() != null && pkg.equals(eClass.getEPackage().getName()));
	}
}
