/*
 * Stand-in for Capella's Part (Capella is not served by any registry): a part typed by a component (stand-in EMF class).
 */
package org.polarsys.capella.core.data.cs;

import org.polarsys.capella.core.data.capellacore.CapellaElement;

public interface Part extends CapellaElement {

	Component getType();
}
