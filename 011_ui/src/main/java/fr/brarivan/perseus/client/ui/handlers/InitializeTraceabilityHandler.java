/*
 * Initializes the traceability model of the Sirius session in the current selection. execute runs
 * doInitialize in a credentials retry loop. When the session has a Perseus model URI, doInitialize
 * queries the server's OAuth friends under a progress dialog and registers one repository
 * initializer per friend. It then lets the user pick initializers and applies the picks inside one
 * recording command. If the session has no traceability model yet, a workspace job creates one
 * first and the handler waits for it. The icon shared by friend initializers is created in the
 * constructor and released in dispose.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.initializer.InitializerSelector;
import fr.brarivan.dsl.traceability.initializer.TraceabilityInitializerContext;
import fr.brarivan.dsl.traceability.initializer.TraceabilityInitializerExtensionDescriptor;
import fr.brarivan.dsl.traceability.initializer.TraceabilityModelInitializer;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.dialogs.PerseusServerCredentialsDialog;
import fr.brarivan.perseus.client.ui.initializer.ArtifactRepositoryInitializer;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.runnables.QueryOAuthFriendsRunnable;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Handler initializing the traceability model of the selected session.
 */
public class InitializeTraceabilityHandler extends AbstractPerseusHandler {

	/**
	 * Stays null when the plug-in image is not found; friend initializers then get a null icon.
	 */
	private Image artifactRepositoryIcon;

	public InitializeTraceabilityHandler() {
		// Defaults to the session support held by the client plugin.
		this(PerseusClientPlugin.getPlugin().getSessionSupport());
	}

	public InitializeTraceabilityHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);

		final ImageDescriptor desc = AbstractUIPlugin.imageDescriptorFromPlugin("fr.brarivan.perseus.client.ui",
				"icons/ArtifactRepository.png");
		if (desc != null) {
			artifactRepositoryIcon = desc.createImage();
		}
	}

	@Override
	public void dispose() {
		// Disposing the SWT image frees its native resources; nulling the field keeps a second
		// dispose call from touching it again.
		if (artifactRepositoryIcon != null) {
			artifactRepositoryIcon.dispose();
			artifactRepositoryIcon = null;
		}
		super.dispose();
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Unlike getActiveShellChecked, getActiveShell does not throw when there is no active
		// shell.
		final Shell shell = HandlerUtil.getActiveShell(event);

		int nbRetry = 0;
		boolean retry = true;
		while (retry) {
			try {
				retry = false;
				doInitialize(event, shell);
			} catch (CoreException e) {
				MessageDialog.openError(shell, Messages.InitializeDomainHandler_initializationTaskName, String
						.format(Messages.InitializeDomainHandler_initializationFailed, e.getMessage()));
			} catch (PerseusCredentialsException e) {
				if (e.getPerseusServerConfig() instanceof PerseusServerConfig) {
					// Same budget as the fetch handlers: failures with nbRetry 0 and 1 may open
					// the credentials dialog, and the third ends the loop, so doInitialize runs at
					// most three times.
					retry = nbRetry++ < 2;
					if (retry) {
						retry = PerseusServerCredentialsDialog.open(shell,
								(PerseusServerConfig) e.getPerseusServerConfig()) == Window.OK;
					}
				}
				if (!retry) {
					PerseusClientUIPlugin.getPlugin().logError(String
							.format(Messages.InitializeDomainHandler_initializationFailed, e.getMessage()), e);
					MessageDialog.openError(shell, Messages.InitializeTraceabilityHandler_InitFailedTitle,
							e.getMessage());
				}
			}
		}

		return null;
	}

	private void doInitialize(ExecutionEvent event, final Shell shell)
			throws CoreException, PerseusCredentialsException {
		final ISelection selection = HandlerUtil.getCurrentSelection(event);

		final Optional<Session> optSession = findSession(selection);
		if (optSession.isPresent()) {
			final Session session = optSession.get();

			// Null when the session has no strategy or no traceability model yet; the context then
			// starts without a model, and initialize creates one.
			final Traceability traceability = getTraceabilityStrategy(session)
					.flatMap(ITraceabilityStrategy::findTraceability).orElse(null);

			final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			final SessionModelDataProvider modelDataProvider = new SessionModelDataProvider(session, scope);

			final InitializerSelector initializerSelector = new InitializerSelector();
			// Friend initializers are offered only for sessions with a Perseus model URI; other
			// sessions get no friend entries.
			if (modelDataProvider.getPerseusModelURI().isPresent()) {
				fetchFriends(shell, modelDataProvider.getPerseusModelURI().get(), traceability).stream()
						.forEach(f -> registerInitializerFromFriend(f, initializerSelector));
			}

			TraceabilityInitializerContext ctx = new TraceabilityInitializerContext(session, traceability);
			List<TraceabilityInitializerExtensionDescriptor> initializerSelection = initializerSelector
					.getInitializerSelection(ctx, shell);
			// An empty selection leaves the session untouched and creates no traceability model.
			if (!initializerSelection.isEmpty()) {
				initialize(session, ctx, initializerSelection);
			}
		} else {
			// A selection without a session is reported as a closed session.
			MessageDialog.openError(shell, Messages.InitializeDomainHandler_initializationTaskName,
					Messages.InitializeDomainHandler_closedSessionError);
		}
	}

	private List<GQLOAuthFriend> fetchFriends(Shell shell, ModelURI modelURI, Traceability traceability)
			throws PerseusCredentialsException {
		final IPerseusConfigSupport configSupport = new PerseusConfigSupport();

		final QueryOAuthFriendsRunnable queryOAuthFriends = new QueryOAuthFriendsRunnable(modelURI,
				PerseusClientPlugin.getPlugin().getOslcDataFetcher(), configSupport);

		// The list stays empty when the user cancels or when the query fails with anything but a
		// credentials error. Initialization then goes on without friend entries.
		List<GQLOAuthFriend> result = Collections.emptyList();

		try {
			new ProgressMonitorDialog(shell).run(true, true, queryOAuthFriends);
			result = queryOAuthFriends.getOAuthFriends();
		} catch (InterruptedException e) {
			// Canceled by the user.
		} catch (InvocationTargetException | RuntimeException e) {
			// Both wrapped runnable failures and direct runtime exceptions are unwrapped; only
			// credential failures leave the method, so that they reach execute's retry loop.
			final Throwable t = Optional.ofNullable(e.getCause()).orElse(e);
			if (t instanceof PerseusCredentialsException) {
				throw (PerseusCredentialsException) t;
			} else {
				PerseusClientUIPlugin.getPlugin().logError("Fetch friends failed: " + t.getMessage(), t);
			}
		}

		return result;
	}

	private void initialize(Session session, final TraceabilityInitializerContext ctx,
			final List<TraceabilityInitializerExtensionDescriptor> initializers) {

		// Without a strategy nothing happens. Otherwise the existing model is used, or a new one
		// is created, before the initializers run.
		getTraceabilityStrategy(session).map(strategy -> getOrCreateTraceability(strategy, ctx))
				.ifPresent(traceability -> {
					final TraceabilityModelInitializer traceabilityModelInitializer = new TraceabilityModelInitializer(
							ctx, initializers);
					final TransactionalEditingDomain editingDomain = session.getTransactionalEditingDomain();
					// The initializers run inside a RecordingCommand on the session's command
					// stack, so their model edits happen in a write transaction of the editing
					// domain and can be undone as one step.
					editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
						@Override
						protected void doExecute() {
							traceabilityModelInitializer.run();
						}
					});
				});
	}

	private void registerInitializerFromFriend(GQLOAuthFriend friend, InitializerSelector initializerSelector) {
		// The label and description name the friend; the initializer itself receives the whole
		// friend object.
		initializerSelector.registerInitializer(new TraceabilityInitializerExtensionDescriptor(
				String.format("Add Repository: '%s'", friend.getName()),
				String.format("'%s' is a known friend of the Perseus server, but there is no Artifact Repository for it yet.", friend.getName(), friend.getRootServicesURI()), 
				artifactRepositoryIcon, 
				new ArtifactRepositoryInitializer(friend)));
	}

	private Traceability getOrCreateTraceability(ITraceabilityStrategy traceabilityStrategy,
			TraceabilityInitializerContext ctx) {
		// Creation runs only when findTraceability returns an empty Optional.
		return traceabilityStrategy.findTraceability().orElseGet(() -> createTraceability(traceabilityStrategy, ctx));
	}

	private Traceability createTraceability(ITraceabilityStrategy traceabilityStrategy,
			TraceabilityInitializerContext ctx) {
		final InitializeTraceabilityModelJob initializeModelJob = new InitializeTraceabilityModelJob(
				traceabilityStrategy);
		// Scheduling and then joining blocks the calling thread until the job has stored its
		// result. The context is then updated so that the initializers see the new model.
		initializeModelJob.schedule();
		try {
			initializeModelJob.join();
			final Traceability result = initializeModelJob.getTraceability();
			ctx.setTraceability(result);
			return result;
		} catch (InterruptedException e) {
			// An interrupted wait becomes a cancellation instead of returning a null model.
			throw new OperationCanceledException();
		}
	}

	public Optional<ITraceabilityStrategy> getTraceabilityStrategy(Session session) {
		// Passing true for allowActivation lets the adapter lookup activate the plug-in that
		// contributes the adapter.
		return Optional
				.ofNullable(Adapters.adapt(session, ITraceabilityStrategy.class, true));
	}

	private static final class InitializeTraceabilityModelJob extends WorkspaceJob {

		private final ITraceabilityStrategy traceabilityStrategy;

		/**
		 * Written by runInWorkspace and read through getTraceability after the job is joined; it
		 * is null before the job has run.
		 */
		private Traceability traceability;

		/**
		 * Constructor.
		 * 
		 * @param traceabilityStrategy
		 *            the strategy used to create the traceability model
		 */
		InitializeTraceabilityModelJob(ITraceabilityStrategy traceabilityStrategy) {
			super(Messages.InitializeDomainHandler_initializeTraceabilityModel);
			this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		}

		public Traceability getTraceability() {
			return traceability;
		}

		@Override
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
			// The job's monitor is passed straight to the strategy that creates the model.
			traceability = traceabilityStrategy.createTraceability(monitor);
			return Status.OK_STATUS;
		}

	}
}
