/*
 * Builds a Sirius session on disk for a test. It writes an aird resource holding one DAnalysis
 * into a new temporary directory and opens the session from that file through SessionManager. It
 * then creates one semantic resource beside the aird for each map entry and lists each one as a
 * semantic resource of the analysis. Finally it saves every resource in the session's set and
 * returns the session, still open.
 */
package fr.brarivan.dsl.traceability.sirius;

import host.standins.emf.StandInPackages;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.viewpoint.DAnalysis;

/** Test fixture (also used by the tests of 003, 004 and 010): a session opened on a temporary folder. */
public final class TestSessions {

	private TestSessions() {
	}

	/** Opens a new session whose semantic resources are the given roots, one file per name. */
	public static Session open(Map<String, EObject> rootsByFileName) throws IOException {
		// Each call makes its own temporary directory, so sessions from separate calls never share
		// files.
		URI aird = URI.createFileURI(Files.createTempDirectory("session").resolve("test.aird").toString());
		Resource airdResource = StandInPackages.newResourceSet().createResource(aird);
		airdResource.getContents().add(StandInPackages.create("DAnalysis"));
		// The session is opened from this file, so the DAnalysis must be stored before its first
		// root is read back and cast.
		airdResource.save(null);
		Session session = SessionManager.INSTANCE.getSession(aird, new NullProgressMonitor());
		DAnalysis analysis = (DAnalysis) session.getSessionResource().getContents().get(0);
		for (Map.Entry<String, EObject> entry : rootsByFileName.entrySet()) {
			// The file sits beside the aird: for the key "test.traceability", ".../test.aird"
			// becomes ".../test.traceability".
			URI uri = aird.trimSegments(1).appendSegment(entry.getKey());
			// The resource is created in the session's own resource set, so the roots belong to
			// the session's editing domain.
			session.getTransactionalEditingDomain().getResourceSet().createResource(uri).getContents().add(entry.getValue());
			analysis.getSemanticResources().add(new ResourceDescriptor(uri));
		}
		// This saves every resource in the set, the aird included, so the new semantic resource
		// list and the semantic files all reach disk.
		for (Resource resource : session.getTransactionalEditingDomain().getResourceSet().getResources()) {
			resource.save(null);
		}
		return session;
	}
}
