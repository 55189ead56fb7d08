/*
 * Stand-in for Sirius' CommandContext (Sirius is not served by any registry): the semantic element
 * and representation a model operation works on.
 */
package org.eclipse.sirius.tools.api.command;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DRepresentation;

public class CommandContext {

	private final EObject currentTarget;

	private final DRepresentation representation;

	public CommandContext(EObject currentTarget, DRepresentation representation) {
		this.currentTarget = currentTarget;
		this.representation = representation;
	}

	public EObject getCurrentTarget() {
		return currentTarget;
	}

	public DRepresentation getRepresentation() {
		return representation;
	}
}
