/*
 * Named link type that points to an inverse link type, with an impact, an artifact range and a
 * read-only URI.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface LinkType extends INamed {

	LinkType getInverse();

	void setInverse(LinkType value);

	ImpactType getImpact();

	void setImpact(ImpactType value);

	EList<ArtifactType> getArtifactRange();

	String getUri();
}
