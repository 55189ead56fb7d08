/*
 * Publishes a model to the server through GraphQL requests over a PerseusHttpSupport created for
 * each publish call. doPublish runs fixed steps: for a CREATE operation it allocates a model ID,
 * then registers the metamodels whose hashes the server lacks, uploads the icons the server
 * reports missing, and finally streams the model JSON as a publish transaction through
 * PerseusTransactionRunner. Each step yields an IStatus added to one MultiStatus, and a step runs
 * only while every earlier status is OK. Registered listeners get an event when a model is created
 * and when the data transaction succeeds.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.IPerseusServerModelInput;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.CreateModel;
import fr.brarivan.perseus.client.impl.graphql.QueryCheckIcons;
import fr.brarivan.perseus.client.impl.graphql.QueryRegisteredMetamodels;
import fr.brarivan.perseus.client.impl.graphql.UploadIcons;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * An on-the-wire utility for publishing Perseus models.
 *
 */
public class PerseusModelPublisher implements IPerseusServerPublisher {

	public static final String PROP_MODEL_ID = "modelID"; //$NON-NLS-1$

	/**
	 * Top-level key of GraphQL response bodies; every response read here is navigated from it.
	 */
	private static final String DATA = "data"; //$NON-NLS-1$

	/**
	 * Transaction type given to InputStreamTransactionDataProvider for the model data upload.
	 */
	private static final String PUBLISH_TYPE = "publish"; //$NON-NLS-1$

	/**
	 * Exception message that makes doRegisterMetamodels retry registration once instead of
	 * failing.
	 */
	private static final String ERROR_CONCURRENT_MM_CREATION_MSG = "ERR_CONCURRENT_MM"; //$NON-NLS-1$

	/**
	 * Notified synchronously in insertion order by firePublishEvent; a listener added twice is
	 * called twice.
	 */
	private final List<PerseusPublicationListener> listeners = new ArrayList<>();

	/**
	 * Creates one HTTP support per publish call, which publish closes when done.
	 */
	private final PerseusHttpSupport.Factory httpSupportFactory;

	private final IPerseusServerConfig config;

	public PerseusModelPublisher(IPerseusServerConfig config, PerseusHttpSupport.Factory httpSupportFactory) {
		this.config = Objects.requireNonNull(config);
		this.httpSupportFactory = Objects.requireNonNull(httpSupportFactory);
	}

	/**
	 * Publishes the model represented by the given input using an HTTP
	 * support created from the configured factory.
	 *
	 * @param input
	 *            a representation of the model to be published, whether as a
	 *            new model or a new version of an existing model
	 * @param monitor
	 * @return an OK status in case of success, a status containing
	 *         the appropriate information on the errors otherwise
	 */
	@Override
	public IStatus publish(IPerseusServerModelInput input, IProgressMonitor monitor) {
		// The HTTP support is created for this publication only and closed afterwards. When
		// closing throws after a successful publication, the INFO status below is returned.
		IStatus status = null;
		try (PerseusHttpSupport httpSupport = httpSupportFactory.create(config)) {
			status = doPublish(input, httpSupport, monitor);
			return status;
		} catch (IOException e) {
			// status is still null only if the IOException arose before doPublish returned, that
			// is while creating the HTTP support, so the exception itself becomes the ERROR
			// status.
			if (status == null) {
				return new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e); //$NON-NLS-1$
			}
			// A close failure after an unsuccessful publication is dropped so the caller sees the
			// publication's own status.
			if (!status.isOK()) {
				return status;
			}
			return new Status(IStatus.INFO, "fr.brarivan.perseus.client", String.format("Publication OK but an exception happened while closing the HTTP client: %s", e.getMessage()), e); //$NON-NLS-1$
		}
	}

	protected IStatus doPublish(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, IProgressMonitor monitor) {
		IStatus result = Status.OK_STATUS;
		// 100 ticks: creation takes 10, metamodels 10, icons 10, and what is left is rescaled for
		// the model data.
		final SubMonitor progress = SubMonitor.convert(monitor, Messages.PerseusModelPublisher_Publishing, 100);
		// -1 marks that no ID is known yet; the later steps need modelId >= 0.
		long modelId = -1;

		// A MultiStatus takes the severity of its most severe child, so isOK turns false as soon
		// as any non-OK status is added, which gates each following step.
		MultiStatus doPublishStatus = new MultiStatus("fr.brarivan.perseus.client", IStatus.OK, null, null); //$NON-NLS-1$

		if (input.getOperation() == IPerseusServerModelInput.ModelOperation.CREATE) {
			try {
				modelId = createModel(input, httpSupport, progress.split(10));
				// Listeners get the new ID right after allocation, before the remaining steps, so
				// they see it even when a later step fails.
				firePublishEvent(new PublishModelCreatedEvent(modelId));
			} catch (OperationCanceledException e) {
				// Cancellation is recorded as CANCEL, not ERROR; either way the non-OK MultiStatus
				// stops every later step.
				doPublishStatus.add(Status.CANCEL_STATUS);
			} catch (IOException | PerseusServerException e) {
				doPublishStatus.add(new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e));
			}
		} else {
			// Other operations reuse the existing model's ID from the publish data and send no
			// creation request.
			modelId = input.getPublishModelData().getModelId();
		}

		if (doPublishStatus.isOK() && modelId >= 0) {
			IStatus mmStatus = doRegisterMetamodels(input, httpSupport, progress.split(10));
			doPublishStatus.add(mmStatus);

			if (doPublishStatus.isOK()) {
				IStatus iconStatus = doUploadIcons(input, httpSupport, progress.split(10));
				doPublishStatus.add(iconStatus);

				// Rescales what is left so split(100) gives the model data all remaining work:
				// after a creation 30 of 100 ticks are used, and the remaining 70 become 100
				// units, all taken by the next split.
				progress.setWorkRemaining(100);
				if (doPublishStatus.isOK()) {
					IStatus modelStatus = doPublishModelData(input, httpSupport, modelId, progress.split(100));
					doPublishStatus.add(modelStatus);
				}
			}
		}
		result = doPublishStatus;
		return result;
	}

	/**
	 * Gives 80 ticks to the first attempt and keeps 20 for a single retry.
	 */
	private IStatus doRegisterMetamodels(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IStatus status = Status.OK_STATUS;

		try {
			tryRegisterRequiredMetamodels(input, httpSupport, progress.split(80));
		} catch (PerseusServerException e) {
			// Only a concurrent-creation failure is retried, and only once; the retry queries the
			// registered hashes again, so metamodels registered meanwhile are left out of the
			// second request.
			if (PerseusModelPublisher.ERROR_CONCURRENT_MM_CREATION_MSG.equals(e.getMessage())) {
				try {
					// Retry once after a concurrent metamodel creation
					tryRegisterRequiredMetamodels(input, httpSupport, progress.split(20));
				} catch (OperationCanceledException ex) {
					// Cancellation during the retry gives CANCEL; any other retry failure gives
					// ERROR.
					status = Status.CANCEL_STATUS;
				} catch (Exception ex) {
					status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e);
				}
			} else {
				status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e);
			}
		} catch (OperationCanceledException ex) {
			status = Status.CANCEL_STATUS;
		} catch (Exception e) {
			status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e);
		}

		return status;
	}

	private IStatus doUploadIcons(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IStatus status = Status.OK_STATUS;

		try {
			// Icon data is keyed by hash; 20 ticks go to collecting it, and an empty map skips
			// every icon request.
			Map<String, Map<String, Object>> iconsByHash = input.getRequiredIcons(progress.split(20));
			if (!iconsByHash.isEmpty()) {
				uploadMissingIcons(progress.split(80), httpSupport, iconsByHash);
			}
		} catch (IOException | PerseusServerException e) {
			status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e);
		}

		return status;
	}

	private IStatus doPublishModelData(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, long modelId, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		IStatus status = Status.OK_STATUS;

		// try-with-resources closes the buffered stream once the transaction has run, whether it
		// succeeded or not; producing the stream gets 1 tick and the transaction 99.
		try (InputStream is = new BufferedInputStream(input.getModelJsonAsInputStream(progress.split(1)))) {
			// A random UUID file name gives each upload a distinct name of the form <uuid>.json.
			InputStreamTransactionDataProvider dataProvider = new InputStreamTransactionDataProvider(is, PUBLISH_TYPE,
					String.format(Messages.PerseusModelPublisher_PublishModel, input.getPublishModelData().getName()), UUID.randomUUID().toString() + ".json"); //$NON-NLS-1$
			final PerseusTransactionRunner trn = new PerseusTransactionRunner(config, httpSupport, dataProvider);
			status = trn.run(progress.split(99));
			// The completion event, carrying the job ID as text, fires only on OK; an exception
			// thrown by a listener is caught below and turns the status into ERROR.
			if (status.isOK()) {
				firePublishEvent(new PublishCompleteEvent(modelId, status, String.valueOf(trn.getJobId())));
			}

		} catch (OperationCanceledException e) {
			status = Status.CANCEL_STATUS;
		} catch (Exception e) {
			status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e);
		}
		return status;
	}

	private void tryRegisterRequiredMetamodels(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, IProgressMonitor monitor)
			throws IOException, PerseusServerException {

		// Ticks: 5 for the server query, 80 to compute the required hashes, 5 to build the JSON
		// and 10 to send it.
		SubMonitor progress = SubMonitor.convert(monitor, "Registering required meta-models", 100); //$NON-NLS-1$

		final Set<String> registeredHashes = getRegisteredMetamodelHashes(httpSupport, progress.split(5));
		final Set<String> missingMetamodelHashes = input.getRequiredMetamodelHashes(progress.split(80));
		// removeAll changes the set returned by the input in place, so that set must be
		// modifiable; what remains are the hashes the server lacks, e.g. required {a,b,c} minus
		// registered {b} leaves {a,c}.
		missingMetamodelHashes.removeAll(registeredHashes);

		// The JSON is built for the missing hashes only, and is built even when none are missing,
		// though it is then not sent.
		String mmAsJson = input.getMetamodelsAsJson(missingMetamodelHashes, progress.split(5));

		// When PerseusProperties.isDebug() is true the payload is also written to a temp file
		// whose path is logged; a failure there is only logged and never stops registration.
		if (PerseusProperties.isDebug()) {
			try {
				Path tempFile = Files.createTempFile("pers_mm", ".json"); //$NON-NLS-1$ //$NON-NLS-2$
				// The file is kept for inspection and deleted when the JVM exits
				Files.write(tempFile, mmAsJson.getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
				tempFile.toFile().deleteOnExit();
				PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "DEBUG - JSON payload of metamodels to publish temporarily saved to file " + tempFile));
			} catch (Exception e) {
				PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "DEBUG - Could not persis JSON payload of metamodels to publish to temporary file", e));
			}
		}

		// With nothing missing no request is sent, and the last 10 ticks are left unused.
		if (!missingMetamodelHashes.isEmpty()) {
			StringEntity metamodelsEntity = new StringEntity(mmAsJson, ContentType.create("application/json", "UTF-8"));
			registerMetamodels(metamodelsEntity, httpSupport, progress.split(10));
		}
	}

	/**
	 * Reads data.viewer.metamodels as an array and collects from each element the first field
	 * named hash, which findValue searches for anywhere in that element's subtree. A non-array
	 * throws IOException, and data and viewer must be present.
	 */
	protected Set<String> getRegisteredMetamodelHashes(PerseusHttpSupport httpSupport, IProgressMonitor monitor) throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Cancellation is checked before the request is sent; the finally block marks all work
		// done whether the call succeeds or throws.
		if (progress.isCanceled()) {
			throw new OperationCanceledException();
		}

		progress.subTask(Messages.PerseusServerModelPublisher_queryRegisteredMetamodels);

		try {
			@SuppressWarnings("restriction")
			JsonNode node = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), PerseusHttpSupport.createStringEntity(new QueryRegisteredMetamodels()), //$NON-NLS-1$
					progress.split(100));

			JsonNode viewer = node.get(DATA).get("viewer");
			JsonNode mmNode = viewer.get("metamodels");

			if (mmNode.isArray()) {
				ArrayNode mmListNode = (ArrayNode) mmNode;
				Set<String> result = new HashSet<String>(mmListNode.size());
				mmListNode.iterator().forEachRemaining(jn -> {
					result.add(jn.findValue("hash").asText());
				});
				return result;
			} else {
				throw new IOException(String.format(Messages.PerseusServerModelPublisher_expectedArray));
			}
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@SuppressWarnings("restriction")
	private void registerMetamodels(StringEntity entity, PerseusHttpSupport httpSupport, IProgressMonitor monitor)
			throws IOException, JsonGenerationException, JsonMappingException, ClientProtocolException, PerseusServerException {

		SubMonitor progress = SubMonitor.convert(monitor, Messages.PerseusServerModelPublisher_registeringMetamodels, 100);

		if (progress.isCanceled()) {
			throw new OperationCanceledException();
		}

		try {
			// Posts the prebuilt metamodels entity; checkGraphQLSuccess is given the payload type
			// name expected in a successful response.
			JsonNode node = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(100));
			httpSupport.checkGraphQLSuccess(node, "RegisterMetamodelsSuccessPayload"); //$NON-NLS-1$
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	private void uploadMissingIcons(IProgressMonitor monitor, PerseusHttpSupport httpSupport, Map<String, Map<String, Object>> iconsByHash) throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// Two requests: checkIcons sends every hash and gets back those the server lacks, then
		// only their data is uploaded.
		StringEntity entity = PerseusHttpSupport.createStringEntity(new QueryCheckIcons(iconsByHash.keySet()));

		// Work trace: 90 left, split(40) leaves 50, setWorkRemaining(70) rescales that to 70,
		// split(50) leaves 20, and the finally block sets 0.
		progress.setWorkRemaining(90);
		// TODO make sure another generated query does not hit the server
		// before we terminate this one, or we should fix this.
		try {
			@SuppressWarnings("restriction")
			JsonNode tree = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(40));
			// The cast expects checkIcons to be an array of hash strings.
			ArrayNode node = (ArrayNode) tree.get(DATA).get("viewer").get("checkIcons");
			List<String> missingHashes = StreamSupport.stream(node.spliterator(), false).map(JsonNode::asText).collect(Collectors.toList());

			progress.setWorkRemaining(70);

			if (!missingHashes.isEmpty()) {
				PerseusClientPlugin.getPlugin().getLog()
						.log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", String.format("Uploading %s missing icons to the server", missingHashes.size())));
				// Keeps the map entries whose hash the server returned; List.contains makes each
				// check linear in the number of missing hashes.
				List<Map<String, Object>> missingIconsData = iconsByHash.entrySet().stream()
						.filter(entry -> missingHashes.contains(entry.getKey()))
						.map(entry -> entry.getValue())
						.collect(Collectors.toList());
				entity = PerseusHttpSupport.createStringEntity(new UploadIcons(missingIconsData));
				tree = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(50));
				httpSupport.checkGraphQLSuccess(tree, "UploadIconsSuccessPayload"); //$NON-NLS-1$
			}
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	/**
	 * Triggers the creation of an empty model parameterized by the given
	 * publication data. The model is not published, only its identifier is
	 * allocated.
	 *
	 * @param input
	 * @param httpSupport
	 * @param monitor
	 * @return the ID of the allocated model
	 * @throws IOException
	 * @throws PerseusServerException
	 */
	public long createModel(IPerseusServerModelInput input, PerseusHttpSupport httpSupport, IProgressMonitor monitor)
			throws IOException, PerseusServerException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// The request carries the project ID and model name; setWorkRemaining(90) followed by
		// split(90) gives the request all remaining work.
		StringEntity entity = PerseusHttpSupport.createStringEntity(new CreateModel(input.getPublishModelData().getProjectId(), input.getPublishModelData().getName()));

		progress.setWorkRemaining(90);
		try {
			JsonNode tree = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(90));
			httpSupport.checkGraphQLSuccess(tree, "CreateModelSuccessPayload"); //$NON-NLS-1$

			// The ID is read from data.createModel.modelId after the success check; asLong returns
			// 0 for a value it cannot convert.
			JsonNode jsonNode = tree.get(DATA).get("createModel").get("modelId");
			return jsonNode.asLong();
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	/**
	 * Listeners run synchronously on the calling thread in insertion order; an exception from one
	 * skips the rest and propagates to the calling step.
	 */
	private void firePublishEvent(PublishEvent evt) {
		for (PerseusPublicationListener listener : listeners) {
			listener.onPublishEvent(evt);
		}
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IPerseusServerPublisher#addListener(fr.brarivan.perseus.client.api.IPerseusServerPublisher.PerseusPublicationListener)
	 */
	@Override
	public void addListener(PerseusPublicationListener listener) {
		listeners.add(listener);
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IPerseusServerPublisher#removeListener(fr.brarivan.perseus.client.api.IPerseusServerPublisher.PerseusPublicationListener)
	 */
	@Override
	public void removeListener(PerseusPublicationListener listener) {
		// remove drops the first equal entry and does nothing if the listener is absent.
		listeners.remove(listener);
	}

}
