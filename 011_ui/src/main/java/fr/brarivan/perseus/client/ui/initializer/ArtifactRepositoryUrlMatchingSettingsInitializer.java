package fr.brarivan.perseus.client.ui.initializer;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings.PatternAndReplacement;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings.UrlMatchingSettingsBuilder;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.Preferences;

/**
 * Ensures the UrlPatterns from the "drop and connect" feature are
 * imported in the current traceability session.
 */
public class ArtifactRepositoryUrlMatchingSettingsInitializer implements ITraceabilityInitializer {

	/**
	 * Preference key whose value is JSON for the drop and connect URL matching settings, read
	 * under the "fr.brarivan.perseus.client" qualifier.
	 */
	private static final String PREF_KEY_PERSEUS_DROP_MAPPINGS = "perseus.drop.mappings";

	@Override
	public void accept(ITraceabilityInitializerContext context) {
		if (!context.getTraceability().isPresent()) {
			return;
		}

		// Read once before the loop, since every read parses the preference JSON again.
		final List<UrlMatchingSettings> dropUrlMatchingConfigs = getDropUrlMatchingConfigs();
		// For each valid repository only the first settings entry whose OSLC URL equals the
		// repository URL is applied. Its patterns are appended as new objects, so running twice
		// adds them twice.
		context.getTraceability().map(Traceability::getRepositories)
				.ifPresent(repos -> repos.stream().filter(SessionTraceabilityStrategy::isValid)
						.forEach(repo -> dropUrlMatchingConfigs.stream()
								.filter(settings -> repo.getUrl().equals(settings.getOslcURL())).findFirst()
								.ifPresent(settings -> repo.getUrlPatterns().addAll(
										settings.getPatterns().stream().map(this::convert).collect(Collectors.toList())))));
	}

	/**
	 * Copies one pattern and replacement pair into a new model UrlPattern, storing the pattern in
	 * its string form.
	 */
	private UrlPattern convert(PatternAndReplacement par) {
		final UrlPattern urlPattern = TraceabilityFactory.eINSTANCE.createUrlPattern();
		urlPattern.setPattern(par.getPattern().toString());
		urlPattern.setReplacement(par.getReplacement());
		return urlPattern;
	}

	@Override
	public boolean test(ITraceabilityInitializerContext context) {
		final Optional<Traceability> optTraceability = context.getTraceability();

		// With no model or no repositories there is nothing to attach patterns to.
		if (!optTraceability.isPresent() || optTraceability.get().getRepositories().isEmpty()) {
			return false;
		}

		// do something if there is something in the key
		final Traceability traceability = optTraceability.get();
		final List<UrlMatchingSettings> dropUrlMatchingConfigs = getDropUrlMatchingConfigs();
		if (dropUrlMatchingConfigs.isEmpty()) {
			return false;
		}

		// True when at least one valid repository has a settings entry, matched by the same URL
		// equality accept uses.
		return traceability.getRepositories().stream().filter(SessionTraceabilityStrategy::isValid)
				.anyMatch(r -> getDropUrlMatchingConfigs().stream()
						.anyMatch(settings -> r.getUrl().equals(settings.getOslcURL())));
	}

	/**
	 * Parses the stored JSON as a sequence of settings values. A missing or empty value gives an
	 * empty list; on a read error the entries read so far are kept and the rest dropped with a
	 * warning.
	 */
	private List<UrlMatchingSettings> getDropUrlMatchingConfigs() {
		final IPreferencesService preferencesService = Platform.getPreferencesService();
		final String json = preferencesService.get(PREF_KEY_PERSEUS_DROP_MAPPINGS, null, getPreferenceNodes());
		final List<UrlMatchingSettings> result = new ArrayList<>();
		if (json == null || json.isEmpty()) {
			return result;
		}

		final ObjectMapper om = new ObjectMapper();
		final ObjectReader reader = om.readerFor(UrlMatchingSettingsBuilder.class);
		try (MappingIterator<UrlMatchingSettingsBuilder> values = reader.readValues(json)) {
			while (values.hasNextValue()) {
				final UrlMatchingSettingsBuilder next = values.nextValue();
				result.add(next.build());
			}
		} catch (IOException e) {
			PerseusClientPlugin.getPlugin().getLog().log(
					new Status(IStatus.WARNING, "fr.brarivan.perseus.client", "Unable to retrieve old preference for URL Matching Settings.", e));
		}

		return result;
	}

	/**
	 * Lookup order is instance, then configuration, then default scope; the first node holding the
	 * key wins.
	 */
	private Preferences[] getPreferenceNodes() {
		final IScopeContext[] scopes = { InstanceScope.INSTANCE, ConfigurationScope.INSTANCE,
				DefaultScope.INSTANCE };
		final String qualifier = "fr.brarivan.perseus.client";

		final Preferences[] nodes = Arrays.stream(scopes).map(c -> c.getNode(qualifier)).toArray(Preferences[]::new);
		return nodes;
	}

}
