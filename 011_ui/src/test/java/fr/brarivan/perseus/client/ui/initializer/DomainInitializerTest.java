/*
 * Runs the five domain initializers on one empty traceability model and checks the copied domains.
 * It checks their order and prefixes, that every contained object has a UUID id, that an inverse
 * link type lives in the copy, and the content of the config and jazz_dm domains. mapBundleFile
 * makes the bundle's platform:/plugin URI readable from the build output, and context wraps a
 * model for the initializers. Both are static helpers that other tests in this package call.
 */
package fr.brarivan.perseus.client.ui.initializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IIdentified;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.URIMappingRegistryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each OSLC initializer copies its domain from resources/OSLC_Domains.traceability with fresh ids. */
class DomainInitializerTest {

	/**
	 * JUnit runs this once before the tests here; TraceabilitySettingsRoundTripTest calls it
	 * directly for the same mapping.
	 */
	@BeforeAll
	static void mapBundleFile() {
		// Outside OSGi, platform:/plugin/<this bundle>/ is mapped to the build output.
		TraceabilityPackage.eINSTANCE.eClass();
		// Registering the XMI factory for the traceability extension lets the domain file load
		// without an extension registry.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("traceability", new XMIResourceFactoryImpl());
		// With both URIs ending in a slash, the mapping works as a prefix: every path under the
		// bundle URI resolves to the same path under target/classes. That folder is resolved
		// against the working directory, so the tests must run from the module folder.
		URIMappingRegistryImpl.INSTANCE.put(URI.createPlatformPluginURI("fr.brarivan.perseus.client.ui/", false),
				URI.createFileURI(new File("target/classes").getAbsolutePath() + "/"));
	}

	/**
	 * The context always holds the given traceability and a null session, so an initializer run
	 * through it must not need a session.
	 */
	static ITraceabilityInitializerContext context(Traceability traceability) {
		return new ITraceabilityInitializerContext() {
			public Optional<Traceability> getTraceability() {
				return Optional.of(traceability);
			}

			public Session getSession() {
				return null;
			}
		};
	}

	@Test
	void copiesEachDomainWithFreshIds() {
		Traceability traceability = TraceabilityFactory.eINSTANCE.createTraceability();
		// Each initializer is tested, accepted and tested again against the same model, so the
		// domain list grows in the order of this list.
		for (AbstractDomainInitializer initializer : List.of(new OslcRMInitializer(), new OslcCMInitializer(),
				new OslcQMInitializer(), new OslcConfigInitializer(), new JazzDmLinkTypesInitializer())) {
			assertTrue(initializer.test(context(traceability)));
			initializer.accept(context(traceability));
			assertFalse(initializer.test(context(traceability)), "not offered again once the domain is there");
		}
		assertEquals(List.of("oslc_rm", "oslc_cm", "oslc_qm", "oslc_config", "jazz_dm"),
				traceability.getDomains().stream().map(Domain::getPrefix).toList());
		// The file's ids are names ("rm.satisfies"): the copies carry fresh UUIDs instead.
		traceability.eAllContents().forEachRemaining(o -> UUID.fromString(((IIdentified) o).getId()));

		Domain rm = traceability.getDomains().get(0);
		LinkType satisfies = rm.getOwnedLinkTypes().stream().filter(l -> "satisfies".equals(l.getName())).findFirst().get();
		assertEquals("http://open-services.net/ns/rm#satisfies", satisfies.getUri());
		// The inverse is checked through its container, which is rm only if the copy points at the
		// copied link type rather than the one from the file.
		assertSame(rm, satisfies.getInverse().eContainer(), "the inverse is the copied one");
		// The type the fetch handler requires (EnsureModelConfigurationUriRunnable).
		assertTrue(traceability.getDomains().get(3).getOwnedArtifactTypes().stream()
				.anyMatch(t -> "http://open-services.net/ns/config#Configuration".equals(t.getUri())));
		// Index 4 is jazz_dm, by the order asserted above.
		assertFalse(traceability.getDomains().get(4).getOwnedLinkTypes().isEmpty());
	}
}
