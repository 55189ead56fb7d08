/*
 * Named point that gathers a list of traceability snapshots.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface SynchronizationPoint extends INamed {
	EList<TraceabilitySnapshot> getTraceabilitySnapshots();
}
