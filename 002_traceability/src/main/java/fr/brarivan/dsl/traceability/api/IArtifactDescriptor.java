/*
 * Describes one artifact by its URL, optional source URL, id, title and type descriptors.
 */
package fr.brarivan.dsl.traceability.api;

import java.util.List;
import java.util.Optional;

public interface IArtifactDescriptor {
	String getArtifactURL();

	Optional<String> getSourceURL();

	String getId();

	String getTitle();

	List<? extends ITypeDescriptor> getTypeDescriptors();
}
