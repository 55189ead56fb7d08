package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.perseus.client.dto.jobs.JobOutcome;

/**
 * The result of a publication job. Only a PublishModelPayload result has its fields selected, so
 * any other result reads with a null outcome and message.
 */
public class GQLJobResult {

	private JobOutcome outcome;

	private String message;

	public JobOutcome getOutcome() {
		return outcome;
	}

	public void setOutcome(JobOutcome outcome) {
		this.outcome = outcome;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
