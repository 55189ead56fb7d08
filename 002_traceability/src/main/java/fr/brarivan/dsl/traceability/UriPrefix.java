/*
 * Plain pair of a string key and a string value, both settable.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.ecore.EObject;

public interface UriPrefix extends EObject {
	String getKey();

	void setKey(String value);

	String getValue();

	void setValue(String value);
}
