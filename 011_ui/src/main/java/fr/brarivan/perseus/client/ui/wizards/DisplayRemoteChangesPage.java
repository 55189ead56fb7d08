/*
 * Shows remote traceability change sets as a two-level checkbox tree and records the user's accept
 * or reject choice on each change. Change sets are the roots and their diff actions are the
 * children, supplied by LinkDiffContentProvider. Every column uses its own LinkDiffLabelProvider,
 * which differ only in the LinkDiffField they render. Checkbox state is not kept by the viewer.
 * RemoteChangesCheckStateProvider derives it from each action's DiffAction value, and
 * RemoteChangesCheckStateListener writes clicks back into those same action objects. As a result,
 * the list passed in holds the user's decisions once the page closes.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction.DiffAction;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.ui.labels.LinkDiffLabelProvider;
import fr.brarivan.perseus.client.ui.labels.LinkDiffLabelProvider.LinkDiffField;

import java.util.List;
import java.util.Objects;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class DisplayRemoteChangesPage extends WizardPage {
	private final IModelDataProvider modelDataProvider;
	/**
	 * The same list instance is both the viewer input and the content provider's search list.
	 * Check changes edit the diff actions inside it in place instead of working on a copy.
	 */
	private final List<? extends IArtifactRepositoryChangeSet> changeModels;
	private final ITraceabilityStrategy traceabilityStrategy;
	private final ILabelProvider modelLabelProvider;

	/**
	 * Create the wizard page.
	 */
	public DisplayRemoteChangesPage(List<? extends IArtifactRepositoryChangeSet> changeModels,
			ITraceabilityStrategy traceabilityStrategy, IModelDataProvider modelDataProvider,
			ILabelProvider modelLabelProvider) {
		super("displayRemoteChangesPage");
		setTitle("Remote Traceability Changes");
		setDescription(
				"The following changes have occurred on the server since the latest synchronization.\r\nYou can decide to apply them all, or reject some of these changes if needed.");
		// Null arguments fail here with a NullPointerException, before any control is built.
		this.changeModels = Objects.requireNonNull(changeModels);
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
		this.modelLabelProvider = Objects.requireNonNull(modelLabelProvider);
	}

	/**
	 * Create contents of the page
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		container.setLayout(new FillLayout(SWT.HORIZONTAL));

		Composite composite = new Composite(container, SWT.NONE);
		composite.setBounds(71, 133, 64, 64);
		// TreeColumnLayout must be the layout of the composite that directly holds the tree.
		// Column widths come only from the setColumnData calls below.
		TreeColumnLayout tclComposite = new TreeColumnLayout();
		composite.setLayout(tclComposite);

		createTreeViewer(composite, tclComposite);
	}

	private void createTreeViewer(Composite composite, TreeColumnLayout tclComposite) {
		CheckboxTreeViewer treeViewer = new CheckboxTreeViewer(composite, SWT.BORDER);
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		TreeViewerColumn colElement = new TreeViewerColumn(treeViewer, SWT.NONE);
		TreeColumn trcolElement = colElement.getColumn();
		// Weight 1 with a 200-pixel minimum, resizable. The element and artifact columns split the
		// width left after the fixed columns equally, and neither goes below 200 pixels.
		tclComposite.setColumnData(trcolElement, new ColumnWeightData(1, 200, true));
		trcolElement.setText("Model Element");
		colElement.setLabelProvider(new LinkDiffLabelProvider(LinkDiffField.MODEL_OBJECT, traceabilityStrategy,
				modelDataProvider, modelLabelProvider));

		TreeViewerColumn colLink = new TreeViewerColumn(treeViewer, SWT.NONE);
		TreeColumn trcolLink = colLink.getColumn();
		// Fixed 80 pixels, resizable, with the platform trim added to the width.
		tclComposite.setColumnData(trcolLink, new ColumnPixelData(80, true, true));
		trcolLink.setText("Link Type");
		colLink.setLabelProvider(new LinkDiffLabelProvider(LinkDiffField.LINK_TYPE, traceabilityStrategy,
				modelDataProvider, modelLabelProvider));

		TreeViewerColumn colArtifact = new TreeViewerColumn(treeViewer, SWT.NONE);
		TreeColumn trcolArtifact = colArtifact.getColumn();
		tclComposite.setColumnData(trcolArtifact, new ColumnWeightData(1, 200, true));
		trcolArtifact.setText("Artifact");
		colArtifact.setLabelProvider(new LinkDiffLabelProvider(LinkDiffField.ARTIFACT, traceabilityStrategy,
				modelDataProvider, modelLabelProvider));

		TreeViewerColumn colKind = new TreeViewerColumn(treeViewer, SWT.NONE);
		TreeColumn trcolKind = colKind.getColumn();
		tclComposite.setColumnData(trcolKind, new ColumnPixelData(60, true, true));
		trcolKind.setText("Change");
		colKind.setLabelProvider(new LinkDiffLabelProvider(LinkDiffField.KIND, traceabilityStrategy,
				modelDataProvider, modelLabelProvider));

		TreeViewerColumn colAction = new TreeViewerColumn(treeViewer, SWT.NONE);
		TreeColumn trclmnAction = colAction.getColumn();
		tclComposite.setColumnData(trclmnAction, new ColumnPixelData(60, true, true));
		trclmnAction.setText("Action");
		colAction.setLabelProvider(new LinkDiffLabelProvider(LinkDiffField.ACTION, traceabilityStrategy,
				modelDataProvider, modelLabelProvider));

		// getElements turns the input collection into the root change sets. expandAll runs after
		// setInput so the diff actions of every change set are visible at once.
		treeViewer.setContentProvider(new LinkDiffContentProvider(changeModels));
		treeViewer.setInput(changeModels);
		treeViewer.expandAll();

		// With a check state provider, every refresh recomputes the checked and grayed flags from
		// the actions' current values.
		treeViewer.setCheckStateProvider(new RemoteChangesCheckStateProvider());
		treeViewer.addCheckStateListener(new RemoteChangesCheckStateListener(treeViewer));

	}

	public static final class RemoteChangesCheckStateProvider implements ICheckStateProvider {

		/**
		 * Only change sets can be grayed, and only when their list holds at least one ACCEPT and
		 * at least one REJECT. For example, ACCEPT, REJECT, ACCEPT gives true, while ACCEPT,
		 * ACCEPT gives false.
		 */
		@Override
		public boolean isGrayed(Object element) {
			if (element instanceof IArtifactRepositoryChangeSet) {
				IArtifactRepositoryChangeSet changeModel = (IArtifactRepositoryChangeSet) element;

				// If there are some accepted and some rejected changes, then gray it out.
				List<ISnapshotDiffAction> list = changeModel.getDiffActions();
				if (list != null && list.stream().anyMatch(a -> a.getAction() == DiffAction.ACCEPT)
						&& list.stream().anyMatch(a -> a.getAction() == DiffAction.REJECT)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * An action is checked exactly when it is ACCEPT. A change set is checked only when every
		 * action is ACCEPT, so ACCEPT, REJECT shows unchecked but grayed. allMatch is true on an
		 * empty list, so a change set with no actions shows checked, while a null list shows
		 * unchecked. Any other element type is unchecked.
		 */
		@Override
		public boolean isChecked(Object element) {
			boolean result = false;
			if (element instanceof ISnapshotDiffAction) {
				result = ((ISnapshotDiffAction) element).getAction() == DiffAction.ACCEPT;
			} else if (element instanceof IArtifactRepositoryChangeSet) {
				IArtifactRepositoryChangeSet changeModel = (IArtifactRepositoryChangeSet) element;

				List<ISnapshotDiffAction> list = changeModel.getDiffActions();
				result = list != null && list.stream().allMatch(a -> a.getAction() == DiffAction.ACCEPT);
			}
			return result;
		}

	}

	/**
	 * Turns checkbox clicks into DiffAction values on the model objects, then refreshes the viewer
	 * so the provider redraws the states.
	 */
	public static final class RemoteChangesCheckStateListener implements ICheckStateListener {
		final private CheckboxTreeViewer treeViewer;

		/**
		 * The constructor is private, so only the enclosing page can create this listener.
		 */
		private RemoteChangesCheckStateListener(CheckboxTreeViewer treeViewer) {
			this.treeViewer = treeViewer;
		}

		@Override
		public void checkStateChanged(CheckStateChangedEvent event) {
			// A child click sets that single action: checked gives ACCEPT, unchecked gives REJECT.
			if (event.getElement() instanceof ISnapshotDiffAction) {
				((ISnapshotDiffAction) event.getElement()).setAction(
						event.getChecked() ? DiffAction.ACCEPT : DiffAction.REJECT);
			} else if (event.getElement() instanceof IArtifactRepositoryChangeSet) {
				IArtifactRepositoryChangeSet changeModel = (IArtifactRepositoryChangeSet) event.getElement();

				List<ISnapshotDiffAction> list = changeModel.getDiffActions();
				if (list != null) {
					// A parent click overwrites every child with one value. For example, a grayed
					// set holding ACCEPT and REJECT becomes ACCEPT and ACCEPT when checked.
					list.forEach(a -> a.setAction(event.getChecked() ? DiffAction.ACCEPT : DiffAction.REJECT));
				}
			}
			// Without the refresh, the parent would keep a stale checked or grayed state after a
			// child click, and children would not follow a parent click.
			treeViewer.refresh();
		}

	}
}
