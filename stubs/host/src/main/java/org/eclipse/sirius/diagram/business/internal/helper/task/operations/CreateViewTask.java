/*
 * Stand-in for Sirius' CreateViewTask (Sirius is not served by any registry): creates a diagram
 * element for the context's semantic element with the operation's mapping, in the container view
 * its expression names ("var:<name>" = an interpreter variable; otherwise the context's
 * representation), and publishes it under the operation's variable name.
 */
package org.eclipse.sirius.diagram.business.internal.helper.task.operations;

import host.standins.emf.StandInPackages;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.diagram.description.tool.CreateView;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.ecore.extender.business.api.accessor.exception.FeatureNotFoundException;
import org.eclipse.sirius.ecore.extender.business.api.accessor.exception.MetaClassNotFoundException;
import org.eclipse.sirius.tools.api.command.CommandContext;

public class CreateViewTask {

	private final CommandContext context;

	private final CreateView operation;

	private final IInterpreter interpreter;

	public CreateViewTask(CommandContext context, ModelAccessor accessor, CreateView operation,
			IInterpreter interpreter) {
		this.context = context;
		this.operation = operation;
		this.interpreter = interpreter;
	}

	public void execute() throws MetaClassNotFoundException, FeatureNotFoundException {
		String expression = (String) operation.eGet(operation.eClass().getEStructuralFeature("containerViewExpression")); //$NON-NLS-1$
		Object container = expression != null && expression.startsWith("var:") //$NON-NLS-1$
				? interpreter.getVariable(expression.substring(4))
				: context.getRepresentation();
		EStructuralFeature children = container instanceof EObject
				? ((EObject) container).eClass().getEStructuralFeature("ownedDiagramElements") //$NON-NLS-1$
				: null;
		if (children == null) {
			throw new FeatureNotFoundException("No container view for " + expression); //$NON-NLS-1$
		}
		EObject created = StandInPackages.create("DDiagramElement"); //$NON-NLS-1$
		created.eSet(created.eClass().getEStructuralFeature("target"), context.getCurrentTarget()); //$NON-NLS-1$
		created.eSet(created.eClass().getEStructuralFeature("mapping"), //$NON-NLS-1$
				operation.eGet(operation.eClass().getEStructuralFeature("mapping"))); //$NON-NLS-1$
		@SuppressWarnings("unchecked")
		List<EObject> list = (List<EObject>) ((EObject) container).eGet(children);
		list.add(created);
		interpreter.setVariable(operation.getVariableName(), created);
	}
}
