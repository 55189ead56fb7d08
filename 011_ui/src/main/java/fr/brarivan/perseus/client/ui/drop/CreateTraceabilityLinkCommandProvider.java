/*
 * Turns a URL dropped onto a Sirius model target into an EMF command that links the target to a
 * traceability artifact. The first matching URL settings entry gives the repository URL and the
 * artifact URL, and the Sirius session comes from the graphical target or else the semantic one.
 * If the repository already holds the artifact, a link command is built once the user picks a link
 * type. Otherwise the artifact descriptor is fetched from the Perseus server under a progress
 * dialog, and a create-artifact command is chained with a link command. In both cases any
 * graphical drop contribution from the Sirius plugin is chained on, and failures end in a dialog
 * or log entry with an empty or null result.
 */
package fr.brarivan.perseus.client.ui.drop;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusAuthException;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.commands.CreateArtifactCommand;
import fr.brarivan.perseus.client.impl.commands.CreateLinkCommand;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.runnables.QueryOslcArtifactDescriptorsRunnable;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.runnables.RetryCredentialsRunnable;
import fr.brarivan.perseus.client.ui.util.AuthenticationUtil;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ArtifactID;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.sirius.business.api.query.DRepresentationQuery;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class CreateTraceabilityLinkCommandProvider {

	/**
	 * Since prepare is not overridden, EMF's AbstractCommand reports that this command cannot
	 * execute. It is returned when the user cancels link type selection or the target has no id,
	 * giving a result that is present but does nothing.
	 */
	private static final Command NON_EXECUTABLE_CMD = new AbstractCommand() {

		@Override
		public void redo() {
			// Nothing to redo.
		}

		@Override
		public void execute() {
			// Nothing to execute.
		}
	};

	private final String droppedURL;

	private final IModelObjectActionTarget target;

	/**
	 * The order matters: getCommand uses the first entry whose test accepts the dropped URL.
	 */
	private final List<UrlMatchingSettings> urlMatchingSettingsList;

	private final Shell shell;

	public CreateTraceabilityLinkCommandProvider(String droppedURL, IModelObjectActionTarget target,
			List<UrlMatchingSettings> urlMatchingSettingsList, Shell shell) {
		// All four arguments must be non-null, or construction fails with a NullPointerException.
		this.droppedURL = Objects.requireNonNull(droppedURL);
		this.target = Objects.requireNonNull(target);
		this.urlMatchingSettingsList = Objects.requireNonNull(urlMatchingSettingsList);
		this.shell = Objects.requireNonNull(shell);
	}

	public Optional<Command> getCommand() {
		final Optional<UrlMatchingSettings> urlMatchingSettings = urlMatchingSettingsList.stream()
				.filter(cfg -> cfg.test(droppedURL)).findFirst();
		final EObject semanticTarget = target.getSemanticTarget();
		// Session.of on the semantic target is tried only when there is no graphical target. A
		// graphical target that has no session therefore yields an empty result without this
		// fallback.
		final Optional<Session> optSession = target.getGraphicalTarget().map(Session::of)
				.orElseGet(() -> Session.of(target.getSemanticTarget()));

		// With no session found, no command is built and the result is empty.
		return optSession.flatMap(session -> getCommand(urlMatchingSettings, semanticTarget, session));
	}

	private Optional<Command> getCommand(Optional<UrlMatchingSettings> urlMatchingSettings, EObject semanticTarget,
			Session session) {
		Command result = null;
		try {
			// This exception and the one below signal a URL that no settings entry recognises. The
			// catch below logs them and returns an empty result without showing a dialog.
			final String oslcRepoURL = urlMatchingSettings.map(cfg -> cfg.getOslcURL())
					.orElseThrow(() -> new IllegalArgumentException(
							String.format(Messages.PerseusDropSupport_UnrecognizedRepoURL, droppedURL)));
			// get() cannot fail here, because the previous statement already threw when no
			// settings entry matched.
			final String artifactURL = urlMatchingSettings.get().getTargetURL(droppedURL)
					.orElseThrow(() -> new IllegalArgumentException(
							String.format(Messages.PerseusDropSupport_UnrecognizedArtifactURL, droppedURL)));
			final ArtifactID artifactID = ArtifactID.forRepository(oslcRepoURL).build(artifactURL);

			final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			final SessionModelDataProvider dataProvider = new SessionModelDataProvider(session, scope);
			final Optional<ModelURI> perseusModelURI = dataProvider.getPerseusModelURI();
			// Sessions without a Perseus model URI fall through with a null result, so the caller
			// gets an empty Optional and no message.
			if (perseusModelURI.isPresent()) {
				ModelURI modelURI = perseusModelURI.get();
				ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
				Optional<Traceability> optTraceability = traceabilityStrategy.findTraceability();
				if (!optTraceability.isPresent()) {
					MessageDialog.openWarning(shell, Messages.PerseusDropSupport_MissingTraceabilityTitle,
							Messages.PerseusDropSupport_MissingTraceabilityText);
					return Optional.empty();
				}
				final Traceability traceability = optTraceability.get();
				IArtifactRepositoryStrategy repositoryStrategy = traceabilityStrategy
						.getRepositoryStrategy(oslcRepoURL);
				// A missing repository only shows a warning and leaves the result null. The user
				// is told to add it with the 'Initialize Traceability' action.
				if (!repositoryStrategy.findArtifactRepository().isPresent()) {
					MessageDialog.openWarning(shell, "Missing Artifact Repository?", //$NON-NLS-1$
							String.format(
									"There is not Artifact Repository for '%s' in the traceability model.\nPlease use the 'Initialize Traceability' action to add this repository.", //$NON-NLS-1$
									oslcRepoURL));
				} else {
					Optional<IArtifact> optArtifact = repositoryStrategy.findArtifact(artifactURL);
					// An artifact already in the repository needs only a link. An unknown one must
					// first be fetched from the server and created.
					if (optArtifact.isPresent()) {
						IArtifact artifact = optArtifact.get();
						result = getCommandForExistingArtifact(semanticTarget, session, scope, traceability,
								repositoryStrategy, artifact);
					} else {
						result = getCommandForNewArtifact(semanticTarget, session, artifactURL, artifactID, modelURI,
								traceability, repositoryStrategy);
					}
				}
			}
		} catch (IllegalArgumentException e) {
			PerseusClientUIPlugin.getPlugin()
					.logError(String.format(Messages.PerseusDropSupport_DropException, droppedURL), e);
		} catch (IllegalStateException e) {
			MessageDialog.openError(shell, Messages.PerseusDropSupport_AuthenticationRequiredTitle,
					Messages.PerseusDropSupport_AuthenticationRequiredMessage);
			PerseusClientUIPlugin.getPlugin().logError(Messages.PerseusDropSupport_AuthenticationRequiredMessage, e);
		}
		// Every path that built nothing, including the warnings and caught exceptions above, ends
		// here as Optional.empty().
		return Optional.ofNullable(result);
	}

	private Command getCommandForNewArtifact(EObject semanticTarget, Session session, final String artifactURL,
			final ArtifactID artifactID, ModelURI modelURI, final Traceability traceability,
			IArtifactRepositoryStrategy repositoryStrategy) {
		Command result = null;
		PerseusConfigSupport configSupport = new PerseusConfigSupport();
		PerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);

		// The URL of the traceability's configuration artifact, when one is set, is passed to the
		// server query as the configuration URI.
		final Optional<GQLOslcArtifactDescriptor> optOslcArtifactDescriptor = fetchArtifactDescriptor(artifactID,
				modelURI.getProjectId(), Optional.ofNullable(traceability.getConfiguration()).map(IArtifact::getUrl),
				serverConfig);
		// A failed or cancelled fetch leaves the descriptor empty, and this method then returns
		// null.
		if (optOslcArtifactDescriptor.isPresent()) {
			// Create the Artifact itself
			GQLOslcArtifactDescriptor artifact = optOslcArtifactDescriptor.get();
			result = new CreateArtifactCommand(session.getTransactionalEditingDomain(), repositoryStrategy, artifact);
			// Then create a Link
			Command cmd2 = getCreateLinkToNewArtifactIfNeeded(semanticTarget, session, artifactURL, traceability,
					repositoryStrategy, artifact);
			result = result.chain(cmd2);
			// The lookup is deferred because the artifact exists in the repository only after
			// CreateArtifactCommand has executed. Calling findArtifact(...).get() any earlier
			// would throw.
			Supplier<EObject> supplier = () -> {
				return repositoryStrategy.findArtifact(artifact.getArtifactUrl()).get();
			};
			result = chainGraphicalCommands(result, session, supplier);
		}
		return result;
	}

	private Command getCommandForExistingArtifact(EObject semanticTarget, Session session,
			SessionModelTranslationScope scope, Traceability traceability,
			IArtifactRepositoryStrategy repositoryStrategy, IArtifact artifact) {
		Command result = null;
		// For a diagram target, the representation descriptor is used when it supports linking. If
		// it then offers no link types, the result stays null. A null or non-linkable descriptor
		// falls back to the semantic target, and that branch does not call supportsLink.
		if (isDRepresentationTarget()) {
			DRepresentationQuery q = new DRepresentationQuery((DRepresentation)target.getGraphicalTarget().get(),
					session);
			DRepresentationDescriptor representationDescriptor = q.getRepresentationDescriptor();
			if (representationDescriptor != null && supportsLink(representationDescriptor)) {
				Set<LinkType> supportedLinkTypes = repositoryStrategy.getSupportedLinkTypes(representationDescriptor,
						artifact.getTypes().stream().map(t -> t.getUri()).collect(Collectors.toSet()),
						LinkDirection.MODEL_TO_ARTIFACT);
				if (supportedLinkTypes.size() != 0) {
					result = buildCreateLinkCommand(representationDescriptor, session, scope, traceability,
							repositoryStrategy, artifact, supportedLinkTypes);
				}
			} else {
				Set<LinkType> supportedLinkTypes = repositoryStrategy.getSupportedLinkTypes(semanticTarget,
						artifact.getTypes().stream().map(t -> t.getUri()).collect(Collectors.toSet()),
						LinkDirection.MODEL_TO_ARTIFACT);
				result = buildCreateLinkCommand(semanticTarget, session, scope, traceability, repositoryStrategy,
						artifact, supportedLinkTypes);
			}
		} else if (supportsLink(semanticTarget)) {
			// A target that is neither a representation nor linkable leaves the result null.
			// chainGraphicalCommands may still return the graphical contribution on its own.
			Set<LinkType> supportedLinkTypes = repositoryStrategy.getSupportedLinkTypes(semanticTarget,
					artifact.getTypes().stream().map(t -> t.getUri()).collect(Collectors.toSet()),
					LinkDirection.MODEL_TO_ARTIFACT);
			result = buildCreateLinkCommand(semanticTarget, session, scope, traceability, repositoryStrategy, artifact,
					supportedLinkTypes);
		}
		// The artifact already exists, so the supplier can return it directly.
		Supplier<EObject> supplier = () -> {
			return artifact;
		};
		result = chainGraphicalCommands(result, session, supplier);
		return result;
	}

	private Command getCreateLinkToNewArtifactIfNeeded(EObject semanticTarget, Session session, final String artifactURL,
			final Traceability traceability, IArtifactRepositoryStrategy repositoryStrategy,
			GQLOslcArtifactDescriptor artifact) {
		Command cmd2 = null;
		// Link types come from the descriptor's type URIs, because the artifact is not yet in the
		// model. A null descriptor or an empty type set leaves cmd2 null.
		if (isDRepresentationTarget()) {
			DRepresentationQuery q = new DRepresentationQuery((DRepresentation)target.getGraphicalTarget().get(),
					session);
			DRepresentationDescriptor representationDescriptor = q.getRepresentationDescriptor();
			if (representationDescriptor != null) {
				Set<LinkType> supportedLinkTypes = repositoryStrategy.getSupportedLinkTypes(representationDescriptor,
						artifact.getTypeDescriptors().stream().map(td -> td.getURI()).collect(Collectors.toSet()),
						LinkDirection.MODEL_TO_ARTIFACT);
				if (supportedLinkTypes.size() != 0) {
					if (supportsLink(representationDescriptor)) {
						cmd2 = getCreateLinkToNewArtifactCommand(representationDescriptor, session, artifactURL,
								traceability, repositoryStrategy, artifact);
					} else {
						cmd2 = getCreateLinkToNewArtifactCommand(semanticTarget, session, artifactURL, traceability,
								repositoryStrategy, artifact);
					}
				}
			}
		} else if (supportsLink(semanticTarget)) {
			cmd2 = getCreateLinkToNewArtifactCommand(semanticTarget, session, artifactURL, traceability,
					repositoryStrategy, artifact);
		}
		return cmd2;
	}

	protected Command getCreateLinkToNewArtifactCommand(EObject semanticTarget, Session session,
			final String artifactURL, final Traceability traceability, IArtifactRepositoryStrategy repositoryStrategy,
			GQLOslcArtifactDescriptor artifact) {
		Set<LinkType> supportedLinkTypes = repositoryStrategy.getSupportedLinkTypes(semanticTarget,
				artifact.getTypeDescriptors().stream().map(td -> td.getURI()).collect(Collectors.toSet()),
				LinkDirection.MODEL_TO_ARTIFACT);

		// The user picks among the supported types. Cancelling yields NON_EXECUTABLE_CMD rather
		// than null, so the command chained after it still receives a link step that cannot run.
		Command cmd2 = TraceabilityUtil.selectLinkType(traceability, supportedLinkTypes, semanticTarget, shell)
				.<Command> map(linkType -> {
					return new CreateLinkCommand(session.getTransactionalEditingDomain(), repositoryStrategy,
							artifactURL, linkType, semanticTarget);
				}).orElse(NON_EXECUTABLE_CMD);
		return cmd2;
	}

	protected Command buildCreateLinkCommand(EObject semanticTarget, Session session,
			SessionModelTranslationScope scope, Traceability traceability,
			IArtifactRepositoryStrategy repositoryStrategy, IArtifact artifact, Set<LinkType> supportedLinkTypes) {
		// Unlike getCreateLinkToNewArtifactCommand, cancelling the type selection here returns
		// null.
		return TraceabilityUtil.selectLinkType(traceability, supportedLinkTypes, semanticTarget, shell)
				.<Command> map(linkType -> {
					return getCreateLinkCommand(semanticTarget, session, scope, repositoryStrategy, artifact, linkType);
				}).orElse(null);
	}

	protected Command getCreateLinkCommand(EObject semanticTarget, Session session, SessionModelTranslationScope scope,
			IArtifactRepositoryStrategy repositoryStrategy, IArtifact artifact, LinkType linkType) {
		// A null id means the translation scope cannot identify this object. The user is warned,
		// and a command that cannot execute is returned.
		final String objectId = scope.getId(semanticTarget);
		Command result = null;
		if (objectId == null) {
			MessageDialog.openWarning(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
					Messages.PerseusDropSupport_UnsupportedTargetTitle, String
							.format(Messages.PerseusDropSupport_UnsupportedTargetText, semanticTarget.eClass().getName()));
			result = NON_EXECUTABLE_CMD;
		} else if (!repositoryStrategy
				.findLink(objectId, linkType, artifact, LinkDirection.MODEL_TO_ARTIFACT).isPresent()) {
			// A link is created only when no link of this type and direction already joins the
			// object and the artifact.
			result = new CreateLinkCommand(session.getTransactionalEditingDomain(), repositoryStrategy,
					artifact.getUrl(), linkType, semanticTarget);
		} else {
			// For an existing link, the user is warned with readable labels and the result stays
			// null.
			final String targetLabel = getTargetLabel(semanticTarget, objectId);
			final String artifactLabel = getArtifactLabel(artifact);
			MessageDialog.openWarning(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
					Messages.PerseusDropSupport_LinkAlreadyExistsTitle,
					String.format(Messages.PerseusDropSupport_LinkAlreadyExistsText, linkType.getName(),
							semanticTarget.eClass().getName(), targetLabel, artifactLabel));
		}
		return result;
	}

	protected String getArtifactLabel(IArtifact artifact) {
		// The label comes from the item label provider of the artifact's editing domain. Without
		// an editing domain or a label provider, it falls back to "identifier - title", for
		// example "R1 - Login".
		return Optional.ofNullable(AdapterFactoryEditingDomain.getEditingDomainFor(artifact))
				.map(editingDomain -> {
					return (IItemLabelProvider)((AdapterFactoryEditingDomain)editingDomain).getAdapterFactory()
							.adapt(artifact, IItemLabelProvider.class);
				}).map(labelProvider -> {
					return labelProvider.getText(artifact);
				}).orElse(String.format("%s - %s", artifact.getIdentifier(), artifact.getTitle())); //$NON-NLS-1$
	}

	protected String getTargetLabel(EObject semanticTarget, String objectId) {
		// Uses the same label provider lookup as getArtifactLabel, falling back to the scope id.
		return Optional.ofNullable(AdapterFactoryEditingDomain.getEditingDomainFor(semanticTarget))
				.map(editingDomain -> {
					return (IItemLabelProvider)((AdapterFactoryEditingDomain)editingDomain).getAdapterFactory()
							.adapt(semanticTarget, IItemLabelProvider.class);
				}).map(labelProvider -> {
					return labelProvider.getText(semanticTarget);
				}).orElse(objectId);
	}

	protected boolean isDRepresentationTarget() {
		// True only when a graphical target is present and it is a DRepresentation.
		return target.getGraphicalTarget().map(DRepresentation.class::isInstance).orElse(false);
	}

	private Command chainGraphicalCommands(Command cmd, Session session, Supplier<EObject> supplier) {
		// With a contribution, a null cmd is replaced by the contribution and a non-null cmd is
		// chained with it. Without a contribution, cmd is returned unchanged, null included.
		return TraceabilitySiriusPlugin.getPlugin().getDropArtifactCommandContribution(target, session, supplier)
	    		.map(contribution -> {
	    			return Optional.ofNullable(cmd)
	    				.map(c -> c.chain(contribution))
	    				.orElse(contribution);
	    		}).orElse(cmd);		
	}
	
	protected Optional<GQLOslcArtifactDescriptor> fetchArtifactDescriptor(ArtifactID artifactID, String projectId,
			Optional<String> optConfigUri, PerseusServerConfig serverConfig) {

		// Checks authentication
		if (serverConfig.getAuthMode() == IPerseusServerConfig.AuthMode.OAUTH2 && !PerseusClientPlugin.getPlugin()
				.getPerseusServerCredentialProvider().hasValidCredentials(serverConfig)) {
			// Nothing is fetched in this case. getCommand catches the exception and reports that
			// authentication is required.
			throw new IllegalStateException();
		}

		final QueryOslcArtifactDescriptorsRunnable queryArtifacts = new QueryOslcArtifactDescriptorsRunnable(
				serverConfig, projectId, optConfigUri, Collections.singletonList(artifactID));

		// use a modal progress monitor dialog and retry the operation when
		// needed
		final IRunnableWithProgress runnable = new RetryCredentialsRunnable(queryArtifacts, shell);
		try {
			// Passing true and true runs the query in a separate thread with a cancel button.
			// Cancelling surfaces as the InterruptedException below.
			new ProgressMonitorDialog(shell).run(true, true, runnable);
		} catch (InvocationTargetException e) {
			// Unwraps the runnable's own exception so the checks below see the real failure type.
			final Throwable t = Optional.ofNullable(e.getCause()).orElse(e);
			PerseusClientUIPlugin.getPlugin()
					.logError(String.format(Messages.PerseusDropSupport_FetchFailed, artifactID, t.getMessage()), t);

			if (t instanceof PerseusAuthException) {
				// Authentication failure
				final PerseusAuthException tokExc = (PerseusAuthException)t;
				// An auth failure takes the user to the authentication page, labelled with the
				// operation on this artifact ID.
				AuthenticationUtil.takeUserToAuthenticationPage(tokExc,
						String.format(Messages.PerseusDropSupport_OAuthRequiredOpName, artifactID), shell);
			} else if (t instanceof PerseusServerException) {
				// Other error
				MessageDialog.openError(shell, Messages.PerseusDropSupport_FetchFailedTitle, t.getMessage());
			} else {
				// Unexpected error
				MessageDialog.openError(shell, Messages.PerseusDropSupport_FetchFailedTitle, String
						.format(Messages.PerseusDropSupport_FetchFailedText, artifactID));
			}
		} catch (InterruptedException e) {
			// NOOP -> Operation cancelled
		}
		// Only one artifact ID was requested, so only the first descriptor is used. It is read
		// even after a failure or cancellation, and whatever the query collected is returned.
		return queryArtifacts.getArtifactDescriptors().stream().findFirst();
	}

	private boolean supportsLink(EObject o) {
		// Objects from the traceability package itself are never link targets. Other objects
		// qualify only when they belong to a session whose translation scope assigns them an id.
		if (!"http://www.brarivan.fr/dsl/traceability".equals(o.eClass().getEPackage().getNsURI())) { //$NON-NLS-1$
			final Optional<Session> optSession = Session.of(o);
			if (optSession.isPresent()) {
				final Session session = optSession.get();
				final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
				if (scope.getId(o) != null) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

}
