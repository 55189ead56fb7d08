package fr.brarivan.dsl.traceability;

import org.eclipse.emf.ecore.EObject;

/**
 * An object identified by a URI.
 */
public interface IIdentifiedByURI extends EObject {
	/**
	 * Identity here is a URI string, not the id of IIdentified.
	 */
	public String getUri();

	public void setUri(String uri);
}
