/*
 * Widens a Capella delete selection so that the traceability links of each selected model object
 * are deleted along with it. getExpandedSelection copies the selection into a set and passes it to
 * a helper. The helper looks up the traceability strategy of each EObject, gathers its links in
 * both directions and adds them to the set. The per-feature hooks all answer false or return empty
 * lists.
 */
package fr.brarivan.dsl.traceability.capella.design;

import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.polarsys.capella.core.model.handler.command.IDeleteHelper;

/**
 * Capella delete helper that expands the deleted selection with the traceability links of the
 * selected elements.
 * 
 */
@SuppressWarnings("restriction")
public class TraceabilityCapellaDeleteHelper implements IDeleteHelper {

	@Override
	public Collection<?> getExpandedSelection(Collection<?> selection) {
		// The selection goes into a set, so a link reached from two selected elements is listed
		// only once.
		final Set<Object> expandedSelection = new HashSet<>(selection);
		getAdditionalTraceabilityElements(expandedSelection);
		return expandedSelection;
	}

	/**
	 * Adds to the given set the links in both directions of each {@link EObject} it contains.
	 */
	private void getAdditionalTraceabilityElements(Set<Object> elementsToDelete) {
		final Set<EObject> result = new HashSet<>(0);
		result.addAll(elementsToDelete.stream().filter(elem -> elem instanceof EObject)
				.map(elem -> (EObject) elem).collect(Collectors.toList()));
		// Links go into a separate set and are merged only after the loop. Adding to
		// elementsToDelete while iterating it would throw ConcurrentModificationException.
		for (final Object elementToDelete : elementsToDelete) {
			if (elementToDelete instanceof EObject) {
				final Optional<ITraceabilityStrategy> optTrStrategy = TraceabilityUtil
						.getTraceabilityStrategy((EObject) elementToDelete);
				// An element with no traceability strategy adds nothing.
				if (optTrStrategy.isPresent()) {
					final List<ILink> links = new ArrayList<>();
					links.addAll(optTrStrategy.get().getLinks((EObject) elementToDelete,
							LinkDirection.ARTIFACT_TO_MODEL));
					links.addAll(optTrStrategy.get().getLinks((EObject) elementToDelete,
							LinkDirection.MODEL_TO_ARTIFACT));
					result.addAll(links);
				}
			}
		}
		// The added links are not expanded in turn; only the original selection is scanned.
		elementsToDelete.addAll(result);
	}

	@Override
	public boolean isDeleteSemanticStructure(EObject sourceObject, EObject linkObject,
			EStructuralFeature feature) {
		// Returning false here, and empty results in the hooks below, adds no deletion behaviour
		// for individual features.
		return false;
	}

	@Override
	public boolean isDeleteElement(EObject sourceObject, EObject linkObject, EStructuralFeature feature) {
		return false;
	}

	@Override
	public Collection<EObject> getAdditionalElements(EObject sourceObject, EObject linkObject,
			EStructuralFeature feature) {
		return Collections.emptyList();
	}

	@Override
	public Collection<Command> getAdditionalCommands(EObject sourceObject, EObject linkObject,
			EStructuralFeature feature) {
		return Collections.emptyList();
	}

}
