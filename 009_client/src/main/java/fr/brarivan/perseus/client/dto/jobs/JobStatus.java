/*
 * Names the three stages a job can be in: scheduled, running or done.
 */
package fr.brarivan.perseus.client.dto.jobs;

public enum JobStatus {

	SCHEDULED,
	RUNNING,
	DONE
	
	
}
