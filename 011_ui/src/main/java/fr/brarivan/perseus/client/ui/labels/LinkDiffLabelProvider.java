/*
 * Supplies the text, tooltip and icon for one column of a link-difference viewer, with the column
 * chosen by the LinkDiffField given at construction. Rows may be repository change sets, diff
 * actions or artifact descriptors. Each getter switches first on the element's type and then on
 * the field, and returns "" or null for any pair it does not handle. Objects resolved from the
 * semantic or traceability model get their label and image from the wrapped delegate provider.
 * When resolution fails, a raw id, URL or bundled icon is used instead.
 */
package fr.brarivan.perseus.client.ui.labels;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.util.Objects;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The link diff label provider.
 */
public class LinkDiffLabelProvider extends ColumnLabelProvider {

	/**
	 * Selects the column this provider renders; a value not handled for an element's type produces
	 * an empty label or no image.
	 */
	public enum LinkDiffField {
		MODEL_OBJECT, LINK_TYPE, ARTIFACT, KIND, ACTION
	}

	private final LinkDiffField field;

	private final IModelDataProvider modelDataProvider;

	private final ITraceabilityStrategy traceabilityStrategy;

	/**
	 * Labels and images objects found through the model data provider or the traceability model.
	 */
	private final ILabelProvider delegate;

	public LinkDiffLabelProvider(LinkDiffField field, ITraceabilityStrategy traceabilityStrategy,
			IModelDataProvider modelDataProvider, ILabelProvider delegate) {
		this.field = Objects.requireNonNull(field);
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
		this.delegate = Objects.requireNonNull(delegate);
	}

	@Override
	public String getText(Object element) {
		String result = "";
		// Change sets fill only the MODEL_OBJECT column, showing the repository's label, or the
		// bare URL when the strategy finds no repository for it.
		if (element instanceof IArtifactRepositoryChangeSet) {
			switch (this.field) {
				case MODEL_OBJECT:
					String url = ((IArtifactRepositoryChangeSet)element).getRepositoryUrl();
					// @formatter:off
					result = traceabilityStrategy.getRepositoryStrategy(url)
							.findArtifactRepository()
							.map(repo -> this.delegate.getText(repo))
							.orElse(url);
					// @formatter:on
					break;
				default:
					break;
			}
		} else if (element instanceof ISnapshotDiffAction) {
			ISnapshotDiffAction action = (ISnapshotDiffAction)element;
			ISnapshotDifference diff = action.getDifference();
			switch (this.field) {
				case MODEL_OBJECT:
					// @formatter:off
					String objectId = diff.getLinkDescriptor().getModelObjectId();
					// When no semantic object matches the id, the id string itself is displayed.
					result = this.modelDataProvider.findSemanticObjectById(objectId)
							.map(o -> this.delegate.getText(o))
							.orElse(objectId);
					// @formatter:on
					break;
				case LINK_TYPE:
					result = diff.getLinkDescriptor().getTypeDescriptor().getName();
					break;
				case ARTIFACT:
					// @formatter:off
					result = this.traceabilityStrategy.findTraceability()
							.map(t -> t.eResource().getEObject(diff.getLinkDescriptor().getArtifactURL()))
							.map(o -> this.delegate.getText(o))
							.orElse(this.getText(action.getArtifactDescriptor()));
					// @formatter:on
					break;
				case KIND:
					result = diff.getKind().toString();
					break;
				case ACTION:
					result = action.getAction().toString();
					break;
				default:
					break;
			}
		} else if (element instanceof IArtifactDescriptor) {
			switch (this.field) {
				case ARTIFACT:
					IArtifactDescriptor desc = (IArtifactDescriptor)element;
					// Preference order is "id - title", then id, then title, then the artifact
					// URL; for example id "R1" with title "Login" gives "R1 - Login".
					if (desc.getId() != null) {
						if (desc.getTitle() != null) {
							result = String.format("%s - %s", desc.getId(), desc.getTitle());
						} else {
							result = desc.getId();
						}
					} else if (desc.getTitle() != null) {
						result = desc.getTitle();
					} else {
						result = desc.getArtifactURL();
					}
					break;
				default:
					break;
			}
		}
		return result;
	}

	@Override
	public String getToolTipText(Object element) {
		String result = "";
		if (element instanceof IArtifactRepositoryChangeSet) {
			switch (this.field) {
				case MODEL_OBJECT:
					// Existing repositories show their URL; unknown ones show a warning that the
					// repository will be created.
					String url = ((IArtifactRepositoryChangeSet)element).getRepositoryUrl();
					// @formatter:off
					result = this.traceabilityStrategy.getRepositoryStrategy(url)
							.findArtifactRepository()
							.map(repo -> url)
							.orElse("This repository does not exist in the Traceability model, it will be created. Please configure it properly to support drag and drop.");
					// @formatter:on
					break;
				default:
					break;
			}
		}
		return result;
	}

	@Override
	public Image getImage(Object element) {
		Image result = null;
		if (element instanceof IArtifactRepositoryChangeSet) {
			switch (this.field) {
				case MODEL_OBJECT:
					String url = ((IArtifactRepositoryChangeSet)element).getRepositoryUrl();
					// @formatter:off
					result = traceabilityStrategy.getRepositoryStrategy(url)
							.findArtifactRepository()
							.map(repo -> this.delegate.getImage(repo))
							.orElseGet(() -> ExtendedImageRegistry.getInstance().getImage(PerseusClientUIPlugin.getPlugin().getImage("warning.gif")));
					// @formatter:on
					break;
				default:
					break;
			}
		} else if (element instanceof ISnapshotDiffAction) {
			ISnapshotDiffAction action = (ISnapshotDiffAction)element;
			ISnapshotDifference diff = action.getDifference();
			switch (this.field) {
				case MODEL_OBJECT:
					// @formatter:off
					String objectId = diff.getLinkDescriptor().getModelObjectId();
					// An unresolved model object leaves the cell without an image.
					result = this.modelDataProvider.findSemanticObjectById(objectId)
							.map(o -> this.delegate.getImage(o))
							.orElse(null);
					// @formatter:on
					break;
				case ARTIFACT:
					// @formatter:off
					result = this.traceabilityStrategy.findTraceability()
							.map(t -> t.eResource().getEObject(diff.getLinkDescriptor().getArtifactURL()))
							.map(o -> this.delegate.getImage(o))
							.orElse(null);
					// @formatter:on
					break;
				case ACTION:
					// @formatter:off
					if (action.getAction() == ISnapshotDiffAction.DiffAction.REJECT) {
						result = ExtendedImageRegistry.getInstance().getImage(
								PerseusClientUIPlugin.getPlugin().getImage("reject.png"));
					} else {
						result = ExtendedImageRegistry.getInstance().getImage(
								PerseusClientUIPlugin.getPlugin().getImage("accept.png"));
					}
					// @formatter:on
					break;
				default:
					break;
			}
		}
		return result;
	}

}
