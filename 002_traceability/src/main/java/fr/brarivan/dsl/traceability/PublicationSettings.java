/*
 * Identified publishing settings: an exclude prefix string plus flags for publishing, refreshing
 * and filtering diagrams and for publishing the semantic browser.
 */
package fr.brarivan.dsl.traceability;

public interface PublicationSettings extends IIdentified {
	String getExcludePrefix();

	void setExcludePrefix(String value);

	boolean isPublishDiagrams();

	void setPublishDiagrams(boolean value);

	boolean isRefreshDiagrams();

	void setRefreshDiagrams(boolean value);

	boolean isPublishSemanticBrowser();

	void setPublishSemanticBrowser(boolean value);

	boolean isFilterDiagramsToPublish();

	void setFilterDiagramsToPublish(boolean value);
}
