/*
 * Stand-in for Capella's AbstractPropertyValue (Capella is not served by any registry): a property value (stand-in EMF class).
 */
package org.polarsys.capella.core.data.capellacore;

public interface AbstractPropertyValue extends CapellaElement {

	String getName();
}
