package fr.brarivan.perseus.client.ui.initializer;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.IUrlPatternProvider;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;
import fr.brarivan.perseus.client.impl.traceability.atlassian.JiraUrlPatternProvider;
import fr.brarivan.perseus.client.impl.traceability.jama.JamaUrlPatternProvider;
import fr.brarivan.perseus.client.impl.traceability.jazz.DoorsNextUrlPatternProvider;
import fr.brarivan.perseus.client.impl.traceability.jazz.EwmUrlPatternProvider;
import fr.brarivan.perseus.client.impl.traceability.polarion.PolarionUrlPatternProvider;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Registers the server reached through the given friend as an artifact repository, keyed by its
 * root services URI, with the default URL patterns of every listed provider.
 */
public class ArtifactRepositoryInitializer implements ITraceabilityInitializer {

	/**
	 * The order here is the order of the default URL patterns in a new repository.
	 */
	public static final List<IUrlPatternProvider> URL_PATTERN_INITIALIZERS = Arrays.asList(
			new PolarionUrlPatternProvider(), new DoorsNextUrlPatternProvider(), new EwmUrlPatternProvider(),
			new JiraUrlPatternProvider(), new JamaUrlPatternProvider());

	private final GQLOAuthFriend friend;

	public ArtifactRepositoryInitializer(GQLOAuthFriend friend) {
		this.friend = Objects.requireNonNull(friend);
	}

	@Override
	public void accept(ITraceabilityInitializerContext context) {
		if (!context.getTraceability().isPresent()) {
			return;
		}

		final Traceability traceability = context.getTraceability().get();

		// A repository is a duplicate only when it is valid and its URL equals the root services
		// URI exactly.
		final Optional<ArtifactRepository> existingRepository = traceability.getRepositories().stream()
				.filter(SessionTraceabilityStrategy::isValid)
				.filter(repository -> this.friend.getRootServicesURI().equals(repository.getUrl())).findFirst();

		if (existingRepository.isPresent()) {
			// log ignore duplicate repository
			PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client.ui",
					String.format("Ignored repository '%s' because it is already defined.", this.friend.getRootServicesURI())));
		} else {
			// add the repository to the list
			final List<UrlPattern> defaultUrlPatterns = URL_PATTERN_INITIALIZERS.stream()
					.map(initializer -> initializer.getDefaultUrlPatterns(this.friend)).flatMap(Collection::stream).collect(Collectors.toList());

			// A random id gives each new repository its own id, even when the same server is added
			// in another session.
			final ArtifactRepository r = TraceabilityFactory.eINSTANCE.createArtifactRepository();
			r.getUrlPatterns().addAll(defaultUrlPatterns);
			r.setId(UUID.randomUUID().toString());
			r.setName(this.friend.getName());
			r.setUrl(this.friend.getRootServicesURI());

			traceability.getRepositories().add(r);
		}
	}

	@Override
	public boolean test(ITraceabilityInitializerContext context) {
		final Optional<Traceability> traceability = context.getTraceability();
		// True when there is no model; accept then returns without changes.
		if (!traceability.isPresent() || traceability.get().getRepositories().stream().filter(SessionTraceabilityStrategy::isValid).noneMatch(r -> this.friend.getRootServicesURI().equals(r.getUrl()))) {
			return true;
		}
		return false;
	}

}
