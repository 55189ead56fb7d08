/*
 * Mutable holder of an artifact's URL, title, id, source URL and types, which it also serves
 * through IArtifactDescriptor. The interface getters read the same fields as the bean getters,
 * with the source URL wrapped in an Optional. createFromArtifact fills an instance from an
 * IArtifact and leaves the source URL unset.
 */
package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.ITypeDescriptor;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class GQLOslcArtifactDescriptor implements IArtifactDescriptor {

	private String artifactUrl;

	private String title;

	private String id;

	private String sourceUrl;

	private List<GQLTypeDescriptor> types;

	public final String getArtifactUrl() {
		return artifactUrl;
	}

	public final void setArtifactUrl(String artifactURL) {
		this.artifactUrl = artifactURL;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getSourceUrl() {
		return sourceUrl;
	}

	public final void setSourceUrl(String sourceURL) {
		this.sourceUrl = sourceURL;
	}

	public final List<GQLTypeDescriptor> getTypes() {
		return types;
	}

	public final void setTypes(List<GQLTypeDescriptor> types) {
		this.types = types;
	}

	/**
	 * Same value as getArtifactUrl, under the interface's name.
	 */
	@Override
	public String getArtifactURL() {
		return artifactUrl;
	}

	@Override
	public Optional<String> getSourceURL() {
		// Empty when no source URL was set, as with instances built by createFromArtifact.
		return Optional.ofNullable(sourceUrl);
	}

	@Override
	public List<? extends ITypeDescriptor> getTypeDescriptors() {
		// Returns the stored list itself, or null if setTypes was never called.
		return getTypes();
	}

	/**
	 * Copies the URL, title and identifier, and turns each artifact type, in order, into a
	 * GQLTypeDescriptor whose uri is the type's URI and whose label is its name.
	 */
	public static GQLOslcArtifactDescriptor createFromArtifact(IArtifact art) {
		GQLOslcArtifactDescriptor oa = new GQLOslcArtifactDescriptor();
		oa.setArtifactUrl(art.getUrl());
		oa.setTitle(art.getTitle());
		oa.setId(art.getIdentifier());
		oa.setTypes(art.getTypes().stream().map(at -> {
			GQLTypeDescriptor type = new GQLTypeDescriptor();
			type.setUri(at.getUri());
			type.setLabel(at.getName());
			return type;
		}).collect(Collectors.toList()));
		return oa;
	}

}
