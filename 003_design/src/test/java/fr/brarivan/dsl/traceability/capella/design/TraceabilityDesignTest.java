/*
 * Tests the diagram services, the delete helper and the viewpoint registration against one
 * SampleSession shared by all tests. openSession runs once. It feeds a private extension registry
 * with two plugin.xml files, loads the selection adapters, starts the client activator and
 * registers the strategy adapter factory, all before the session is opened, because only sessions
 * opened afterwards get their strategy. The link creation test removes the link it adds, so the
 * other tests still see only l1 and l2 whatever order they run in.
 */
package fr.brarivan.dsl.traceability.capella.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.capella.design.services.TraceabilityServices;
import fr.brarivan.dsl.traceability.capella.design.utils.TraceabilityUtils;
import fr.brarivan.dsl.traceability.sirius.SampleSession;
import fr.brarivan.dsl.traceability.sirius.TestWorkbench;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.traceability.TraceabilityStrategyAdapterFactory;
import host.standins.emf.StandInPackages;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Diagram services, the traceability viewpoint and the delete helper. Creating a link with a diagram
 * tool asks the workbench for a shell: run under xvfb-run.
 */
class TraceabilityDesignTest {

	/**
	 * Key passed both when creating the registry and with each contribution; the same object is
	 * needed for both.
	 */
	private static final Object TOKEN = new Object();

	/**
	 * Shared by every test, so each test must leave it as it found it.
	 */
	private static SampleSession s;

	@BeforeAll
	static void openSession() throws Exception {
		// The plug-in registrations of 008 (extension points) and of this plug-in (contributions).
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
		// Makes this registry the default, so code reading extensions through RegistryFactory sees
		// the contributions added next.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		contribute(registry, TraceabilitySiriusPlugin.PLUGIN_ID, "../008_sirius/plugin.xml");
		contribute(registry, TraceabilityDesignPlugin.PLUGIN_ID, "plugin.xml");
		// An anonymous subclass whose initializer calls loadSelectionAdapters, once the registry
		// holds the contributions.
		new TraceabilitySiriusPlugin.Implementation() {
			{
				loadSelectionAdapters();
			}
		};
		// 009's activator and adapter factory give each session opened from now on its strategy.
		new PerseusClientPlugin.Implementation().start(TestWorkbench.bundleContext());
		AdapterManager.getDefault().registerAdapters(new TraceabilityStrategyAdapterFactory(), Session.class);
		// Opened last, after the adapter factory is registered, so the session gets its strategy.
		s = new SampleSession();
	}

	@Test
	void servicesGiveTheArtifactsAndLinksOfAnElement() {
		TraceabilityServices services = new TraceabilityServices();
		// Compares as sets, so only which artifacts are available is checked, not their order.
		assertEquals(Set.of(s.a1, s.a2), Set.copyOf(services.getAllAvailableArtifacts(s.c)));
		// The part stands for its type (selection adapter contributed by this plug-in).
		assertEquals(List.of(s.a1, s.a2), services.getAllLinkedArtifactsForElement(s.p));
		// On a diagram showing the part, a link of the component also ends on the part.
		DSemanticDiagram diagram = (DSemanticDiagram) StandInPackages.create("DSemanticDiagram");
		// A diagram element whose target is the part, so the diagram shows p.
		EObject partNode = StandInPackages.create("DDiagramElement");
		SampleSession.set(partNode, "target", s.p);
		SampleSession.set(diagram, "ownedDiagramElements", List.of(partNode));
		// l1 goes from model to artifact, so its only target is a1. l2 goes to the model, so it
		// ends on c and also on the part p shown on this diagram.
		assertEquals(List.of(s.a1), services.getLinkTargets(s.l1, diagram));
		assertEquals(List.of(s.c, s.p), services.getLinkTargets(s.l2, diagram));
	}

	@Test
	void createTraceabilityLinkBetweenAnElementAndAnArtifact() throws Exception {
		TestWorkbench.fake(); // the link service asks it for its display's active shell
		TraceabilityServices services = new TraceabilityServices();

		// Linking the component to a requirement artifact picks satisfies, the only link type the
		// repository's range allows for components, with direction model to artifact.
		ILink link = services.createTraceabilityLink(s.c, s.a2);

		assertSame(s.a2, link.getArtifact());
		assertSame(s.c, link.getModelObject());
		assertSame(s.satisfies, link.getType());
		assertEquals(LinkDirection.MODEL_TO_ARTIFACT, link.getDirection());
		// Removing the link restores the shared session for the other tests; remove returning true
		// also proves the artifact owns the new link.
		assertTrue(s.a2.getOwnedLinks().remove(link));
		// Two artifacts cannot be linked, since neither end is a model element.
		assertThrows(IllegalArgumentException.class, () -> services.createTraceabilityLink(s.a1, s.a2));
	}

	@Test
	void deleteHelperExpandsTheDeletionToTheElementsLinks() {
		// Deleting c expands to both links whose model object is c.
		assertEquals(Set.of(s.c, s.l1, s.l2),
				Set.copyOf(new TraceabilityCapellaDeleteHelper().getExpandedSelection(List.of(s.c))));
	}

	@Test
	void activatorRegistersTheViewpointWhoseLayerAppliesToDiagrams() throws Exception {
		// Maps this plug-in's platform URIs onto the working directory, so files referenced by
		// plugin URI are read from disk.
		URIConverter.URI_MAP.put(URI.createPlatformPluginURI(TraceabilityDesignPlugin.PLUGIN_ID + "/", true),
				URI.createFileURI(new File("").getAbsolutePath() + "/"));
		// A context whose getters return a bundle, and that bundle answers null to every getter.
		// This is enough for start and stop here.
		BundleContext context = proxy(BundleContext.class, proxy(Bundle.class, null));
		TraceabilityDesignPlugin.Implementation activator = new TraceabilityDesignPlugin.Implementation();
		activator.start(context);
		Viewpoint viewpoint = ViewpointRegistry.getInstance().getViewpoint(URI.createURI(
				"viewpoint://plugin/fr.brarivan.dsl.traceability.capella.design/fr.brarivan.dsl.traceability.capella.vp"));
		activator.stop(context); // strings then come from plugin.properties on the class path again
		// Activating the viewpoint on the session is what makes the viewpoint check below return
		// true.
		s.session.createView(viewpoint, List.of(), new NullProgressMonitor());
		DSemanticDiagram diagram = (DSemanticDiagram) StandInPackages.create("DSemanticDiagram");
		// The diagram gets a description, so the layer lookup has a description to search.
		SampleSession.set(diagram, "description", StandInPackages.create("DiagramDescription"));

		assertTrue(TraceabilityUtils.isTraceabilityViewpointActive(s.c));
		assertEquals(TraceabilityDesignPlugin.TRACEABILITY_LAYER_ID,
				TraceabilityUtils.getTraceabilityLayer(s.session, diagram).get().getName());
		assertTrue(TraceabilityUtils.getActivateTraceabilityLayerCommand(s.session, diagram).isPresent());
	}

	/**
	 * Each contribution is made under the given id, with the same token as the registry.
	 */
	private static void contribute(IExtensionRegistry registry, String id, String pluginXml) throws Exception {
		registry.addContribution(new FileInputStream(pluginXml), new RegistryContributor(id, id, null, null), false, id,
				null, TOKEN);
	}

	/** An object of that interface answering value to every getter, null otherwise (OSGi is not running). */
	private static <T> T proxy(Class<T> type, Object value) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(o, method, args) -> method.getName().startsWith("get") ? value : null));
	}
}
