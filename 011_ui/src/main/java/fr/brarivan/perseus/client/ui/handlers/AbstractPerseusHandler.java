package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.util.PerseusEObjectUtil;

import java.util.Optional;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sirius.business.api.session.Session;

/**
 * Abstract handler that provides basic method to find the current session.
 * 
 */
public abstract class AbstractPerseusHandler extends AbstractHandler {

	/** The session support to use. */
	private final ISessionSupport sessionSupport;

	/**
	 * Instantiates a new abstract perseus handler using the Perseus client plug-in's session support provider.
	 */
	public AbstractPerseusHandler() {
		// Uses the plug-in's session support. The other constructor lets a different one be
		// supplied.
		this(PerseusClientPlugin.getPlugin().getSessionSupport());
	}

	/**
	 * @param sessionSupport
	 *            the session support to use
	 */
	public AbstractPerseusHandler(ISessionSupport sessionSupport) {
		super();
		this.sessionSupport = sessionSupport;
	}

	/**
	 * Gets the current session.
	 * 
	 * @param selection
	 *            the current selection or null
	 * @return the current session, or an empty optional if none is found
	 */
	public Optional<Session> findSession(ISelection selection) {
		// Only the first element of a non-empty StructuredSelection is examined. Any other
		// selection gives an empty result.
		Optional<Session> result = Optional.empty();
		if (selection instanceof StructuredSelection && !selection.isEmpty()) {
			Object element = ((StructuredSelection) selection).getFirstElement();
			// Lookup order: a direct Session adapter, then the open session of an adapted IFile,
			// then the session of the element's target EObject.
			Session adapter = Adapters.adapt(element, Session.class);

			if (adapter != null) {
				result = Optional.of(adapter);
			} else {

				IFile iFile = Adapters.adapt(element, IFile.class);
				result = Optional.ofNullable(iFile).flatMap(sessionSupport::findOpenSession);

				if(!result.isPresent()) {
					result = PerseusEObjectUtil.getTargetEObject(element).flatMap(o -> Session.of(o));
				}
			}
		}
		return result;
	}
}
