/*
 * Checks that settings built from a repository's URL patterns rewrite a URL with the first pattern
 * that matches the whole string. Also checks that an invalid regex is rejected as soon as the
 * settings are built.
 */
package fr.brarivan.dsl.traceability.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.Test;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;

class UrlMatchingSettingsTest {

	private static void addPattern(ArtifactRepository repo, String regex, String replacement) {
		UrlPattern pattern = TraceabilityFactory.eINSTANCE.createUrlPattern();
		pattern.setPattern(regex);
		pattern.setReplacement(replacement);
		repo.getUrlPatterns().add(pattern);
	}

	@Test
	void firstWholeMatchOfTheRepositoryPatternsGivesTheTargetUrl() {
		ArtifactRepository repo = TraceabilityFactory.eINSTANCE.createArtifactRepository();
		// The named group id is substituted through ${id}, so a trailing 42 carries over into the
		// target URL.
		addPattern(repo, "https://alm/ui/(?<id>\\d+)", "https://alm/oslc/${id}");
		addPattern(repo, "https://alm/ui/.*", "https://alm/other");
		UrlMatchingSettings settings = new UrlMatchingSettings(repo);

		// Both patterns match this URL, and the first one listed wins.
		assertEquals(Optional.of("https://alm/oslc/42"), settings.getTargetURL("https://alm/ui/42"));
		assertEquals(Optional.of("https://alm/other"), settings.getTargetURL("https://alm/ui/x"));
		// test needs a whole match, so text surrounding a URL is refused.
		assertFalse(settings.test("see https://alm/ui/42"));
		// When no pattern matches, the result is an empty Optional, not null.
		assertEquals(Optional.empty(), settings.getTargetURL("https://elsewhere/1"));
	}

	@Test
	void invalidRegexFailsTheBuild() {
		ArtifactRepository repo = TraceabilityFactory.eINSTANCE.createArtifactRepository();
		addPattern(repo, "https://alm/(", "x");
		assertThrows(PatternSyntaxException.class, () -> new UrlMatchingSettings(repo));
	}
}
