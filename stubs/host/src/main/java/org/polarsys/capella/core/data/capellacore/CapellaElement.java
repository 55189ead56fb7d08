/*
 * Stand-in for Capella's CapellaElement (Capella is not served by any registry): a model element with property values (stand-in EMF class; features id, name, ownedPropertyValues, ownedPropertyValueGroups, appliedPropertyValues, appliedPropertyValueGroups).
 */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CapellaElement extends EObject {

	EList<AbstractPropertyValue> getOwnedPropertyValues();

	EList<AbstractPropertyValue> getAppliedPropertyValues();

	EList<PropertyValueGroup> getAppliedPropertyValueGroups();
}
