/*
 * Named range tying a link type to local strings and artifact types, with an impact and a
 * direction constraint.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface LinkRange extends INamed {

	EList<String> getLocalRange();

	EList<ArtifactType> getArtifactRange();

	ImpactType getImpact();

	void setImpact(ImpactType value);

	LinkDirectionConstraint getDirectionConstraint();

	void setDirectionConstraint(LinkDirectionConstraint value);

	LinkType getLinkType();

	void setLinkType(LinkType value);
}
