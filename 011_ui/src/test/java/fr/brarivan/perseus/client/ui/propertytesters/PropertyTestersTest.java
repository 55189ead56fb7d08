/*
 * Exercises the session-open, is-connected and is-publishing property testers against one proxy
 * session registered in SessionManagerImpl, first open and then closed. The file, the session
 * resource and a PerseusSessionUtil override tie the IFile to that session, and a job registry
 * proxy reports job-1 as running. Flipping the open field changes the session's isOpen answer
 * without rebuilding anything. The session is removed from the manager in finally, so no session
 * is left over for other tests.
 */
package fr.brarivan.perseus.client.ui.propertytesters;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IPublicationResultJobRegistry;
import fr.brarivan.perseus.client.util.PerseusSessionUtil;

import host.standins.sirius.SessionManagerImpl;

import java.lang.reflect.Proxy;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.Test;

/** The testers enabling the session-file menu entries, on an open and then a closed session. */
class PropertyTestersTest {

	/**
	 * The session proxy reads this on each isOpen call, so the test closes the session by
	 * assignment.
	 */
	private boolean open = true;

	private final Resource sessionResource = new ResourceImpl(URI.createURI("platform:/resource/p/model.aird"));

	/**
	 * The file proxy equals only itself and hashes to 1; every other call returns null.
	 */
	private final IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
			(p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 1 : null);

	@Test
	void answersOnOpenAndClosedSession() {
		Traceability traceability = TraceabilityFactory.eINSTANCE.createTraceability();
		// A model URI and a pending publication with job id job-1 give the testers a connected,
		// publishing model to report on.
		traceability.setModelUri("http://localhost:8080/projects/4c7e9a52-0a7b-4b7e-9d4e-3f4f5b2d6a11/edit/7");
		traceability.setPendingPublication(TraceabilityFactory.eINSTANCE.createPublication());
		traceability.getPendingPublication().setJobId("job-1");
		// The session adapts to its traceability strategy by being one.
		Session session = (Session) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Session.class, ITraceabilityStrategy.class }, (p, m, a) -> switch (m.getName()) {
				case "isOpen" -> open;
				case "getSessionResource" -> sessionResource;
				case "findTraceability" -> Optional.of(traceability);
				case "equals" -> p == a[0];
				case "hashCode" -> 2;
				default -> null;
				});
		PerseusSessionUtil sessionSupport = new PerseusSessionUtil() {
			@Override
			public IFile getFile(Resource resource) {
				// Only the session resource maps to the file; any other resource gets null.
				return resource == sessionResource ? file : null;
			}
		};
		IPublicationResultJobRegistry jobs = (IPublicationResultJobRegistry) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IPublicationResultJobRegistry.class },
				(p, m, a) -> "job-1".equals(a[0]));
		SessionOpenPropertyTester sessionOpen = new SessionOpenPropertyTester(sessionSupport);
		IsConnectedPropertyTester connected = new IsConnectedPropertyTester(sessionSupport);
		IsPublishingPropertyTester publishing = new IsPublishingPropertyTester(sessionSupport, jobs);

		SessionManagerImpl.get().add(session);
		try {
			assertTrue(sessionOpen.test(file, "sessionOpen", null, null));
			// The fourth argument is the expected value, and null acts as true. On the open
			// session, null and true both give true. Once the session is closed, null gives false
			// while false gives true.
			assertTrue(connected.test(file, "isConnected", null, true));
			assertTrue(publishing.test(file, "isPublishing", null, null));
			assertTrue(publishing.test(file, "isPublishJobRunning", null, null));
			assertFalse(publishing.test(file, "isPublishJobRunning", null, false));
			// A plain String receiver, not an IFile, gives false.
			assertFalse(sessionOpen.test("model.aird", "sessionOpen", null, null));

			open = false;
			assertFalse(sessionOpen.test(file, "sessionOpen", null, null));
			assertTrue(sessionOpen.test(file, "sessionOpen", null, false));
			assertFalse(connected.test(file, "isConnected", null, null));
			assertFalse(publishing.test(file, "isPublishing", null, null));
			// With the session closed, isPublishJobRunning matches the expected value false even
			// though the registry still reports job-1.
			assertTrue(publishing.test(file, "isPublishJobRunning", null, false));
		} finally {
			// The removal runs even when an assertion fails, keeping the shared session manager
			// empty for other tests.
			SessionManagerImpl.get().remove(session);
		}
	}
}
