package fr.brarivan.perseus.client.api;

import java.util.Optional;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;

/**
 * Finds the open Sirius session that owns a workspace file and maps EMF resources back to
 * workspace files. The single-argument lookups expect a file that is not itself a session
 * resource. findOpenSession reports "no open session" as an empty Optional.
 */
public interface ISessionSupport {

	/**
	 * Checks if the given file is a part of an opened session. The given file should not be directly a session resource.
	 * 
	 * @param file
	 *            The file to look for
	 * @return true if the file is a part of an opened session, false otherwise.
	 */
	boolean isOpenSessionFile(final IFile file);

	/**
	 * Find the open session for the given file. The given file should not be directly a session resource.
	 * 
	 * @param file
	 *            The given file
	 * @return An Optional containing the open session if any, an empty Optional otherwise.
	 */
	Optional<Session> findOpenSession(final IFile file);

	/**
	 * Predicate to know if the file is the resource of the given session.
	 * 
	 * @param file
	 *            The file
	 * @return A predicate to know if the file is the resource of the given session.
	 */
	Predicate<? super Session> openSessionFile(final IFile file);

	/**
	 * Checks if the given file is a part of an opened session.
	 * 
	 * @param file
	 *            The file to look for
	 * @param session
	 *            The session to be checked
	 * @return true if the file is a part of an opened session, false otherwise.
	 */

	boolean isOpenSessionFile(final IFile file, Session session);

	/**
	 * Getter for the file in the workspace corresponding to the given resource.
	 * 
	 * @param resource
	 *            The given resource
	 * @return The file corresponding to the resource.
	 */
	IFile getFile(final Resource resource);

}
