/*
 * Immutable pair of a repository URL and an artifact URL, created only through ArtifactIDBuilder.
 * The builder fixes the repository once, and each build call then yields one ID for a given
 * artifact in that repository.
 */
package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.api.IArtifactID;

import java.util.Objects;

public final class ArtifactID implements IArtifactID {

	private final String repositoryURL;
	private final String artifactURL;

	/**
	 * Both values must be non-null. A null value throws NullPointerException here, which is how
	 * build reports a null artifactURL.
	 */
	private ArtifactID(String repositoryURL, String artifactURL) {
		super();
		this.repositoryURL = Objects.requireNonNull(repositoryURL);
		this.artifactURL = Objects.requireNonNull(artifactURL);
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IArtifactID#getRepositoryURL()
	 */
	@Override
	public String getRepositoryURL() {
		return repositoryURL;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IArtifactID#getArtifactURL()
	 */
	@Override
	public String getArtifactURL() {
		return artifactURL;
	}

	@Override
	public String toString() {
		return String.format("'%s' from repository '%s'", artifactURL, repositoryURL);
	}

	public static ArtifactIDBuilder forRepository(String repositoryURL) {
		return new ArtifactIDBuilder(repositoryURL);
	}

	/**
	 * Reusable: one builder can create many IDs that share the same repository URL.
	 */
	public static class ArtifactIDBuilder {

		private final String repositoryURL;

		public ArtifactIDBuilder(String repositoryURL) {
			super();
			// The null repository is rejected when the builder is made, not later in build.
			this.repositoryURL = Objects.requireNonNull(repositoryURL);
		}

		public ArtifactID build(String artifactURL) {
			return new ArtifactID(repositoryURL, artifactURL);
		}
	}

}
