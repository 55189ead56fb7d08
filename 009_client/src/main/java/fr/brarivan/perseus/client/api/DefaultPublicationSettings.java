/*
 * Supplies fixed publication settings: diagrams and the semantic browser are published and
 * diagrams are refreshed. Filtering is off, so the "[PRIVATE]" exclude prefix it returns has no
 * effect.
 */
package fr.brarivan.perseus.client.api;

public class DefaultPublicationSettings implements IPublicationSettings {

    public static final String DEFAULT_DIAGRAM_FILTER_PREFIX = "[PRIVATE]";

    public DefaultPublicationSettings() {
        // NOOP
    }

    @Override
    public boolean isPublishDiagrams() {
        return true;
    }

    @Override
    public boolean isPublishSemanticBrowser() {
        return true;
    }

    @Override
    public boolean isRefreshDiagrams() {
        return true;
    }

    @Override
    public boolean isFilterDiagramsToPublish() {
        return false;
    }

    @Override
    public String getDiagramExcludePrefix() {
        return DEFAULT_DIAGRAM_FILTER_PREFIX;
    }

}
