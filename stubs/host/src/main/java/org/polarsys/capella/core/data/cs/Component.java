/*
 * Stand-in for Capella's Component (Capella is not served by any registry): a component (stand-in EMF class; features ownedComponents, ownedParts).
 */
package org.polarsys.capella.core.data.cs;

import org.polarsys.capella.core.data.capellacore.CapellaElement;

public interface Component extends CapellaElement {
}
