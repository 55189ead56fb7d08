/*
 * Uploads one batch of data to the server as a transaction in three steps. It first posts a
 * GraphQL mutation to open the transaction and keeps the returned id. It then streams the
 * provider's data to a URI built from that id, and finally posts a mutation to close the
 * transaction and records the job id from the reply. The stored transaction id links the steps:
 * both the cancel and close helpers send it, and the error paths of run only request a cancel once
 * it is set. Cancellation and checked I/O or server failures come back as a MultiStatus instead of
 * being thrown.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.databind.JsonNode;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.ITransactionDataProvider;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.CancelTransaction;
import fr.brarivan.perseus.client.impl.graphql.CloseTransaction;
import fr.brarivan.perseus.client.impl.graphql.OpenTransaction;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

public class PerseusTransactionRunner {
	private final ITransactionDataProvider dataProvider;

	private final IPerseusServerConfig config;

	private final PerseusHttpSupport perseusHttpSupport;

	/**
	 * Set once the open reply has been parsed; run treats a non-null value as a server-side
	 * transaction that must be cancelled when a later step fails.
	 */
	private String transactionId;

	/**
	 * Filled only when the close reply parses; until then it keeps the default 0.
	 */
	private long jobId;

	public PerseusTransactionRunner(IPerseusServerConfig config,
			PerseusHttpSupport perseusHttpSupport,
			ITransactionDataProvider dataProvider) {
		this.config = Objects.requireNonNull(config);
		this.perseusHttpSupport = Objects.requireNonNull(perseusHttpSupport);
		this.dataProvider = Objects.requireNonNull(dataProvider);
	}

	/**
	 * The returned MultiStatus has an empty message, and its severity is the highest severity
	 * among the statuses merged into it.
	 */
	public IStatus run(IProgressMonitor monitor) {

		// 100 ticks, split 10 for opening and 90 for the upload; the close and cancel requests
		// pass a null monitor and report no progress.
		final SubMonitor progress = SubMonitor.convert(monitor, 100);
		final MultiStatus ms = new MultiStatus("fr.brarivan.perseus.client", 100,
				"", null);

		try {
			progress.subTask(Messages.PerseusTransactionRunner_Opening);
			HttpEntity entity = PerseusHttpSupport
					.createStringEntity(new OpenTransaction(dataProvider
							.getTransactionType(), dataProvider.getLabel()));
			JsonNode node = perseusHttpSupport.postHttpEntity(
					config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(10));
			perseusHttpSupport
					.checkGraphQLSuccess(node, "OpenTransactionSuccessPayload");
			// Stored before the upload starts so that a failure or cancel during the upload leads
			// to a cancel request for this id.
			transactionId = getTransactionId(node);

			progress.subTask(String.format(Messages.PerseusTransactionRunner_Uploading));
			try (InputStream is = dataProvider.getInputStream()) {
				// java.net.URI.resolve replaces the last path segment unless the base ends with
				// "/", so the id is appended under API_TRANSACTION only when that path ends with a
				// slash.
				perseusHttpSupport.uploadStream(
						config.getApiURI().resolve(IPerseusServerConfig.API_TRANSACTION).resolve(transactionId), is,
						dataProvider.getFileName(), progress.split(90));
			}
			progress.subTask(Messages.PerseusTransactionRunner_Closing);
			// commitTransaction turns its own failures into an ERROR status, so this adds either
			// OK with the jobs URI as message or ERROR; no cancel is sent when closing fails.
			ms.merge(commitTransaction());
		} catch (OperationCanceledException e) {
			// progress.split() throws this when the monitor is canceled; the cancel result, or a
			// CANCEL status while no transaction is open, is then the only entry.
			ms.merge(transactionId != null ? cancelTransaction() : Status.CANCEL_STATUS);
		} catch (IOException | PerseusServerException e) {
			if (transactionId != null) {
				IStatus cancelStatus = cancelTransaction();
				// Only a result whose severity matches CANCEL is dropped; an ERROR from a failed
				// cancel is kept next to the original error added below.
				if (!cancelStatus.matches(IStatus.CANCEL)) {
					ms.merge(cancelStatus);
				}
			}
			// Then add the original error message.
			ms.merge(new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e
					.getMessage()));
		}
		return ms;
	}

	/**
	 * Never throws a checked exception: a failed request or an unsuccessful payload becomes an
	 * ERROR status that carries the cause, otherwise OK_STATUS.
	 */
	private IStatus cancelTransaction() {
		try {
			HttpEntity entity = PerseusHttpSupport
					.createStringEntity(new CancelTransaction(transactionId));
			JsonNode node = perseusHttpSupport.postHttpEntity(
					config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, null);
			perseusHttpSupport.checkGraphQLSuccess(node,
					"CancelTransactionSuccessPayload");
		} catch (PerseusServerException | IOException e) {
			return new Status(IStatus.ERROR, "fr.brarivan.perseus.client", String
					.format(Messages.PerseusTransactionRunner_CancelFailed,
							e.getMessage()), e);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Catches both declared exceptions itself and returns OK with the jobs page URI string as its
	 * message, or ERROR with the failure message and cause.
	 */
	private IStatus commitTransaction() throws PerseusServerException,
			IOException {
		IStatus status;
		try {
			HttpEntity entity = PerseusHttpSupport
					.createStringEntity(new CloseTransaction(transactionId));
			JsonNode node = perseusHttpSupport.postHttpEntity(
					config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, null);
			perseusHttpSupport.checkGraphQLSuccess(node,
					"CloseTransactionSuccessPayload");
			// jobId changes only after the server confirmed the close, so a failed close leaves
			// the previous value.
			jobId = getJobId(node);
			URI jobsURI = config.getJobsURI();
			status = new Status(IStatus.OK,
					"fr.brarivan.perseus.client", jobsURI.toString());
		} catch (PerseusServerException | IOException e) {
			status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", String
					.format(Messages.PerseusTransactionRunner_CommitFailed, e
							.getMessage()), e);
		}
		return status;
	}

	/**
	 * Jackson's findPath searches depth-first for the first field with that name and returns a
	 * missing node instead of null, so the chain cannot fail with a null pointer. A missing field,
	 * or an object or array value, fails isValueNode and raises the format error.
	 */
	private String getTransactionId(JsonNode node) throws PerseusServerException {
		if (node == null) {
			throw new PerseusServerException(Messages.PerseusTransactionRunner_ErrNullNode);
		}
		JsonNode jsonNode = node.findPath("data").findPath("openTransaction")
				.findPath("transactionId");
		if (!jsonNode.isValueNode()) {
			throw new PerseusServerException(Messages.PerseusTransactionRunner_ErrAcceptedInvalidFormat);
		}
		return jsonNode.asText();
	}

	private long getJobId(JsonNode node) throws PerseusServerException {
		if (node == null) {
			throw new PerseusServerException(Messages.PerseusTransactionRunner_ErrNullNode);
		}
		JsonNode jsonNode = node.findPath("data").findPath("closeTransaction")
				.findPath("jobId");
		if (!jsonNode.isValueNode()) {
			throw new PerseusServerException(Messages.PerseusTransactionRunner_ErrAcceptedInvalidFormat);
		}
		// asLong yields 0 for a text value that does not parse as a number.
		return jsonNode.asLong();
	}

	public long getJobId() {
		return jobId;
	}
}
