package fr.brarivan.perseus.client.api;

/**
 * Pairs a repository URL with an artifact URL. Used to match OSLC artifact descriptors.
 */
public interface IArtifactID {

    /**
     * @return URL of repository.
     */
    String getRepositoryURL();

    /**
     * @return URL of artifact.
     */
    String getArtifactURL();
}
