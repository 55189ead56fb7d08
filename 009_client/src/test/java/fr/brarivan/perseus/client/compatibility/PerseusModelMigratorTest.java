package fr.brarivan.perseus.client.compatibility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.sirius.TestWorkbench;
import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.traceability.TraceabilityStrategyAdapterFactory;
import host.standins.emf.StandInPackages;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Path;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.description.DAnnotationEntry;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/** Migration of legacy model URIs (the migration runs in a progress dialog: run under xvfb-run). */
class PerseusModelMigratorTest {

	private static final String LEGACY_URI = "http://127.0.0.1/projects/3f6c2b1e-8d4a-4c1f-9a57-2e0b6d9c4a11/edit/1";

	@Test
	void openingASessionWithALegacyModelUriMovesItIntoTheTraceabilityModel(@TempDir Path dir) throws Exception {
		// strings come from plugin.properties while no activator exists
		assertTrue(Messages.Migrate_Perseus_Model.contains("%s"));
		PerseusClientPlugin.Implementation plugin = new PerseusClientPlugin.Implementation();
		Field bundle = Plugin.class.getDeclaredField("bundle"); // a bare bundle for the plug-in's log
		bundle.setAccessible(true);
		bundle.set(plugin, Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? PerseusClientPlugin.PLUGIN_ID : null));
		AdapterManager.getDefault().registerAdapters(new TraceabilityStrategyAdapterFactory(), Session.class);
		TestWorkbench.fake();
		// A session file whose analysis carries the legacy annotation.
		URI aird = URI.createFileURI(dir.resolve("legacy.aird").toString());
		Resource resource = StandInPackages.newResourceSet().createResource(aird);
		DAnalysis analysis = (DAnalysis) StandInPackages.create("DAnalysis");
		DAnnotationEntry annotation = (DAnnotationEntry) StandInPackages.create("DAnnotationEntry");
		annotation.eSet(annotation.eClass().getEStructuralFeature("source"), "http://www.brarivan.fr/perseus/model/URI");
		annotation.getDetails().add(LEGACY_URI);
		analysis.getEAnnotations().add(annotation);
		resource.getContents().add(analysis);
		resource.save(null);

		// As the host tells its contributed session listeners when it opens the session.
		PerseusModelMigrator migrator = new PerseusModelMigrator();
		SessionManager.INSTANCE.addSessionsListener(migrator);
		try {
			SessionManager.INSTANCE.getSession(aird, new NullProgressMonitor());
		} finally {
			SessionManager.INSTANCE.removeSessionsListener(migrator);
		}
		while (Display.getDefault().readAndDispatch()) {
			// runs the queued migration
		}

		// Saved: the traceability model beside the session file holds the URI, the annotation is gone.
		Resource saved = StandInPackages.newResourceSet().getResource(aird, true);
		assertTrue(((DAnalysis) saved.getContents().get(0)).getEAnnotations().isEmpty());
		Resource traceability = saved.getResourceSet().getResource(aird.trimFileExtension().appendFileExtension("traceability"), true);
		assertEquals(LEGACY_URI, ((Traceability) traceability.getContents().get(0)).getModelUri());
	}
}
