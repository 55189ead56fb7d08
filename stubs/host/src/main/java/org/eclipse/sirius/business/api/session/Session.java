/*
 * Stand-in for Sirius' Session (Sirius is not served by any registry): an opened session file (a
 * DAnalysis) with its semantic resources, selected views/viewpoints and transactional editing
 * domain. Implemented by DAnalysisSessionImpl; opened through SessionManager.getSession(URI, monitor).
 */
package org.eclipse.sirius.business.api.session;

import java.util.Collection;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public interface Session {

	/** The open session holding this object's resource. */
	static Optional<Session> of(EObject eObject) {
		return Optional.ofNullable(SessionManager.INSTANCE.getSession(eObject));
	}

	/** The session's id: its session file URI. */
	String getID();

	boolean isOpen();

	/** Loads the session file and its semantic resources, then tells the SessionManager's listeners. */
	void open(IProgressMonitor monitor);

	/** Saves the changed resources of the session (workspace or file URIs only). */
	void save(IProgressMonitor monitor);

	SessionStatus getStatus();

	Resource getSessionResource();

	Collection<Resource> getSemanticResources();

	Collection<Resource> getAllSessionResources();

	Collection<Resource> getSrmResources();

	TransactionalEditingDomain getTransactionalEditingDomain();

	Collection<Viewpoint> getSelectedViewpoints(boolean includeReferencedAnalysis);

	Collection<DView> getSelectedViews();

	Collection<DView> getOwnedViews();

	void addSelectedView(DView view, IProgressMonitor monitor);

	void createView(Viewpoint viewpoint, Collection<EObject> semanticRoots, IProgressMonitor monitor);

	IInterpreter getInterpreter();

	ModelAccessor getModelAccessor();
}
