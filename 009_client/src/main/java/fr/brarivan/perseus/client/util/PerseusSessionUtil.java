/*
 * Tells whether a workspace file is the session resource of a currently open Sirius session, and
 * finds that session. Both lookups stream over every session SessionManager holds and filter with
 * the predicate from openSessionFile. That predicate delegates to the two-argument check, which
 * maps the session resource back to a workspace file through getFile and compares it with the
 * given file. No state is kept between calls.
 */
package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.api.ISessionSupport;

import java.util.Optional;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;

/**
 * Utility methods for working with open Sirius sessions and their workspace files.
 */
public class PerseusSessionUtil implements ISessionSupport {

    /**
     * File extension of traceability files.
     */
    public static final String TRACEABILITY_FILE_EXTENSION = "traceability";

    /* (non-Javadoc)
     * @see fr.brarivan.perseus.client.api.ISessionSupport#isOpenSessionFile(org.eclipse.core.resources.IFile)
     */
    @Override
    public boolean isOpenSessionFile(IFile iFile) {
        return SessionManager.INSTANCE.getSessions().stream().anyMatch(openSessionFile(iFile));
    }

    /* (non-Javadoc)
     * @see fr.brarivan.perseus.client.api.ISessionSupport#findOpenSession(org.eclipse.core.resources.IFile)
     */
    @Override
    public Optional<Session> findOpenSession(IFile iFile) {
        // When several open sessions match, the first in SessionManager's order wins; when none
        // matches, the Optional is empty.
        return SessionManager.INSTANCE.getSessions().stream().filter(openSessionFile(iFile))
                .findFirst();
    }

    /* (non-Javadoc)
     * @see fr.brarivan.perseus.client.api.ISessionSupport#openSessionFile(org.eclipse.core.resources.IFile)
     */
    @Override
    public Predicate<? super Session> openSessionFile(IFile iFile) {
        return session -> isOpenSessionFile(iFile, session);
    }

    /* (non-Javadoc)
     * @see fr.brarivan.perseus.client.api.ISessionSupport#isOpenSessionFile(org.eclipse.core.resources.IFile, org.eclipse.sirius.business.api.session.Session)
     */
    @Override
    public boolean isOpenSessionFile(IFile iFile, Session session) {
        // Closed sessions fail on isOpen before their resource is resolved. When getFile returns
        // null, equals yields false, so sessions stored outside the workspace never match.
        if (session.isOpen() && iFile.equals(getFile(session.getSessionResource()))) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see fr.brarivan.perseus.client.api.ISessionSupport#getFile(org.eclipse.emf.ecore.resource.Resource)
     */
    @Override
    public IFile getFile(Resource resource) {
        URI uri = resource.getURI();
        if (uri.isPlatformResource()) {
            // With true, escaped characters are decoded, so "platform:/resource/p/a%20b.aird"
            // becomes the path "/p/a b.aird". The root returns a handle for it even if no such
            // file exists.
            IPath filePath = new Path(uri.toPlatformString(true));
            return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
        }
        // URIs that are not platform resources, such as file: URIs, have no workspace file, so
        // callers get null.
        return null;
    }
}
