package fr.brarivan.perseus.client.ui.drop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.dsl.traceability.sirius.SampleSession;
import fr.brarivan.dsl.traceability.sirius.TestWorkbench;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.traceability.TraceabilityStrategyAdapterFactory;
import fr.brarivan.sirius.texttransfer.drop.support.SiriusTextTransferDropSupportPlugin;
import fr.brarivan.sirius.texttransfer.drop.support.drop.DropUtils;
import host.standins.emf.StandInPackages;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Paste and drop of an artifact URL on a diagram element (the host's diagram editor is not rebuilt): an artifact URL
 * dropped on it (as the diagram drop listener hands it to DropUtils.getEMFCommand) or pasted on it
 * (through the paster of this plug-in) links the element's target to that artifact. Needs a
 * display: run under xvfb-run.
 */
class PerseusDropSupportTest {

	private static final Object TOKEN = new Object();

	@BeforeAll
	static void registerPlugins() throws Exception {
		// The extension points of 008 and 012, and this plug-in's drop support contribution (B6).
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		contribute(registry, TraceabilitySiriusPlugin.PLUGIN_ID, "../008_sirius/plugin.xml");
		contribute(registry, SiriusTextTransferDropSupportPlugin.PLUGIN_ID, "../012_support/plugin.xml");
		contribute(registry, "fr.brarivan.perseus.client.ui", "plugin.xml");
		new TraceabilitySiriusPlugin.Implementation() {
			{
				loadSelectionAdapters();
				loadDropCommandContributors();
			}
		};
		// What 012's activator does once the workbench runs.
		Method register = SiriusTextTransferDropSupportPlugin.Implementation.class
				.getDeclaredMethod("registerTextTransferDropSupportExtensions");
		register.setAccessible(true);
		register.invoke(new SiriusTextTransferDropSupportPlugin.Implementation());
		// 009's activator and adapter factory give each session opened from now on its strategy.
		new PerseusClientPlugin.Implementation().start(TestWorkbench.bundleContext());
		AdapterManager.getDefault().registerAdapters(new TraceabilityStrategyAdapterFactory(), Session.class);
	}

	@Test
	void droppingAnArtifactUrlOnADiagramElementLinksItsTarget() throws Exception {
		SampleSession s = new SampleSession();
		EObject node = showComponentOnDiagram(s);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setData(node); // as SiriusDiagramTextTransferDropTargetListener.getCommand does
			DropTargetEvent event = TestWorkbench.dropEvent(shell);
			event.currentDataType = TextTransfer.getInstance().getSupportedTypes()[0];
			event.data = "https://alm/web#req=2";

			s.session.getTransactionalEditingDomain().getCommandStack().execute(DropUtils.getEMFCommand(event));
		} finally {
			shell.dispose();
		}

		assertLinkedToA2(s);
	}

	@Test
	void pastingAnArtifactUrlOnADiagramElementLinksItsTarget() throws Exception {
		SampleSession s = new SampleSession();
		EObject node = showComponentOnDiagram(s);
		// What PasteUrlAction does with the paster the registry finds for the selected element.
		PerseusTraceabilityLinkPaster paster = new PerseusTraceabilityLinkPaster();
		assertTrue(paster.canApply(node, "https://alm/web#req=2"));
		Shell shell = new Shell(Display.getDefault());
		try {
			s.session.getTransactionalEditingDomain().getCommandStack().execute(
					paster.getPasteCommand(node, "https://alm/web#req=2", shell, new NullProgressMonitor()).get());
		} finally {
			shell.dispose();
		}

		assertLinkedToA2(s);
	}

	/** A published model whose repository recognises the URLs of a2, and a diagram element showing c. */
	private static EObject showComponentOnDiagram(SampleSession s) {
		((Traceability) s.repository.eContainer()).setModelUri("http://127.0.0.1/projects/p/edit/1");
		UrlPattern pattern = TraceabilityFactory.eINSTANCE.createUrlPattern();
		pattern.setPattern("https://alm/web#req=(?<item>\\d+)");
		pattern.setReplacement("https://alm/req/${item}");
		s.repository.getUrlPatterns().add(pattern);
		s.a2.setUrl("https://alm/req/2");
		EObject diagram = StandInPackages.create("DSemanticDiagram");
		EObject node = StandInPackages.create("DDiagramElement");
		SampleSession.set(node, "target", s.c);
		SampleSession.set(diagram, "ownedDiagramElements", List.of(node));
		s.session.getSessionResource().getContents().add(diagram);
		return node;
	}

	private static void assertLinkedToA2(SampleSession s) {
		ILink link = s.a2.getOwnedLinks().get(1);
		assertSame(s.c, link.getModelObject());
		assertSame(s.satisfies, link.getType());
		assertEquals(LinkDirection.MODEL_TO_ARTIFACT, link.getDirection());
	}

	private static void contribute(IExtensionRegistry registry, String id, String pluginXml) throws Exception {
		registry.addContribution(new FileInputStream(pluginXml), new RegistryContributor(id, id, null, null), false, id,
				null, TOKEN);
	}
}
