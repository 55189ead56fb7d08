package fr.brarivan.perseus.client.util;

import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.dsl.traceability.sirius.api.ModelObjectActionTarget;

import java.util.Optional;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.sirius.business.api.query.DRepresentationQuery;
import org.eclipse.sirius.ui.tools.api.views.common.item.ItemWrapper;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * Utility class that resolves the objects targeted by a selection.
 */
public final class PerseusEObjectUtil {
	private PerseusEObjectUtil() {
	}

	/**
	 * Return the EObject to consider on a traceability action using the given
	 * selection.
	 * 
	 * @param o
	 *            the object on which an action was performed.
	 * @return the EObject to consider on a traceability action using the given
	 *         selection.
	 */
	public static Optional<EObject> getTargetEObject(Object o) {
		Optional<EObject> result = Optional.empty();

		// Branch order matters: DRepresentation is tested before DSemanticDecorator, so a
		// representation that is also a decorator is adapted itself rather than resolved to its
		// target. The EObject branch comes last so the more specific types are handled first.
		if (o instanceof EditPart) {
			EditPart editPart = (EditPart) o;
			result = getTargetEObject(editPart.getModel());
		} else if (o instanceof DRepresentation) {
			// The result is empty when adaptSelection returns null.
			result = Optional.of((EObject) o).map(TraceabilitySiriusPlugin.getPlugin()::adaptSelection);
		} else if (o instanceof DSemanticDecorator) {
			DSemanticDecorator dec = (DSemanticDecorator) o;
			result = getTargetEObject(dec.getTarget());
		} else if (o instanceof View) {
			result = getTargetEObject(((View) o).getElement());
		} else if (o instanceof DRepresentationDescriptor) {
			// The representation is returned without going through adaptSelection.
			result = Optional.ofNullable(((DRepresentationDescriptor) o).getRepresentation());
		} else if (o instanceof ItemWrapper) {
			result = getTargetEObject(((ItemWrapper) o).getWrappedObject());
		} else if (o instanceof EObject) {
			result = Optional.of((EObject) o).map(TraceabilitySiriusPlugin.getPlugin()::adaptSelection);
		} else {
			// Anything else is adapted to an EObject and run through this method again; a failed
			// adaptation gives an empty result.
			result = Optional.ofNullable(Adapters.adapt(o, EObject.class)) //
					.flatMap(PerseusEObjectUtil::getTargetEObject);
		}

		return result;
	}

	/**
	 * Return the action target to consider on a traceability action using the
	 * given selection.
	 * 
	 * @param o
	 *            the object on which an action was performed.
	 * @return the action target to consider on a traceability action using the
	 *         given selection.
	 */
	public static Optional<IModelObjectActionTarget> getTarget(Object o) {
		Optional<IModelObjectActionTarget> result = Optional.empty();

		if (o instanceof EditPart) {
			EditPart editPart = (EditPart) o;
			result = getTarget(editPart.getModel());
		} else if (o instanceof DSemanticDecorator) {
			DSemanticDecorator dec = (DSemanticDecorator) o;
			// A representation that is also a decorator is targeted through its descriptor, paired
			// with the decorator; the result is empty when no descriptor is found.
			if (o instanceof DRepresentation) {
				DRepresentation repr = (DRepresentation) o;
				DRepresentationQuery query = new DRepresentationQuery(repr);
				DRepresentationDescriptor representationDescriptor = query.getRepresentationDescriptor();
				result = Optional.ofNullable(representationDescriptor)
						.map((desc) -> ModelObjectActionTarget.of(desc, dec));
			} else {
				// The semantic element is resolved with the same rules as getTargetEObject, then
				// paired with the decorator.
				result = getTargetEObject(dec.getTarget()) //
						.map((semanticTarget) -> ModelObjectActionTarget.of(semanticTarget, dec));
			}
		} else if (o instanceof DRepresentation) {
			DRepresentation repr = (DRepresentation) o;
			DRepresentationQuery query = new DRepresentationQuery(repr);
			DRepresentationDescriptor representationDescriptor = query.getRepresentationDescriptor();
			result = Optional.ofNullable(representationDescriptor).map((desc) -> ModelObjectActionTarget.of(desc));
		} else if (o instanceof View) {
			View view = (View) o;
			result = getTarget(view.getElement());
		} else if (o instanceof DRepresentationDescriptor) {
			DRepresentationDescriptor desc = (DRepresentationDescriptor) o;
			result = Optional.of(ModelObjectActionTarget.of(desc));
		} else if (o instanceof ItemWrapper) {
			result = getTarget(((ItemWrapper) o).getWrappedObject());
		} else if (o instanceof EObject) {
			EObject resolvedTarget = TraceabilitySiriusPlugin.getPlugin().adaptSelection((EObject) o);
			result = Optional.ofNullable(resolvedTarget).map((target) -> ModelObjectActionTarget.of(target));
		} else {
			// Adapted EObjects go back through getTarget so they reach the matching branch above.
			result = Optional.ofNullable(Adapters.adapt(o, EObject.class)) //
					.flatMap(PerseusEObjectUtil::getTarget);
		}

		return result;
	}
}
