/*
 * Stand-in for Capella's PropertyValueGroup (Capella is not served by any registry): a group of property values (stand-in EMF class).
 */
package org.polarsys.capella.core.data.capellacore;

import org.eclipse.emf.common.util.EList;

public interface PropertyValueGroup extends CapellaElement {

	EList<PropertyValueGroup> getOwnedPropertyValueGroups();
}
