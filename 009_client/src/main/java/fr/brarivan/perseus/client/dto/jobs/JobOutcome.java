/*
 * Names the four results a finished job can report.
 */
package fr.brarivan.perseus.client.dto.jobs;

public enum JobOutcome {

	SUCCESS,
	ERROR,
	CANCELED,
	WARNING;
	
}
