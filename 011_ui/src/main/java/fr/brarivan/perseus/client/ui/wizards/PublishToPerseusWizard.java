/*
 * Publishes a Sirius session's model to a Perseus server through a JFace wizard. addPages reads
 * the configured servers and any model URI already stored in the session, then builds four pages.
 * After the server page, navigation goes either to the known-model page or through project and
 * model selection. On finish, doPublish fills the shared PublishModelInput with the chosen model
 * data and calls the publisher. Two listeners react to publisher events: one stores the created
 * model's URI and ID, the other records a traceability publication, saves the session and
 * schedules a result job. loadSession must have built publishModelInput before doPublish runs, or
 * publishing fails at once.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelUpdateDTOFactory;
import fr.brarivan.perseus.client.api.IPerseusDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusServerModelInput.ModelOperation;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher.PerseusPublicationListener;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher.PublishCompleteEvent;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher.PublishEvent;
import fr.brarivan.perseus.client.api.IPerseusServerPublisher.PublishModelCreatedEvent;
import fr.brarivan.perseus.client.api.IPublicationResultJobRegistry;
import fr.brarivan.perseus.client.api.IPublicationSettings;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.dto.model.ModelUpdateDTO;
import fr.brarivan.perseus.client.impl.PerseusModelPublisher;
import fr.brarivan.perseus.client.impl.PublicationSettingsProvider;
import fr.brarivan.perseus.client.impl.PublishModelData;
import fr.brarivan.perseus.client.impl.PublishModelInput;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.preferences.PerseusPreferences;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.query.SiriusReferenceFinder;
import org.eclipse.sirius.business.api.query.SiriusReferenceFinder.SearchScope;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.internal.session.danalysis.DAnalysisSessionImpl;
import org.eclipse.sirius.business.internal.session.danalysis.SiriusReferenceFinderImpl;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

/**
 * A wizard to publish a Session to Perseus.
 * 
 */
public class PublishToPerseusWizard extends Wizard {

	/**
	 * The session being published; freezing the reference finder casts it to DAnalysisSessionImpl,
	 * so publishing needs that implementation.
	 */
	private final Session session;

	private final IPerseusDataFetcher dataFetcher;
	private final IPublicationResultJobRegistry publicationResultJobRegistry;

	/**
	 * Created only by loadSession and only for platform-resource sessions; it stays null
	 * otherwise, which initServerConfigs checks for.
	 */
	private SessionModelDataProvider modelDataProvider;

	/**
	 * The decoded second URI segment of the session resource; for
	 * platform:/resource/MyProj/model.aird, segment 0 is "resource" and segment 1 gives "MyProj".
	 */
	private String sessionProjectName;

	/**
	 * Built once by loadSession, then changed in place by doPublish (operation, model data,
	 * participants) and again by OnModelCreated during publication.
	 */
	private PublishModelInput<ModelDTO> publishModelInput;

	private SelectServerPage selectServerPage;
	private SelectProjectPage selectProjectPage;
	private SelectModelPage selectModelPage;
	private KnownModelPage knownModelPage;

	/**
	 * Computed once at construction from the traceability found at that time; it feeds the server
	 * page and the semantic browser switch in doPublish.
	 */
	private IPublicationSettings publicationSettings;

	/**
	 * Loaded from preferences; initServerConfigs may insert one extra config at index 0 for a
	 * stored model URI.
	 */
	private List<PerseusServerConfig> serverConfigs;
	/**
	 * The config matching the model URI stored in the session, or null when the session has no
	 * stored URI.
	 */
	private PerseusServerConfig modelConfig;

	public PublishToPerseusWizard(Session session, IPerseusDataFetcher dataFetcher,
			IPublicationResultJobRegistry publicationResultJobRegistry) {
		super();

		setWindowTitle(Messages.PublishToPerseusWizard_title);
		setNeedsProgressMonitor(true);
		setHelpAvailable(false);

		this.session = Objects.requireNonNull(session);
		this.dataFetcher = Objects.requireNonNull(dataFetcher);
		this.publicationResultJobRegistry = publicationResultJobRegistry;

		// The session is expected to adapt to ITraceabilityStrategy; when no traceability exists
		// yet, the settings provider receives null.
		ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
		PublicationSettingsProvider publicationSettingsProvider = new PublicationSettingsProvider(traceabilityStrategy
				.findTraceability().orElse(null));
		this.publicationSettings = publicationSettingsProvider.getPublicationSettings();
	}

	@Override
	public void addPages() {

		// Must run before the server page is built, because it fills serverConfigs and modelConfig
		// and loads the session.
		ModelURI modelURI = initServerConfigs();

		selectServerPage = new SelectServerPage(serverConfigs, modelURI, modelConfig, publicationSettings);
		// Pages are added in the order server, project, model, known; the default navigation in
		// getNextPage relies on this order to go from the project page to the model page.
		addPage(selectServerPage);

		selectProjectPage = new SelectProjectPage();
		addPage(selectProjectPage);

		selectModelPage = new SelectModelPage(dataFetcher);
		addPage(selectModelPage);

		knownModelPage = new KnownModelPage(dataFetcher);
		addPage(knownModelPage);

	}

	private ModelURI initServerConfigs() {
		final PerseusPreferences perseusPreferences = new PerseusPreferences();
		final PerseusConfigSupport configSupport = new PerseusConfigSupport();

		// The insertion at index 0 below relies on this list accepting additions.
		serverConfigs = perseusPreferences.getServerConfigs();

		// Fills modelDataProvider; for a session outside the workspace it stays null and no URI is
		// looked up.
		loadSession();

		ModelURI modelURI = getModelDataProvider() == null ? null
				: getModelDataProvider().getPerseusModelURI().orElse(null);

		if (modelURI != null) {
			// The first config that matches the stored URI wins; if none matches, a config derived
			// from the URI is put first in the list so the server page can offer it.
			this.modelConfig = serverConfigs.stream().filter(psc -> psc.matches(modelURI)).findFirst()
					.orElseGet(() -> {
						PerseusServerConfig enforcedConfig = configSupport.getConfigFromModelURI(modelURI);
						serverConfigs.add(0, enforcedConfig);
						return enforcedConfig;
					});
		}
		return modelURI;
	}

	/**
	 * Returns the selected Perseus server project.
	 * 
	 * @return the selected Perseus server project
	 */
	public ProjectRefDTO getSelectedProject() {
		return selectProjectPage.getSelectedProject();
	}

	/**
	 * Dereferences modelDataProvider, so it can only be used after loadSession has accepted a
	 * platform-resource session.
	 */
	public ModelURI getModelURI() {
		return getModelDataProvider().getPerseusModelURI().orElse(null);
	}

	protected void loadSession() {
		// Makes repeated calls cheap once the input exists; a rejected session leaves the input
		// null, so a later call runs again and reports the error again.
		if (this.publishModelInput != null) {
			return;
		}

		final URI sessionResourceURI = session.getSessionResource().getURI();
		sessionProjectName = URI.decode(sessionResourceURI.segment(1));

		// Only workspace (platform:/resource) sessions get a data provider and a publish input.
		if (sessionResourceURI.isPlatformResource()) {

			SessionModelTranslationScope translationScope = new SessionModelTranslationScope(session);
			this.modelDataProvider = new SessionModelDataProvider(session, translationScope);
			// The traceability is looked up again here, so these settings reflect the state at
			// load time, apart from the wizard's own publicationSettings.
			ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
			PublicationSettingsProvider publicationSettingsProvider = new PublicationSettingsProvider(
					traceabilityStrategy.findTraceability().orElse(null));
			this.publishModelInput = new PublishModelInput<>(modelDataProvider, traceabilityStrategy,
					publicationSettingsProvider, new IModelUpdateDTOFactory<ModelDTO>() {
						@Override
						public ModelUpdateDTO newModelUpdateDTO() {
							return new ModelUpdateDTO();
						}

						@Override
						public ModelDTO newModelDTO() {
							return new ModelDTO();
						}
					});
		} else {
			final WizardPage page = (WizardPage)getContainer().getCurrentPage();
			// When no page is shown yet, the error message is dropped.
			if (page != null) {
				page.setErrorMessage(String.format(Messages.PublishToPerseusWizard_InvalidSession, sessionResourceURI));
			}
		}
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage result;
		if (page == selectServerPage) {
			// The server page decides the branch: reuse the model URI already stored in the
			// session, or pick a project and model.
			if (selectServerPage.isUseKnownModelURI()) {
				result = knownModelPage;
			} else {
				result = selectProjectPage;
			}
		} else if (page == selectModelPage || page == knownModelPage) {
			// The model page and the known-model page each end their branch, so Next is disabled
			// on them.
			result = null;
		} else {
			// Any other page, in practice the project page, follows the order in which pages were
			// added.
			result = super.getNextPage(page);
		}
		return result;
	}

	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage result;
		// Overrides the add order, in which the known-model page would come back to the model
		// page; its Back must return to the server page.
		if (page == selectModelPage) {
			result = selectProjectPage;
		} else if (page == knownModelPage) {
			result = selectServerPage;
		} else {
			result = super.getPreviousPage(page);
		}
		return result;
	}

	@Override
	public boolean canFinish() {
		// Only the pages on the active branch count; for example, with a known URI, incomplete
		// project and model pages do not block Finish.
		if (selectServerPage.isUseKnownModelURI()) {
			if (selectServerPage.isPageComplete() && knownModelPage.isPageComplete()) {
				return true;
			}
		} else {
			if (selectServerPage.isPageComplete() && selectProjectPage.isPageComplete() && selectModelPage.isPageComplete()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean performFinish() {
		boolean result = false;
		final PerseusServerConfig selectedConfig = selectServerPage.getSelectedConfig();
		// A new publisher is created for each finish attempt, using the selected server config and
		// the plugin's HTTP support.
		final IPerseusServerPublisher publisher = new PerseusModelPublisher(selectedConfig, PerseusClientPlugin
				.getPlugin().getHttpSupportFactory());
		try {
			// Forked and cancelable, so doPublish runs off the UI thread; a RuntimeException from
			// doPublish arrives here wrapped in InvocationTargetException.
			getContainer().run(true, true, (monitor) -> {
				doPublish(selectedConfig, publisher, monitor);
			});
			// Reached only when doPublish returns normally, including after a cancelled
			// publication, so the wizard closes in both cases.
			result = true;
		} catch (InvocationTargetException e) {
			// On failure the cause's message is logged and shown on the current page, and false
			// keeps the wizard open.
			PerseusClientUIPlugin.getPlugin().logError(e.getCause().getMessage(), e.getCause());
			final WizardPage page = (WizardPage)getContainer().getCurrentPage();
			page.setErrorMessage(e.getCause().getMessage());
		} catch (InterruptedException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			final WizardPage page = (WizardPage)getContainer().getCurrentPage();
			page.setErrorMessage(e.getMessage());
		}
		return result;
	}

	private void doPublish(PerseusServerConfig selectedConfig, IPerseusServerPublisher publisher, IProgressMonitor monitor) {
		// 100 ticks in total; the publish call gets 90 of them, and the same monitor is handed to
		// both listeners.
		final SubMonitor progress = SubMonitor.convert(monitor, 100);
		if (publishModelInput != null) {
			// The known-model branch always updates; the project branch switches to CREATE only
			// when the selected model has no ID yet, meaning a new model.
			ModelOperation modelOp = ModelOperation.UPDATE;
			PublishModelData modelData;
			if (selectServerPage.isUseKnownModelURI()) {
				// Use the model from the existing ModelURI.
				modelData = knownModelPage.getSelectedModel();
			} else {
				// Use the model from the (project, modelName) chosen in the
				// wizard.
				modelData = selectModelPage.getSelectedModel();
				if (modelData.getModelId() == null) {
					modelOp = ModelOperation.CREATE;
				}
			}
			
			// Listeners are registered before the publish call so that they receive its events;
			// OnModelCreated later replaces the model data set below.
			publisher.addListener(new OnModelCreated(publishModelInput, selectedConfig, modelDataProvider, modelData, progress));
			publisher.addListener(new OnPublishComplete(modelDataProvider, publishModelInput, selectedConfig, modelData, publicationResultJobRegistry,
					this::getShell, progress));
			
			publishModelInput.setOperation(modelOp);
			publishModelInput.setPublishModelData(modelData);

			if (publicationSettings.isPublishSemanticBrowser()) {
				// Adds this translation participant to the input's enabled list in place when the
				// settings ask for the semantic browser.
				publishModelInput.getEnabledTranslationParticipantIDList().add("capella.semantic.browser"); //$NON-NLS-1$
			}

			IStatus status = Status.OK_STATUS;
			// Stays false if enabling throws, so the finally block then reverts only the reference
			// finder.
			boolean needToRestoreReqIFSBEnablement = false;
			try {
				// The frozen finder and the ReqIF switch are in place only for the publish call;
				// finally restores both even when publishing throws.
				freezeSiriusReferenceFinder();
				needToRestoreReqIFSBEnablement = enableReqIFSemanticBrowserIfInstalled();
				status = publisher.publish(publishModelInput, progress.setWorkRemaining(100).split(90));
			} finally {
				unfreezeSiriusReferenceFinder();
				if (needToRestoreReqIFSBEnablement) {
					deactivateReqIFSemanticBrowserIfInstalled();
				}
			}

			if (status.matches(IStatus.CANCEL)) {
				// Cancellation returns quietly, so performFinish still reports success.
				return;
			} else if (!status.isOK()) {
				PerseusClientUIPlugin.getPlugin().log(status);
				String msg;
				// For a multi-status, only the non-OK children are reported, one message per line;
				// two failing children A and B give "A\nA-newline" form, that is "A\nB\n".
				if (status.isMultiStatus()) {
					StringBuilder sb = new StringBuilder();
					for (IStatus subStatus : status.getChildren()) {
						if (!subStatus.isOK()) {
							sb.append(subStatus.getMessage()).append("\n");
						}
					}
					msg = sb.toString();
				} else {
					msg = status.getMessage();
				}
				// The RuntimeException reaches performFinish wrapped, and its message is shown on
				// the current page.
				throw new RuntimeException(msg);
			}
		} else {
			// A null input means loadSession rejected the session because it is not a workspace
			// resource.
			throw new RuntimeException(String.format(Messages.PublishToPerseusServerHandler_FailedSession, session
					.getSessionResource().getURI()));
		}

	}

	/**
	 * Enables the queries of the ReqIF semantic browser when its bundle is
	 * installed and the queries are disabled.
	 * 
	 * @return <code>true</code> if the queries were enabled here and must be
	 *         disabled again afterwards
	 */
	private boolean enableReqIFSemanticBrowserIfInstalled() {
		boolean needToRestoreReqIFSBEnablement = false;
		// Without the bundle, nothing is changed and false is returned.
		final Bundle bundle = Platform.getBundle("org.polarsys.capella.vp.requirements.semantic.browser");

		if (bundle != null) {
			try {
				// The class is loaded through the bundle and called by reflection, so this plugin
				// needs no compile-time dependency on it.
				Class<?> queriesStateProviderClass = bundle
						.loadClass("org.polarsys.capella.vp.requirements.semantic.browser.queries.QueriesStateProvider");
				if (queriesStateProviderClass != null) {
					Method getInstanceMethod = queriesStateProviderClass.getMethod("getInstance");
					Method areQueriesEnabledMethod = queriesStateProviderClass.getMethod("areQueriesEnabled");
					Method updateQueriesEnablementStateMethod = queriesStateProviderClass
							.getMethod("updateQueriesEnablementState", boolean.class);
					if (getInstanceMethod != null) {
						Object queriesStateProvider = getInstanceMethod.invoke(null);
						Boolean enabled = (Boolean) areQueriesEnabledMethod.invoke(queriesStateProvider);
						// The state is changed only when the queries are off; if they were already
						// on, false is returned and they are left on afterwards.
						if (!enabled) {
							needToRestoreReqIFSBEnablement = true;
							// Activate it
							updateQueriesEnablementStateMethod.invoke(queriesStateProvider, true);
						}
					}
				}
			} catch (Exception e) {}
		}
		// Exceptions above are ignored; the flag is returned with whatever value it held when the
		// failure occurred.
		return needToRestoreReqIFSBEnablement;
	}

	/**
	 * Sets the queries to disabled without checking their state; doPublish calls it only when
	 * enabling reported a change.
	 */
	private void deactivateReqIFSemanticBrowserIfInstalled() {
		final Bundle bundle = Platform.getBundle("org.polarsys.capella.vp.requirements.semantic.browser");

		if (bundle != null) {
			try {
				Class<?> queriesStateProviderClass = bundle
						.loadClass("org.polarsys.capella.vp.requirements.semantic.browser.queries.QueriesStateProvider");
				if (queriesStateProviderClass != null) {
					Method getInstanceMethod = queriesStateProviderClass.getMethod("getInstance");
					Method updateQueriesEnablementStateMethod = queriesStateProviderClass
							.getMethod("updateQueriesEnablementState", boolean.class);
					if (getInstanceMethod != null) {
						Object queriesStateProvider = getInstanceMethod.invoke(null);
						updateQueriesEnablementStateMethod.invoke(queriesStateProvider, false);
					}
				}
			} catch (Exception e) {}
		}
	}

	protected SessionModelDataProvider getModelDataProvider() {
		return modelDataProvider;
	}

	protected PublishModelInput<ModelDTO> getPublishModelInput() {
		return publishModelInput;
	}
	
	protected String getSessionProjectName() {
		return sessionProjectName;
	}

	/**
	 * Installs a finder that loads every representation once and ignores the requested search
	 * scope, for the duration of the publish call.
	 */
	private void freezeSiriusReferenceFinder() {
		final DAnalysisSessionImpl dAnalysisSession = (DAnalysisSessionImpl)session;
		setSiriusReferenceFinder(dAnalysisSession, new FrozenSiriusReferenceFinder(dAnalysisSession));
	}

	private void unfreezeSiriusReferenceFinder() {
		final DAnalysisSessionImpl dAnalysisSession = (DAnalysisSessionImpl)session;
		// Clears the field set by freezeSiriusReferenceFinder.
		setSiriusReferenceFinder(dAnalysisSession, null);
	}

	/**
	 * Sets a specific SiriusReferenceFinder on the Sirius session through
	 * reflection.
	 */
	private void setSiriusReferenceFinder(DAnalysisSessionImpl dAnalysisSession,
			SiriusReferenceFinder siriusReferenceFinder) {
		try {
			// The field is private in DAnalysisSessionImpl, so it is reached by name; any
			// reflective failure is rethrown unchecked and escapes doPublish.
			Field field = DAnalysisSessionImpl.class.getDeclaredField("siriusReferenceFinder");
			field.setAccessible(true);
			field.set(dAnalysisSession, siriusReferenceFinder);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Shared base of both listeners: it holds the publish input, the data provider and doPublish's
	 * monitor, and stores the resulting model URI in the session.
	 */
	private static abstract class AbstractPublicationListener implements PerseusPublicationListener {
		protected final PublishModelInput<ModelDTO> publishModelInput;
		protected final SessionModelDataProvider modelDataProvider;
		protected final IProgressMonitor monitor;

		protected AbstractPublicationListener(PublishModelInput<ModelDTO> publishModelInput,
				SessionModelDataProvider modelDataProvider, IProgressMonitor monitor) {
			this.publishModelInput = Objects.requireNonNull(publishModelInput);
			this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
			this.monitor = monitor;
		}

		protected void storeModelURI(PerseusServerConfig selectedConfig, PublishModelData modelData,
				long modelId, IProgressMonitor aMonitor) {
			// When no traceability exists yet, all 100 ticks go to creating one.
			final SubMonitor progress = SubMonitor.convert(aMonitor, 100);

			ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(getSession(), ITraceabilityStrategy.class);
			// Make sure a traceability exists
			traceabilityStrategy.findTraceability().orElseGet(() -> {
				try {
					return traceabilityStrategy.createTraceability(progress.split(100));
				} catch (CoreException e) {
					throw new RuntimeException(e);
				}
			});
			// The URI combines the selected server's URI, the project ID from the wizard's model
			// data and the model ID reported by the server.
			final ModelURI modelURI = ModelURI.of(URI.createURI(selectedConfig.getUri().toString()),
					modelData.getProjectId(), modelId);
			modelDataProvider.storePerseusModelURI(modelURI);
		}

		protected Session getSession() {
			return modelDataProvider.getSession();
		}
	}

	/**
	 * Handles the model-created event of a CREATE publication by storing the new model's URI and
	 * handing its ID to the publish input.
	 */
	private static final class OnModelCreated extends AbstractPublicationListener {
		private final PerseusServerConfig selectedConfig;
		private final PublishModelData modelData;

		private OnModelCreated(PublishModelInput<ModelDTO> publishModelInput,
				PerseusServerConfig selectedConfig, SessionModelDataProvider modelDataProvider,
				PublishModelData modelData, IProgressMonitor monitor) {
			super(publishModelInput, modelDataProvider, monitor);
			this.selectedConfig = Objects.requireNonNull(selectedConfig);
			this.modelData = Objects.requireNonNull(modelData);
		}

		/**
		 * @see fr.brarivan.perseus.client.api.IPerseusServerPublisher.PerseusPublicationListener#onPublishEvent(fr.brarivan.perseus.client.api.IPerseusServerPublisher.PublishEvent)
		 */
		@Override
		public void onPublishEvent(PublishEvent evt) {
			// Every other event type is ignored.
			if (evt instanceof PublishModelCreatedEvent) {
				final SubMonitor progress = SubMonitor.convert(monitor, 100);

				storeModelURI(selectedConfig, modelData, evt.getTargetModelID(), progress.split(100));

				// Update the PublishModelData in our publish model input with the ID of the created model
				PublishModelData updatedPMDWithModelID = new PublishModelData();
				updatedPMDWithModelID.setModelId(evt.getTargetModelID());
				updatedPMDWithModelID.setProjectId(modelData.getProjectId());

				updatedPMDWithModelID.setName(modelData.getName());
				updatedPMDWithModelID.setCommitMessage(modelData.getCommitMessage());
				updatedPMDWithModelID.setDescription(modelData.getDescription());
				publishModelInput.setPublishModelData(updatedPMDWithModelID);
			}
		}

	}

	/* package */static final class OnPublishComplete extends AbstractPublicationListener {
		/**
		 * OnPublishComplete handles the completion event: it stores the model URI, records a
		 * pending publication with snapshots, saves the session and schedules a result job.
		 */
		private final PerseusServerConfig selectedConfig;
		private final PublishModelData modelData;
		private final IPublicationResultJobRegistry publicationResultJobRegistry;
		private final Supplier<Shell> shellSupplier;

		private OnPublishComplete(SessionModelDataProvider modelDataProvider,
				PublishModelInput<ModelDTO> publishModelInput, PerseusServerConfig selectedConfig,
				PublishModelData modelData, IPublicationResultJobRegistry publicationResultJobRegistry,
				Supplier<Shell> shellSupplier, IProgressMonitor monitor) {
			super(publishModelInput, modelDataProvider, monitor);
			this.selectedConfig = Objects.requireNonNull(selectedConfig);
			this.modelData = Objects.requireNonNull(modelData);
			this.publicationResultJobRegistry = Objects.requireNonNull(publicationResultJobRegistry);
			this.shellSupplier = Objects.requireNonNull(shellSupplier);
		}

		/**
		 * @see fr.brarivan.perseus.client.api.IPerseusServerPublisher.PerseusPublicationListener#onPublishEvent(fr.brarivan.perseus.client.api.IPerseusServerPublisher.PublishEvent)
		 */
		@Override
		public void onPublishEvent(PublishEvent evt) {
			if (evt instanceof PublishCompleteEvent) {
				// Three ticks: storing the URI, creating the publication and saving the session.
				final SubMonitor progress = SubMonitor.convert(monitor, 3);

				final PublishCompleteEvent publishCompleteEvent = (PublishCompleteEvent)evt;

				// Stores the URI again at completion, using the event's model ID; for an UPDATE
				// this is the only place it is stored.
				storeModelURI(selectedConfig, modelData, evt.getTargetModelID(), progress.split(1));

				// Taken once, before the command, so the publication's name holds the completion
				// time.
				final Instant instantOfPublish = Instant.now();
				// The traceability model is changed inside a RecordingCommand on the session's
				// transactional editing domain, as the domain requires for model changes.
				getSession().getTransactionalEditingDomain().getCommandStack().execute(
						new RecordingCommand(getSession().getTransactionalEditingDomain()) {
							@Override
							protected void doExecute() {
								createPublication(publishCompleteEvent.getPublicationJobId(), instantOfPublish,
										progress.split(1));
							}
						});

				// Saving after the command persists the new publication with the session.
				getSession().save(progress.split(1));

				String publicationJobId = publishCompleteEvent.getPublicationJobId();
				// The shell is fetched from the wizard only now, at completion time.
				publicationResultJobRegistry.trySchedulingPublicationResultJob(modelDataProvider.getSession(),
						selectedConfig, modelData.getName(), publicationJobId, shellSupplier.get());
			}
		}

		/**
		 * Creates the publication.
		 * 
		 * @param jobId
		 *            the Perseus Job ID which triggered this publication.
		 * @param instantOfPublish
		 *            the date time of this publication.
		 */
		/* package */final void createPublication(String jobId,
				Instant instantOfPublish, IProgressMonitor monitor) {
			final ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(getSession(),
					ITraceabilityStrategy.class);
			// Creates a traceability when none is found; a CoreException is rethrown unchecked.
			final Traceability traceability = traceabilityStrategy.findTraceability().orElseGet(() -> {
				try {
					return traceabilityStrategy.createTraceability(monitor);
				} catch (CoreException e) {
					throw new RuntimeException(e);
				}
			});

			Publication publication = TraceabilityFactory.eINSTANCE.createPublication();
			publication.setJobId(jobId);
			publication.setName(String.format("Publication at %s", instantOfPublish));
			// Only repositories accepted by isValid get a snapshot. For each one, a snapshot
			// already prepared in the publish input under the repository URL string is preferred,
			// and otherwise one is computed now.
			traceability.getRepositories().stream().filter(SessionTraceabilityStrategy::isValid).forEach(repo -> {
				final TraceabilitySnapshot traceabilitySnapshot = Optional
						.ofNullable(publishModelInput.getNewSnapshotsByRepositoryUrl().get(repo.getUrl().toString()))
						.orElseGet(() -> traceabilityStrategy.getRepositoryStrategy(repo.getUrl()).computeSnapshot());
				// The same snapshot object is linked to both the repository and the publication.
				repo.getSnapshots().add(traceabilitySnapshot);
				publication.getTraceabilitySnapshots().add(traceabilitySnapshot);
			});
			// The publication is recorded as pending on the traceability rather than added to a
			// finished list.
			traceability.setPendingPublication(publication);
		}

	}

	/**
	 * Reference finder installed only while publishing; it preloads all representations and
	 * answers every query without the caller's search scope.
	 */
	private class FrozenSiriusReferenceFinder extends SiriusReferenceFinderImpl {

		FrozenSiriusReferenceFinder(final DAnalysisSessionImpl dAnalysisSessionImpl) {
			super(dAnalysisSessionImpl);
			// forces the loading of every representation of the session
			DialectManager.INSTANCE.getAllRepresentationDescriptors(dAnalysisSessionImpl).stream()
					.forEach(repDesc -> repDesc.getRepresentation());
		}

		/**
		 * @see org.eclipse.sirius.business.internal.session.danalysis.SiriusReferenceFinderImpl#getReferencingSiriusElements(java.util.Collection,
		 *      org.eclipse.sirius.business.api.query.SiriusReferenceFinder.SearchScope)
		 */
		@Override
		public Map<EObject, Collection<EObject>> getReferencingSiriusElements(
				Collection<EObject> semanticCrossReferences, SearchScope searchScope) {
			// The caller's scope is discarded and null is passed to the inherited search for every
			// query.
			return super.getReferencingSiriusElements(semanticCrossReferences, null);
		}

	}
}
