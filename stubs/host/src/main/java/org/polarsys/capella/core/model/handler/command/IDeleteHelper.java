/*
 * Stand-in for Capella's IDeleteHelper (Capella is not served by any registry): a contribution to
 * extension point org.polarsys.capella.core.model.handler.deleteCommandProvider (attribute class).
 * The stand-in host has no delete action, so nothing here reads the contributions.
 */
package org.polarsys.capella.core.model.handler.command;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface IDeleteHelper {

	Collection<?> getExpandedSelection(Collection<?> selection);

	boolean isDeleteSemanticStructure(EObject sourceObject, EObject linkObject, EStructuralFeature feature);

	boolean isDeleteElement(EObject sourceObject, EObject linkObject, EStructuralFeature feature);

	Collection<EObject> getAdditionalElements(EObject sourceObject, EObject linkObject, EStructuralFeature feature);

	Collection<Command> getAdditionalCommands(EObject sourceObject, EObject linkObject, EStructuralFeature feature);
}
