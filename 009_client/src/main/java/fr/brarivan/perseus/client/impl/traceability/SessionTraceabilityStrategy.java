package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.edit.commands.SetTraceabilityLatestSynchronizationPoint;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.impl.commands.ApplyTraceabilityChangesCommand;

import java.io.IOException;
import java.net.URISyntaxException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.tools.api.command.semantic.AddSemanticResourceCommand;

/**
 * The {@link ITraceabilityStrategy} for a {@link Session}.
 */
public class SessionTraceabilityStrategy extends AdapterImpl implements ITraceabilityStrategy {

	private final Session session;

	private final IModelDataProvider modelDataProvider;

	/**
	 * Creates a new instance for the given {@link Session}.
	 * 
	 * @param session
	 *            The session.
	 * @param modelDataProvider
	 *            The {@link IModelDataProvider}.
	 * @throws NullPointerException
	 *             If either the session or model data provider is {@code null}.
	 */
	public SessionTraceabilityStrategy(Session session, IModelDataProvider modelDataProvider) {
		this.session = Objects.requireNonNull(session);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
	}

	/**
	 * @return The session.
	 */
	public Session getSession() {
		return session;
	}

	/**
	 * @return the translation scope
	 */
	public IModelTranslationScope getTranslationScope() {
		return modelDataProvider.getTranslationScope();
	}

	/**
	 * Finds the {@link Traceability} model in the {@link Session}.
	 * 
	 * @return The {@link Traceability} model in the {@link Session}, if any.
	 */
	@Override
	public Optional<Traceability> findTraceability() {
		// Only resources with a URI and the "traceability" extension are searched. The first
		// Traceability root found wins, and any others are ignored.
		return session.getSemanticResources().stream()
				.filter(res -> res.getURI() != null
						&& "traceability".equals(res.getURI().fileExtension()))
				.flatMap(res -> res.getContents().stream()//
						.filter(Traceability.class::isInstance)//
						.map(Traceability.class::cast))
				.findFirst();
	}

	@Override
	public IArtifactRepositoryStrategy getRepositoryStrategy(final String repositoryURL) {
		// A new repository strategy is built on every call; nothing is cached.
		return new SessionArtifactRepositoryStrategy(this, this.modelDataProvider, repositoryURL);
	}

	@Override
	public boolean isAdapterForType(Object type) {
		// Lets EMF adapter lookups by ITraceabilityStrategy.class match this instance.
		if (type == ITraceabilityStrategy.class) {
			return true;
		}
		return super.isAdapterForType(type);
	}

	@Override
	public Optional<LinkType> findLinkType(String typeURI) {
		// Domains are searched in order, so if a URI appears in several domains, the first match
		// wins. Returns empty when the session has no Traceability model.
		return findTraceability().flatMap(t -> t.getDomains().stream().flatMap(dom -> dom.getOwnedLinkTypes().stream())
				.filter(linkType -> typeURI.equals(linkType.getUri())).findFirst());
	}

	@Override
	public Optional<ArtifactType> findArtifactType(String typeURI) {
		return findTraceability()
				.flatMap(t -> t.getDomains().stream().flatMap(dom -> dom.getOwnedArtifactTypes().stream())
						.filter(type -> typeURI.equals(type.getUri())).findFirst());
	}

	/**
	 * @return All the {@link IArtifact Artifacts}.
	 */
	public Collection<IArtifact> getAllArtifacts() {
		return findTraceability().map(traceability -> {
			final List<IArtifact> result = new ArrayList<>();
			// A Domain's subtree is skipped. Artifacts and their links elsewhere in the tree are
			// still visited.
			final TreeIterator<EObject> it = traceability.eAllContents();
			while (it.hasNext()) {
				final EObject next = it.next();
				if (next instanceof IArtifact) {
					result.add((IArtifact) next);
				} else if (next instanceof Domain) {
					// No need to navigate the child elements.
					it.prune();
				}
			}
			return result;
		}).orElseGet(Collections::emptyList);
	}

	/**
	 * Returns all the {@link ILink Links} linked to modelObject. If linkDirection is provided, only the links
	 * matching the direction are returned.
	 * 
	 * @param modelObject
	 *            the model object
	 * @param linkDirection
	 *            if provided, only the links matching the direction are returned
	 * @return all the {@link ILink Links} linked to modelObject
	 */
	public Collection<ILink> getLinks(final EObject modelObject, final LinkDirection linkDirection) {
		return findTraceability().map(traceability -> {
			final List<ILink> result = new ArrayList<>();
			final TreeIterator<EObject> it = traceability.eAllContents();
			while (it.hasNext()) {
				final EObject next = it.next();
				// The model object is matched by identity, not by equality. A null direction
				// accepts both directions.
				if (next instanceof ILink && ((ILink) next).getModelObject() == modelObject) {
					if (linkDirection == null || linkDirection == ((ILink) next).getDirection()) {
						result.add((ILink) next);
					}
				} else if (next instanceof Domain) {
					// No need to navigate the child elements.
					it.prune();
				}
			}
			return result;
		}).orElseGet(Collections::emptyList);
	}

	/**
	 * Returns all the {@link IArtifact Artifacts} linked to modelObject. If linkDirection is provided, only
	 * the {@link IArtifact Artifacts} through links matching the provided direction are returned.
	 * 
	 * @param modelObject
	 *            the model object
	 * @param linkDirection
	 *            if provided, only the artifacts behind links matching the direction are returned
	 * @return all the {@link IArtifact Artifacts} linked to modelObject
	 */
	public Set<IArtifact> getArtifactsLinkedTo(final EObject modelObject, final LinkDirection linkDirection) {
		return findTraceability().map(traceability -> {
			final Set<IArtifact> result = new LinkedHashSet<>();
			final TreeIterator<EObject> it = traceability.eAllContents();
			while (it.hasNext()) {
				final EObject next = it.next();
				if (next instanceof ILink && ((ILink) next).getModelObject() == modelObject) {
					if (linkDirection == null || linkDirection == ((ILink) next).getDirection()) {
						// Links without an artifact are skipped. The set drops duplicates and
						// keeps the order in which artifacts were first found.
						Optional.ofNullable(((ILink) next).getArtifact()).ifPresent(result::add);
					}
				} else if (next instanceof Domain) {
					// No need to navigate the child elements.
					it.prune();
				}
			}
			return result;
		}).orElseGet(Collections::emptySet);
	}

	/**
	 * Applies the given change models.
	 * 
	 * @param linkChangesModelsByFriend
	 *            A first set of change models to apply.
	 * @param timestamp
	 *            The timestamp of the update.
	 */
	public void applyChanges(final List<? extends IArtifactRepositoryChangeSet> linkChangesModelsByFriend,
			Instant timestamp) {
		// An empty list runs no command, so the synchronization point is not moved.
		if (linkChangesModelsByFriend.isEmpty()) {
			return;
		}
		// All repositories go through one compound command, so a single undo reverts the whole
		// synchronization.
		final CompoundCommand command = new CompoundCommand("Synchronize with remote links");
		// Must run before the repository commands, because each updater adds its snapshot to the
		// latest synchronization point.
		command.append(new SetTraceabilityLatestSynchronizationPoint(this.session.getTransactionalEditingDomain(),
				"Set Latest Synchronization Point", getTraceabilityStrategy(), timestamp));
		for (IArtifactRepositoryChangeSet artifactRepositoryChangeSet : linkChangesModelsByFriend) {
			final IArtifactRepositoryStrategy repositoryStrategy = getRepositoryStrategy(
					artifactRepositoryChangeSet.getRepositoryUrl());
			final String cmdLabel = String.format("Synchronize with links to repository %s",
					artifactRepositoryChangeSet.getRepositoryUrl());
			final ApplyTraceabilityChangesCommand repoCmd = new ApplyTraceabilityChangesCommand(
					this.session.getTransactionalEditingDomain(), cmdLabel, repositoryStrategy, timestamp,
					artifactRepositoryChangeSet);
			command.append(repoCmd);
		}
		this.session.getTransactionalEditingDomain().getCommandStack().execute(command);
	}

	private ITraceabilityStrategy getTraceabilityStrategy() {
		// Resolved through the session's adapters, so the result may be a different instance than
		// this one.
		return Adapters.adapt(this.session, ITraceabilityStrategy.class);
	}

	/**
	 * Creates a Traceability resource in the same folder as the main model.
	 * 
	 * @param monitor
	 *            The progress monitor.
	 * @return The created traceability resource.
	 */
	@Override
	public Traceability createTraceability(IProgressMonitor monitor) {
		// Only one Traceability per session is allowed.
		if (findTraceability().isPresent()) {
			throw new IllegalStateException("Traceability already exists");
		}

		final Resource resource = getResourceToUseAsTemplate();
		// The new file sits beside the template resource with its extension replaced, e.g.
		// "p/model.aird" becomes "p/model.traceability".
		final URI traceabilityURI = resource.getURI().trimFileExtension().appendFileExtension("traceability");
		final CompoundCommand cc = new CompoundCommand("Create Traceability Resource");
		cc.append(new RecordingCommand(session.getTransactionalEditingDomain(), "Create Traceability File") {
			@Override
			protected void doExecute() {
				final Resource traceabilityResource = resource.getResourceSet().createResource(traceabilityURI);

				final Traceability result = TraceabilityFactory.eINSTANCE.createTraceability();
				traceabilityResource.getContents().add(result);

				final PublicationSettings publicationSettings = TraceabilityFactory.eINSTANCE
						.createPublicationSettings();

				result.setPublicationSettings(publicationSettings);

				try {
					// A save failure is only logged. The resource is still registered by the next
					// command.
					traceabilityResource.save(null);
				} catch (IOException e) {
					PerseusClientPlugin.getPlugin().logError(
							new StringBuilder("Initialize traceability settings failed: ").append(e.getMessage())
									.toString(),
							e);
				}
			}
		});
		// Registering the file as a semantic resource is what lets findTraceability, which only
		// searches semantic resources, find the new model.
		cc.append(new AddSemanticResourceCommand(session, traceabilityURI, null));
		this.session.getTransactionalEditingDomain().getCommandStack().execute(cc);
		// Returns null if the model is still not found after the commands ran.
		return findTraceability().orElse(null);
	}

	private Resource getResourceToUseAsTemplate() {
		// A semantic resource with a "cdo:" URI is preferred as the template; otherwise the
		// session resource is used.
		return session.getSemanticResources().stream()
				.filter(res -> res.getURI() != null && res.getURI().toString().startsWith("cdo:")).findFirst()
				.orElseGet(session::getSessionResource);
	}

	public IArtifactRepositoryUpdater getRepositoryUpdater(ArtifactRepository repository)
			throws IllegalArgumentException {
		// Fails when the strategy for the repository's URL does not offer an updater.
		IArtifactRepositoryStrategy repositoryStrategy = getRepositoryStrategy(repository.getUrl());
		return repositoryStrategy.findArtifactRepositoryUpdater()
				.orElseThrow(() -> new IllegalArgumentException(
						"The given repository does not belong to this Traceability model."));
	}

	/**
	 * Checks that the given Domain is valid (its URI and prefix are valid, and not null).
	 * 
	 * @param domain
	 *            The {@link Domain} to check.
	 * @return {@code true} if the given domain is valid, {@code false} otherwise.
	 */
	public static boolean isValid(Domain domain) {
		boolean result = false;
		// A null URI or prefix makes the domain invalid without further checks.
		if (domain.getUri() != null && domain.getPrefix() != null) {
			try {
				// Parsed only to check the syntax; a URISyntaxException makes the domain invalid.
				new java.net.URI(domain.getUri());

				// Each character of the prefix must fall within the listed ranges, and a colon is
				// excluded in every position.
				result = domain
						.getPrefix()
						.matches(
								"[A-Z_a-z\\xC0-\\xD6\\xD8-\\xF6\\xF8-\\u02FF\\u0370-\\u037D\\u037F-\\u1FFF\\u200C-\\u200D\\u2070-\\u218F\\u2C00-\\u2FEF\\u3001-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFFD\\x{10000}-\\x{10FFFF}&&[^:]]"
										+ "[A-Z_a-z\\-\\.0-9\\xB7\\xC0-\\xD6\\xD8-\\xF6\\xF8-\\u02FF\\u0300-\\u036F\\u0370-\\u037D\\u037F-\\u1FFF\\u200C-\\u200D\\u203F-\\u2040\\u2070-\\u218F\\u2C00-\\u2FEF\\u3001-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFFD\\x{10000}-\\x{10FFFF}&&[^:]]*");
			} catch (URISyntaxException e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Checks that the given {@link ArtifactRepository} is valid.
	 * 
	 * @param repo
	 *            the repository to check
	 * @return {@code true} if the repository is valid, {@code false} otherwise
	 */
	public static boolean isValid(ArtifactRepository repo) {
		// Only the presence of a URL is checked, not its syntax.
		return repo.getUrl() != null;
	}
}
