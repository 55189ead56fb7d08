/*
 * Named domain with a settable URI and prefix that owns artifact types and link types.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface Domain extends INamed {
	String getUri();

	void setUri(String value);

	String getPrefix();

	void setPrefix(String value);

	EList<ArtifactType> getOwnedArtifactTypes();

	EList<LinkType> getOwnedLinkTypes();
}
