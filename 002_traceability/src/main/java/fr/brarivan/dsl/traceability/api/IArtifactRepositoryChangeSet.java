/*
 * Bundles one repository URL with its per-difference actions, and can turn itself into a
 * traceability snapshot.
 */
package fr.brarivan.dsl.traceability.api;

import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.util.List;

public interface IArtifactRepositoryChangeSet {

	String getRepositoryUrl();

	TraceabilitySnapshot toTraceabilitySnapshot();

	List<ISnapshotDiffAction> getDiffActions();
}
