/*
 * Named repository holding a URL and a configuration string, an artifact store, and lists of link
 * ranges, snapshots and URL patterns.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface ArtifactRepository extends INamed {

	String getUrl();

	void setUrl(String value);

	String getConfiguration();

	void setConfiguration(String value);

	EList<LinkRange> getLinkRanges();

	ArtifactStore getStore();

	void setStore(ArtifactStore value);

	EList<TraceabilitySnapshot> getSnapshots();

	EList<UrlPattern> getUrlPatterns();
}
