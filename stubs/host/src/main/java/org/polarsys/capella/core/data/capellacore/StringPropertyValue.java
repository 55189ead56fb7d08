/*
 * Stand-in for Capella's StringPropertyValue (Capella is not served by any registry): a string property value (stand-in EMF class).
 */
package org.polarsys.capella.core.data.capellacore;

public interface StringPropertyValue extends AbstractPropertyValue {

	String getValue();
}
