/*
 * Checks that once the listener knows of a session, adding a traceability resource to that session
 * selects the traceability viewpoint and no other. The session is handed to the listener before
 * the resource is added, so the listener sees the addition.
 */
package fr.brarivan.perseus.client.capella.traceability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.sirius.TestSessions;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.tools.api.command.semantic.AddSemanticResourceCommand;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.junit.jupiter.api.Test;

/** Adding a .traceability resource to a session selects the traceability viewpoint. */
class TraceabilitySessionListenerTest {

	@Test
	void addingATraceabilityResourceSelectsTheTraceabilityViewpoint() throws Exception {
		// The viewpoint of 003's description/traceability.odesign, as its activator registers it.
		URIConverter.URI_MAP.put(URI.createPlatformPluginURI("fr.brarivan.dsl.traceability.capella.design/", true),
				URI.createFileURI(new File("../003_design").getCanonicalPath() + "/"));
		ViewpointRegistry.getInstance().registerFromPlugin("fr.brarivan.dsl.traceability.capella.design/description/traceability.odesign");
		Session session = TestSessions.open(Map.of());
		// Called directly, as it is for a session the host opens.
		new TraceabilitySessionListener().notifyAddSession(session);
		URI traceabilityURI = session.getSessionResource().getURI().trimSegments(1).appendSegment("t.traceability");
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		// Any extension gets the XMI factory, so the .traceability file is written as XMI.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = resourceSet.createResource(traceabilityURI);
		resource.getContents().add(TraceabilityFactory.eINSTANCE.createTraceability());
		// Saved before the command, which adds the resource by URI.
		resource.save(null);

		session.getTransactionalEditingDomain().getCommandStack().execute(new AddSemanticResourceCommand(session, traceabilityURI, null));

		// Compared as a whole list, so any other selected viewpoint also fails the test.
		assertEquals(List.of("fr.brarivan.dsl.traceability.capella.vp"),
				session.getSelectedViewpoints(false).stream().map(Viewpoint::getName).toList());
	}
}
