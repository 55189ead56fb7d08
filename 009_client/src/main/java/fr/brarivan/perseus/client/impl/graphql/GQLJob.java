package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.perseus.client.dto.jobs.JobStatus;

/**
 * A server job as read by the job query: its status and, once done, its result.
 */
public class GQLJob {

	private JobStatus status;

	private GQLJobResult result;

	public JobStatus getStatus() {
		return status;
	}

	public void setStatus(JobStatus status) {
		this.status = status;
	}

	public GQLJobResult getResult() {
		return result;
	}

	public void setResult(GQLJobResult result) {
		this.result = result;
	}

}
