/*
 * Writes a legacy mappings preference with a syntax error and runs
 * ArtifactRepositoryUrlMatchingSettingsInitializer on it. The mappings read before the error still
 * become URL patterns of the repositories with the same URL, the rest add nothing, and a warning
 * is printed. The setup order matters: in-memory preferences first, then a preferences service
 * tracker on InternalPlatform, then a bundle for the plug-in's log, and only then the preference
 * write and the run. System.out is swapped around the run to capture the warning.
 */
package fr.brarivan.perseus.client.ui.initializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.ui.preferences.PerseusPreferencesTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.eclipse.core.internal.preferences.PreferencesService;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/** The legacy "drop and connect" mappings of perseus.drop.mappings become URL patterns of the repositories. */
class ArtifactRepositoryUrlMatchingSettingsInitializerTest {

	private static String mapping(String url, String regex) {
		return "{\"label\":\"" + url + "\",\"oslcURL\":\"" + url + "\",\"patterns\":[{\"regex\":\"" + regex
				+ "\",\"replacement\":\"$0\"}]}";
	}

	@Test
	void aReadErrorKeepsTheMappingsReadBeforeItAndLogsAWarning() throws Exception {
		PerseusPreferencesTest.keepPreferencesInMemory();
		// Reflection replaces InternalPlatform's private preferencesTracker so that, outside OSGi,
		// preference lookups reach PreferencesService.getDefault().
		Field preferences = InternalPlatform.class.getDeclaredField("preferencesTracker");
		preferences.setAccessible(true);
		preferences.set(InternalPlatform.getDefault(),
				PerseusPreferencesTest.tracker(IPreferencesService.class, PreferencesService.getDefault()));
		Field bundle = Plugin.class.getDeclaredField("bundle"); // a bare bundle for the plug-in's log
		bundle.setAccessible(true);
		// The field is set on a new Implementation; its proxy bundle answers getSymbolicName with
		// PLUGIN_ID and null to every other call.
		bundle.set(new PerseusClientPlugin.Implementation(), PerseusPreferencesTest.proxy(Bundle.class,
				(p, m, a) -> "getSymbolicName".equals(m.getName()) ? PerseusClientPlugin.PLUGIN_ID : null));
		// the third entry lacks the comma before it
		InstanceScope.INSTANCE.getNode("fr.brarivan.perseus.client").put("perseus.drop.mappings",
				"[" + mapping("https://rm", "https://rm/.*") + "," + mapping("https://ccm", "https://ccm/.*") + " "
						+ mapping("https://qm", "https://qm/.*") + "]");
		Traceability traceability = TraceabilityFactory.eINSTANCE.createTraceability();
		// There is one repository per mapped URL, in the preference's order, so the expected lists
		// line up as rm, ccm, qm.
		for (String url : List.of("https://rm", "https://ccm", "https://qm")) {
			ArtifactRepository repo = TraceabilityFactory.eINSTANCE.createArtifactRepository();
			repo.setUrl(url);
			traceability.getRepositories().add(repo);
		}

		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The autoflushing stream makes the captured text complete when it is read, and restoring
		// System.out in finally keeps later output on the console even if accept throws.
		System.setOut(new PrintStream(log, true));
		try {
			new ArtifactRepositoryUrlMatchingSettingsInitializer().accept(DomainInitializerTest.context(traceability));
		} finally {
			System.setOut(out);
		}
		// rm and ccm each get their one regex; qm, whose entry follows the missing comma, gets an
		// empty list.
		assertEquals(List.of(List.of("https://rm/.*"), List.of("https://ccm/.*"), List.of()),
				traceability.getRepositories().stream()
						.map(r -> r.getUrlPatterns().stream().map(UrlPattern::getPattern).toList()).toList());
		// The captured log is also the failure message, so a mismatch shows what was printed.
		assertTrue(log.toString().contains("Unable to retrieve old preference for URL Matching Settings."), log.toString());
	}
}
