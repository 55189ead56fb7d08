/*
 * Runs the client against a local test HTTP server that is loaded from a JSON data file and bound
 * to a free port. A one-time setup builds an extension registry from plugin.xml outside OSGi,
 * creates the plug-in activator with a minimal bundle and takes its data fetcher. The server,
 * plug-in and fetcher are then shared by all tests. The tests cover paged search for writable
 * projects and a full publication round trip on a copied session. They also cover cancellation
 * before a transaction opens and how GraphQL errors are reported.
 */
package fr.brarivan.perseus.client;

import static org.junit.jupiter.api.Assertions.*;

import fr.brarivan.dsl.traceability.*;
import fr.brarivan.perseus.client.api.*;
import fr.brarivan.perseus.client.api.IPerseusServerModelInput.ModelOperation;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher.*;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.dto.jobs.JobOutcome;
import fr.brarivan.perseus.client.dto.model.*;
import fr.brarivan.perseus.client.impl.*;
import fr.brarivan.perseus.client.impl.commands.*;
import fr.brarivan.perseus.client.impl.graphql.*;
import fr.brarivan.perseus.client.impl.jobs.PublicationResultJob;
import fr.brarivan.perseus.client.impl.project.*;
import fr.brarivan.perseus.client.impl.runnables.MutationRefreshOslcArtifactsRunnable;
import fr.brarivan.perseus.client.impl.traceability.*;
import fr.brarivan.perseus.client.util.ArtifactID;
import fr.brarivan.perseus.client.util.ModelURI;
import fr.brarivan.perseus.standin.PerseusServerStandin;

import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import org.apache.http.auth.*;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.eclipse.core.runtime.*;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.*;
import org.eclipse.sirius.business.api.session.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/** The client against the stand-in server (the published icons need a display: run under xvfb-run). */
class PerseusClientTest {
	private static final String ADMIN_PROJECT = "11111111-1111-1111-1111-111111111111";
	private static final String RM = "https://rm.example.com/rm/rootservices";
	private static final String REQ = "https://rm.example.com/rm/resources/REQ-1";

	private static PerseusServerStandin server;
	private static PerseusClientPlugin.Implementation plugin;
	private static PerseusDataFetcher fetcher;

	@BeforeAll
	static void start() throws Exception {
		// Set before any client code runs, so that the result job polls the server at the short
		// interval of 50.
		System.setProperty(fr.brarivan.perseus.client.util.PerseusProperties.PROP_PUBLISH_RESULT_FETCH_INTERVAL, "50");
		// outside OSGi: an extension registry holding this plug-in's plugin.xml (its extension point)
		Object token = new Object();
		// The same token serves as master and user key, which lets the later addContribution call
		// that passes it be accepted.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// Makes this the default registry, so code that asks RegistryFactory for the registry
		// finds the contribution from plugin.xml.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		// The path is relative, like the later src/test/resources paths, so the tests must run
		// from the project folder.
		registry.addContribution(Files.newInputStream(Path.of("plugin.xml")),
				ContributorFactorySimple.createContributor(PerseusClientPlugin.PLUGIN_ID), false, null, null, token);
		// strings come from plugin.properties while no activator exists, then the activator gets a bare bundle for its log
		assertFalse(Messages.PerseusModelPublisher_PublishModel.isEmpty());
		plugin = new PerseusClientPlugin.Implementation();
		Field bundle = Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		// The activator's bundle is set by reflection because start is never called. The proxy
		// answers getSymbolicName with the plug-in id and returns null for every other method.
		bundle.set(plugin, Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? PerseusClientPlugin.PLUGIN_ID : null));
		fetcher = (PerseusDataFetcher) plugin.getPerseusDataFetcher();
		// Port 0 lets the server pick a free port, which the config reads back through getPort.
		server = PerseusServerStandin.start(0, Path.of("src/test/resources/perseus-data.json"));
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * A new config is built on each call and only the password varies, so passing "wrong" leads to
	 * the credentials failure. It uses the LOGIN mode, basic credentials for any scope and no
	 * OAuth2 settings.
	 */
	private static IPerseusServerConfig config(String password) {
		URI api = URI.create("http://127.0.0.1:" + server.getPort() + "/api/");
		return new IPerseusServerConfig() {
			public URI getApiURI() {
				return api;
			}

			public URI getJobsURI() {
				// Resolving the absolute "/jobs" replaces the "/api/" path, so the result is the
				// host root's /jobs rather than /api/jobs.
				return api.resolve("/jobs");
			}

			public AuthMode getAuthMode() {
				return AuthMode.LOGIN;
			}

			public CredentialsProvider getCredentialsProvider() {
				CredentialsProvider result = new BasicCredentialsProvider();
				result.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials("alice", password));
				return result;
			}

			public Optional<IOAuth2Settings> getOAuth2Settings() {
				return Optional.empty();
			}
		};
	}

	private SearchWindow<ProjectRefDTO> projects(SearchPageMode mode, String cursor) throws Exception {
		// A null mode sends no page parameter, which asks for the first page.
		return fetcher.getWritableProjects(config("secret"), new BasicProjectSearchParams(
				mode == null ? null : new ProjectSearchPageParam(mode, cursor)), null);
	}

	@Test
	void projectsArePagedAndOnlyWritableOnesKept() throws Exception {
		SearchWindow<ProjectRefDTO> first = projects(null, null);
		// The first page yields only A even though more pages follow, so both the paging and the
		// writability filter act here.
		assertEquals(List.of("A"), first.getResults().stream().map(ProjectRefDTO::getName).collect(Collectors.toList()));
		assertTrue(first.getPageInfo().isHasNextPage());
		SearchWindow<ProjectRefDTO> next = projects(SearchPageMode.after, first.getPageInfo().getEndCursor());
		assertEquals("C", next.getResults().get(0).getName());
		assertFalse(next.getPageInfo().isHasNextPage());
		// Paging back from the second page's start cursor returns to A.
		assertEquals("A", projects(SearchPageMode.before, next.getPageInfo().getStartCursor()).getResults().get(0).getName());
	}

	@Test
	void publishesModelWithItsLinksThenReadsThemBack(@TempDir Path dir) throws Exception {
		for (String file : List.of("drone.aird", "model.capella", "vp.odesign")) {
			// The session files are copied into a temporary folder so the test can change and save
			// them freely.
			Files.copy(Path.of("src/test/resources/session", file), dir.resolve(file));
		}
		Session session = SessionManager.INSTANCE.getSession(
				org.eclipse.emf.common.util.URI.createFileURI(dir.resolve("drone.aird").toString()), null);
		SessionModelDataProvider provider = new SessionModelDataProvider(session, new SessionModelTranslationScope(session));
		SessionTraceabilityStrategy strategy = new SessionTraceabilityStrategy(session, provider);
		Traceability traceability = strategy.createTraceability(null);
		TransactionalEditingDomain ted = session.getTransactionalEditingDomain();
		LinkType satisfies = TraceabilityFactory.eINSTANCE.createLinkType();
		// Model changes go through the domain's command stack. The link type is created outside
		// the command so that later commands and assertions can refer to it.
		ted.getCommandStack().execute(new RecordingCommand(ted) {
			protected void doExecute() {
				Domain rm = TraceabilityFactory.eINSTANCE.createDomain();
				rm.setUri("http://open-services.net/ns/rm#");
				rm.setPrefix("oslc_rm");
				satisfies.setName("satisfiedBy");
				rm.getOwnedLinkTypes().add(satisfies);
				traceability.getDomains().add(rm);
				traceability.getRepositories().add(TraceabilityFactory.eINSTANCE.createArtifactRepository());
				traceability.getRepositories().get(0).setUrl(RM);
			}
		});
		// the artifact as the server describes it, and a link from the model's component to it
		IPerseusServerConfig config = config("secret");
		// The artifact is built from the server's description of REQ, which is fetched through the
		// admin project.
		ted.getCommandStack().execute(new CreateArtifactCommand(ted, strategy.getRepositoryStrategy(RM), fetcher
				.getOslcArtifactDescriptor(config, ADMIN_PROJECT, ArtifactID.forRepository(RM).build(REQ), Optional.empty(), null)));
		EObject drone = provider.getSemanticRoots().get(0);
		ted.getCommandStack().execute(new CreateLinkCommand(ted, strategy.getRepositoryStrategy(RM), REQ, satisfies, drone));

		PublishModelInput<ModelDTO> input = new PublishModelInput<>(provider, strategy, new PublicationSettingsProvider(traceability),
				new IModelUpdateDTOFactory<ModelDTO>() {
					public ModelUpdateDTO newModelUpdateDTO() {
						return new ModelUpdateDTO();
					}

					public ModelDTO newModelDTO() {
						return new ModelDTO();
					}
				});
		PublishModelData data = publishData(ADMIN_PROJECT);
		input.setOperation(ModelOperation.CREATE);
		input.setPublishModelData(data);
		// a wrong password ends in the credentials error
		assertTrue(failure(new PerseusModelPublisher(config("wrong"), plugin.getHttpSupportFactory()).publish(input, null))
				instanceof PerseusCredentialsException);
		// A one-element array lets the listener lambda store the job id.
		String[] jobId = new String[1];
		PerseusModelPublisher publisher = new PerseusModelPublisher(config, plugin.getHttpSupportFactory());
		publisher.addListener(event -> {
			if (event instanceof PublishModelCreatedEvent) {
				// The id of the model created by the server goes into the data, so the later
				// fetches target that model.
				data.setModelId(event.getTargetModelID());
			} else if (event instanceof PublishCompleteEvent) {
				jobId[0] = ((PublishCompleteEvent) event).getPublicationJobId();
			}
		});
		IStatus status = publisher.publish(input, null);
		assertTrue(status.isOK(), status::toString);

		PublicationResultJob job = new PublicationResultJob(session, config, "Drone", jobId[0]);
		job.schedule();
		// join waits until the job has polled the outcome for the job id taken from the completion
		// event.
		job.join();
		assertEquals(JobOutcome.SUCCESS, job.getPublishJobResult().getOutcome(), job.getPublishJobResult().getMessage());
		// the result applied: the pending publication becomes the latest synchronization point
		org.eclipse.core.internal.runtime.AdapterManager.getDefault().registerAdapters(new TraceabilityStrategyAdapterFactory(), Session.class);
		plugin.getSessionManagerListener().registerTraceabilityStrategy(session);
		Publication pending = TraceabilityFactory.eINSTANCE.createPublication();
		ted.getCommandStack().execute(new RecordingCommand(ted) {
			protected void doExecute() {
				traceability.setPendingPublication(pending);
			}
		});
		// The subclass exposes applyPublicationSuccess to the test through apply. Creating the
		// Shell needs a display.
		var outcome = new UpdateTraceabilityOnPublicationOutcome(new org.eclipse.swt.widgets.Shell()) {
			void apply() {
				applyPublicationSuccess(session);
			}
		};
		outcome.apply();
		assertSame(pending, traceability.getLatestSynchronizationPoint());
		assertNull(traceability.getPendingPublication());

		String droneId = provider.getTranslationScope().getId(drone);
		ModelDTO model = fetcher.getModel(config, ADMIN_PROJECT, data.getModelId(), ProjectAccessLevel.WRITE, null);
		assertEquals("Drone", model.getName());
		// The roots are the drone object under its translated id, followed by "analysis-1" from
		// the server's data file.
		assertEquals(List.of(droneId, "analysis-1"), model.getRoots().stream().map(ModelObjectDTO::getUid).collect(Collectors.toList()));

		assertEquals("RM", fetcher.getOAuthFriends(config, null).get(0).getName());
		GQLOslcLinkDescriptorsByFriend byFriend = fetcher
				.getOslcLinkDescriptors(config, ADMIN_PROJECT, data.getModelId(), List.of(RM), null).iterator().next();
		assertTrue(byFriend.isAvailable());
		GQLOslcLinkDescriptor link = byFriend.getLinkDescriptors().get(0);
		assertEquals(List.of(droneId, REQ, satisfies.getUri()), List.of(link.getObjectId(), link.getArtifactUrl(), link.getType().getURI()));

		// fetch: with the local link gone, the server's link comes back as an addition applied to the traceability
		IArtifact req = strategy.getRepositoryStrategy(RM).findArtifact(REQ).get();
		ted.getCommandStack().execute(new RecordingCommand(ted) {
			protected void doExecute() {
				// Removing the local link makes the server's copy of it a difference to fetch.
				req.getOwnedLinks().clear();
			}
		});
		ArtifactRepositoryChangeSet changes = new ArtifactRepositoryChangeSetFactory(strategy.getRepositoryStrategy(RM),
				provider::findSemanticObjectById).create(byFriend);
		// Exactly one difference is expected: the link to re-add.
		assertEquals(1, changes.getDiffActions().size());
		strategy.applyChanges(List.of(changes), java.time.Instant.now());
		assertEquals(drone, req.getOwnedLinks().get(0).getModelObject());
		// Applying the changes sets a new latest synchronization point, replacing the pending
		// publication.
		assertNotSame(pending, traceability.getLatestSynchronizationPoint());

		// update artifacts: the server describes the selected artifact
		MutationRefreshOslcArtifactsRunnable refresh = new MutationRefreshOslcArtifactsRunnable(config, List.of(REQ), ADMIN_PROJECT, Optional.empty());
		refresh.run(null);
		assertEquals("Fly", refresh.getArtifactDescriptors().get(0).getTitle());
		// show online: an object's page is the model's page suffixed with the object's id
		ModelURI modelURI = ModelURI.of("http://127.0.0.1/projects/" + ADMIN_PROJECT + "/edit/" + data.getModelId());
		// The object page is the model page followed by "-" and the object's id.
		assertEquals(modelURI.toURL() + "-" + droneId, modelURI.getObjectSourceURL(droneId).toString());

		// an ErrorPayload: the user may not create models in a project she only reads
		input.setPublishModelData(publishData("22222222-2222-2222-2222-222222222222"));
		// This is refused because the second project only grants read access to the user.
		Throwable refused = failure(new PerseusModelPublisher(config, plugin.getHttpSupportFactory()).publish(input, null));
		assertTrue(refused instanceof PerseusServerException && refused.getMessage().contains("may not create"), refused::toString);
	}

	private static PublishModelData publishData(String projectId) {
		PublishModelData data = new PublishModelData();
		data.setProjectId(UUID.fromString(projectId));
		data.setName("Drone");
		data.setCommitMessage("first");
		return data;
	}

	private static Throwable failure(IStatus status) {
		// The status must be an ERROR whose first child carries the cause; if there is no child,
		// the array access throws.
		assertTrue(status.matches(IStatus.ERROR));
		return status.getChildren()[0].getException();
	}

	@Test
	void publicationCanceledBeforeItsTransactionOpensEndsCanceled() throws Exception {
		NullProgressMonitor canceled = new NullProgressMonitor();
		// The monitor is already canceled, so the runner must stop before opening its transaction
		// and end with CANCEL.
		canceled.setCanceled(true);
		// Try-with-resources closes the HTTP support even when the assertion fails.
		try (var http = plugin.getHttpSupportFactory().create(config("secret"))) {
			IStatus status = new PerseusTransactionRunner(config("secret"), http, new InputStreamTransactionDataProvider(
					java.io.InputStream.nullInputStream(), "PUBLISH", "Drone", "model.json")).run(canceled);
			assertTrue(status.matches(IStatus.CANCEL), status::toString);
		}
	}

	@Test
	void graphQLErrorsBecomeServerException() {
		// a model id outside the server's Int range: the reply carries an "errors" array
		PerseusServerException e = assertThrows(PerseusServerException.class,
				() -> fetcher.getModel(config("secret"), ADMIN_PROJECT, 1L << 40, ProjectAccessLevel.READ, null));
		// The exception must carry a message built from the reply's errors.
		assertFalse(e.getMessage().isEmpty());
	}
}
