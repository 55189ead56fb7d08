package fr.brarivan.perseus.client.api;

/**
 * DefaultPublicationSettings enables publishing and refresh, with filtering off.
 */
public interface IPublicationSettings {

    boolean isPublishDiagrams();

    boolean isPublishSemanticBrowser();

    boolean isRefreshDiagrams();

    /**
     * When this is false, getDiagramExcludePrefix has no effect.
     */
    boolean isFilterDiagramsToPublish();

    /**
     * If {@link #isFilterDiagramsToPublish()} is {@code true}, only the resources of {@link DDiagram}s whose description
     * does not start with a configured prefix are published to the server.
     * 
     * It allows to exclude specific diagrams from the publication of the resources.
     * 
     * @return The prefix that can be used by the user in order to not publish one or more diagrams.
     */
    String getDiagramExcludePrefix();

}
