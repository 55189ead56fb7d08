/*
 * Artifact that can own links and nested artifacts, with types, text attributes and owned
 * properties.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IArtifact extends ILinkContainer, IArtifactContainer {

	EList<ArtifactType> getTypes();

	String getTitle();

	void setTitle(String value);

	String getUrl();

	void setUrl(String value);

	String getIconURL();

	void setIconURL(String value);

	EList<ArtifactProperty> getOwnedProperties();

	String getIdentifier();

	void setIdentifier(String value);

	String getSourceURL();

	void setSourceURL(String value);

	/**
	 * Walks up the containment chain from the direct container until it reaches a repository or
	 * runs out, so it returns null when no ancestor is a repository.
	 */
	default ArtifactRepository getRepository() {
		EObject container = this.eContainer();
		while (!(container instanceof ArtifactRepository || container == null)) {
			container = container.eContainer();
		}
		return (ArtifactRepository) container;
	}

}
