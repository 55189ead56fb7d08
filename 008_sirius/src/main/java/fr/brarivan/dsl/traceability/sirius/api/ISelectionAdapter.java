package fr.brarivan.dsl.traceability.sirius.api;

import org.eclipse.emf.ecore.EObject;

/**
 * Selection adapter. This extensible mechanism allows to handle more than
 * <code>IOriginalTrace</code> instances and allows to extend case detection and
 * computation of the targeted object.
 */
public interface ISelectionAdapter {

	/**
	 * Check if this adapter can be applied to the given input.
	 * 
	 * @param source
	 *            selection to test.
	 * @return <code>true</code> if the adapter can handle the given input,
	 *         <code>false</code> otherwise.
	 */
	boolean test(EObject source);

	/**
	 * Computes the object referenced by the given selection. For example, an
	 * <code>IOriginalTrace</code> would resolve to the target of its
	 * <code>getTraceableElement</code> while an <code>EObject</code> from a
	 * Sirius model would be directly mapped to the current selection.
	 * 
	 * @param source
	 *            selection to adapt.
	 * @return selected object referenced by the <code>source</code>.
	 */
	EObject adapt(EObject source);
}
