/*
 * Base class for drop supports that accept a drop when the data of the item under the cursor, or
 * failing that of the widget, resolves to a semantic element the subclass supports. Resolution
 * unwraps Sirius representation elements (DSemanticDecorator) to their semantic target, so
 * subclasses only need to decide which model elements qualify.
 */
package fr.brarivan.sirius.texttransfer.drop.support.drop;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.eclipse.swt.dnd.DropTargetEvent;

public abstract class AbstractTextTransferDropSupport implements ITextTransferDropSupport {

	/**
	 * The item is tested first and the widget second; either one being supported is enough.
	 */
	public boolean isSupportedDropEvent(DropTargetEvent event) {
		boolean supported = false;
		if ((event.item != null && isSupportedDropTargetElement(event.item.getData()))
				|| (event.widget != null && isSupportedDropTargetElement(event.widget.getData()))) {
			supported = true;
		}
		return supported;
	}

	protected boolean isSupportedDropTargetElement(final Object target) {
		boolean result = false;
		Optional<EObject> resolved = resolveSemanticTarget(target);
		if (resolved.isPresent()) {
			result = isSupportedSemanticElement(resolved.get());
		}
		return result;
	}

	/**
	 * Data that is not an EObject, including null, gives an empty result, and so does a decorator
	 * whose target is null.
	 */
	protected Optional<EObject> resolveSemanticTarget(Object target) {
		EObject candidate = null;
		if (target instanceof EObject) {
			if (target instanceof DSemanticDecorator) {
				DSemanticDecorator decorator = (DSemanticDecorator) target;
				candidate = decorator.getTarget();
			} else {
				candidate = (EObject) target;
			}
		}
		return Optional.ofNullable(candidate);
	}

	protected abstract boolean isSupportedSemanticElement(EObject semanticElement);

	/**
	 * Gets the EObject corresponding to the target of the drop event.
	 * 
	 * @param event
	 *            the drop target event.
	 * @return the EObject in the event.
	 */
	public Optional<EObject> getTargetEObject(DropTargetEvent event) {
		// The returned value is the raw data object, not the resolved target, so a decorator is
		// returned as the decorator itself.
		Optional<EObject> result = Optional.empty();
		if (event.item != null && isSupportedDropTargetElement(event.item.getData())) {
			result = Optional.of((EObject) event.item.getData());
		} else if (event.widget != null && isSupportedDropTargetElement(event.widget.getData())) {
			result = Optional.of((EObject) event.widget.getData());
		}
		return result;
	}
}
