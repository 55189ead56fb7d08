/*
 * Recorded state of one link: an artifact URL, a direction, and the link type held by name as a
 * string.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.ecore.EObject;

public interface LinkSnapshot extends EObject {
	public String getArtifactURL();

	public void setArtifactURL(String value);

	public LinkDirection getDirection();

	public void setDirection(LinkDirection value);

	public String getTypeName();

	public void setTypeName(String value);
}
