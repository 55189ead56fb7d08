/*
 * Names the kinds of job; publishing a model is the only one.
 */
package fr.brarivan.perseus.client.dto.jobs;

public enum JobType {
	PUBLISH_MODEL
}
