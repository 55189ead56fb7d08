/*
 * Timestamped capture holding link snapshot entries keyed by model object id, together with a list
 * of URI prefix entries.
 */
package fr.brarivan.dsl.traceability;

import java.time.Instant;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TraceabilitySnapshot extends EObject {
	EList<LinksByModelObjectId> getLinksByModelObjectId();

	Instant getTimestamp();

	void setTimestamp(Instant timestamp);

	EList<UriPrefix> getUriPrefixes();
}
