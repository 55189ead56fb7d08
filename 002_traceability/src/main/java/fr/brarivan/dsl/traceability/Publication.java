/*
 * Synchronization point that also records a job id string.
 */
package fr.brarivan.dsl.traceability;

public interface Publication extends SynchronizationPoint {
	String getJobId();

	void setJobId(String value);
}
