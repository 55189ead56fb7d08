/*
 * Supplies a two-level tree. The input collection's elements become the root change sets, and each
 * change set's diff actions become its children. getParent searches the list given to the
 * constructor, so that list should match the viewer input.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class LinkDiffContentProvider implements ITreeContentProvider {
	private final List<? extends IArtifactRepositoryChangeSet> changeModels;

	public LinkDiffContentProvider(List<? extends IArtifactRepositoryChangeSet> changeModels) {
		this.changeModels = Objects.requireNonNull(changeModels);
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection<?>) {
			return ((Collection<?>) inputElement).toArray();
		} else {
			// Input that is not a Collection yields null instead of an array.
			return null;
		}
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IArtifactRepositoryChangeSet) {
			IArtifactRepositoryChangeSet changeModel = (IArtifactRepositoryChangeSet) parentElement;
			if (changeModel.getDiffActions() != null) {
				return changeModel.getDiffActions().toArray();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public Object getParent(Object element) {
		// Performs a linear search and returns the first change set whose diff actions contain the
		// element. Root change sets find no match and get null.
		return changeModels.stream()
				.filter(e -> e.getDiffActions().contains(element))
				.findFirst().orElse(null);
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof IArtifactRepositoryChangeSet
				&& !((IArtifactRepositoryChangeSet) element).getDiffActions().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

}
