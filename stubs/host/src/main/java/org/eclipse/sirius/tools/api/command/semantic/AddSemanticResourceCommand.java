/*
 * Stand-in for Sirius' AddSemanticResourceCommand (Sirius is not served by any registry): adds a
 * resource to the session's semantic resources (the DAnalysis' semanticResources) and loads it.
 */
package org.eclipse.sirius.tools.api.command.semantic;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DAnalysis;

public class AddSemanticResourceCommand extends RecordingCommand {

	private final Session session;

	private final URI semanticResourceURI;

	public AddSemanticResourceCommand(Session session, URI semanticResourceURI, IProgressMonitor monitor) {
		super(session.getTransactionalEditingDomain(), "Add semantic resource"); //$NON-NLS-1$
		this.session = session;
		this.semanticResourceURI = semanticResourceURI;
	}

	@Override
	protected void doExecute() {
		for (EObject root : session.getSessionResource().getContents()) {
			if (root instanceof DAnalysis) {
				ResourceDescriptor descriptor = new ResourceDescriptor(semanticResourceURI);
				if (!((DAnalysis) root).getSemanticResources().contains(descriptor)) {
					((DAnalysis) root).getSemanticResources().add(descriptor);
				}
				break;
			}
		}
		session.getSemanticResources(); // loads it
	}
}
