/*
 * Stand-in for Sirius' ChangeLayerActivationCommand (Sirius is not served by any registry): a
 * recording command that activates the layer on the diagram, or deactivates it if it is active.
 */
package org.eclipse.sirius.diagram.tools.api.command;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.description.Layer;

public class ChangeLayerActivationCommand extends RecordingCommand {

	private final DDiagram diagram;

	private final Layer layer;

	public ChangeLayerActivationCommand(TransactionalEditingDomain domain, DDiagram diagram, Layer layer,
			IProgressMonitor monitor) {
		super(domain, "Change layer activation"); //$NON-NLS-1$
		this.diagram = diagram;
		this.layer = layer;
	}

	@Override
	protected void doExecute() {
		if (diagram.getActivatedLayers().contains(layer)) {
			diagram.getActivatedLayers().remove(layer);
		} else {
			diagram.getActivatedLayers().add(layer);
		}
	}
}
