package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A simple POJO implementation of {@link IArtifactDescriptor}.
 * 
 */
public class ArtifactDescriptor implements IArtifactDescriptor {
	private String artifactURL;

	private String sourceURL;

	private String id;

	private String title;

	private List<TypeDescriptor> typeDescriptors;

	@Override
	public String getArtifactURL() {
		return artifactURL;
	}

	/**
	 * @param artifactURL
	 *            the artifactURL to set
	 */
	public final void setArtifactURL(String artifactURL) {
		this.artifactURL = artifactURL;
	}

	@Override
	public Optional<String> getSourceURL() {
		// Only the source URL is wrapped; the other getters return null when never set.
		return Optional.ofNullable(sourceURL);
	}

	/**
	 * @param sourceURL
	 *            the sourceURL to set
	 */
	public final void setSourceURL(String sourceURL) {
		this.sourceURL = sourceURL;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(String id) {
		this.id = id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Created lazily so callers never get null; the returned list is live, so adding to it changes
	 * this descriptor. After setTypeDescriptors(null) a new empty list is created here.
	 */
	@Override
	public List<TypeDescriptor> getTypeDescriptors() {
		if (typeDescriptors == null) {
			this.typeDescriptors = new ArrayList<>();
		}
		return this.typeDescriptors;
	}

	/**
	 * @param descriptors
	 *            the typeDescriptors to set
	 */
	public final void setTypeDescriptors(List<TypeDescriptor> descriptors) {
		// The given list is stored as is, so later changes to it show through getTypeDescriptors.
		this.typeDescriptors = descriptors;
	}
}
