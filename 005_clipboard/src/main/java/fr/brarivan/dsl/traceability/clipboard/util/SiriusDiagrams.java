package fr.brarivan.dsl.traceability.clipboard.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.sequence.SequenceDDiagram;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * Eases work with different {@link EditPart}s easing detection of Sirius-related elements from
 * some user selection, for instance.
 *
 */
public final class SiriusDiagrams {

	private SiriusDiagrams() {
		// Prevents instantiation
	}

	/**
	 * Returns a diagram related to the given <code>element</code>, whether it
	 * <em>is</em> directly a diagram or a diagram element (DNode, DEdge or DContainer).
	 *
	 * @param context
	 *            Either a diagram or a diagram element (or another type of element).
	 * @return The parent diagram, <code>element</code> itself if it is a diagram,
	 *         <code>null</code> otherwise.
	 */
	public static DDiagram getDiagram(EObject context) {
		// A null context, or any type other than these two, yields null because instanceof rejects
		// null.
		DDiagram result = null;
		if (context instanceof DDiagram) {
			result = (DDiagram)context;
		} else if (context instanceof DDiagramElement) {
			result = ((DDiagramElement)context).getParentDiagram();
		}
		return result;
	}

	/**
	 * Returns <code>true</code> if this diagram is a sequence diagram.
	 *
	 * @param context
	 *            Element used to compute the context of current selection.
	 * @return <code>true</code> if this diagram is a sequence diagram.
	 */
	public static boolean isInSequenceDiagram(EObject context) {
		// This is false whenever no diagram is found, including for a null context.
		return getDiagram(context) instanceof SequenceDDiagram;
	}

	/**
	 * Converts given collection of {@link EditPart}s into their corresponding {@link View}
	 * instances. Ordering is preserved.
	 * 
	 * @param editParts
	 *            Edit parts to convert.
	 * @return The converted list of GMF elements.
	 */
	public static List<View> toGmf(Iterable<? extends EditPart> editParts) {
		List<View> result = new ArrayList<>();
		// Edit parts whose model is not a View, and null entries, are skipped, so the result can
		// be shorter than the input. The iterable itself must not be null.
		for (EditPart current : editParts) {
			View view = getGmfElement(current);
			if (view != null) {
				result.add(view);
			}
		}
		return result;
	}

	/**
	 * Returns the value of the model property of the given edit part when it is a {@link View}.
	 *
	 * @param editPart
	 *            An edit part maybe built on a {@link View} model object.
	 * @return The model property of the edit part if it is a {@link View}, <code>null</code>
	 *         otherwise.
	 */
	public static View getGmfElement(EditPart editPart) {
		View result = null;
		if (editPart != null) {
			Object modelElement = editPart.getModel();
			if (modelElement instanceof View) {
				result = (View)modelElement;
			}
		}
		return result;
	}

	/**
	 * Returns the <em>semantic</em> element related to the given <code>view</code>, <em>with
	 * the assumption it's a Sirius model</em>. In general, we'll have to check every returned value,
	 * as semantic element or parts of it may not be available at the time this method is called.
	 *
	 * @param view
	 *            A view from which we search for a Sirius semantic element.
	 * @return The semantic Sirius element related to the given <code>view</code> if available,
	 *         <code>null</code> otherwise.
	 */
	public static DSemanticDecorator getSiriusElement(View view) {
		DSemanticDecorator result = null;
		if (view != null) {
			// Null when the view is null or its element is not a DSemanticDecorator. A returned
			// decorator may still have a null target, so callers check that themselves.
			EObject representedElement = view.getElement();
			if (representedElement instanceof DSemanticDecorator) {
				result = (DSemanticDecorator)representedElement;
			}
		}
		return result;
	}

}
