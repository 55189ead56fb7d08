package fr.brarivan.dsl.traceability.sirius.cnf;

import java.util.Arrays;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * Part listener that hooks the {@link TraceabilityDropTargetListener} onto each navigator view as
 * it opens, so that artifacts can be moved by drag-and-drop in it.
 */
public class TraceabilityDropPartListener implements IPartListener2 {

	/**
	 * The drop listener shared by every navigator.
	 */
	private final TraceabilityDropTargetListener dropTargetListener;

	/**
	 * Constructor.
	 * 
	 * @param dropTargetListener
	 *            the drop listener to add to the navigators.
	 */
	public TraceabilityDropPartListener(TraceabilityDropTargetListener dropTargetListener) {
		this.dropTargetListener = dropTargetListener;
	}

	@Override
	public void partOpened(IWorkbenchPartReference partRef) {
		// Called on the UI thread once the part control, and so the viewer's drop target, exists.
		final IWorkbenchPart part = partRef.getPart(false);
		if (part instanceof CommonNavigator) {
			registerDropListener((CommonNavigator) part, dropTargetListener);
		}
	}

	/**
	 * Adds the drop listener to the drop target of the navigator's viewer. Does nothing when the
	 * viewer has no drop target, or already has this listener.
	 * 
	 * @param navigator
	 *            the navigator view.
	 * @param dropTargetListener
	 *            the listener to add.
	 */
	public static void registerDropListener(CommonNavigator navigator, TraceabilityDropTargetListener dropTargetListener) {
		final Object data = navigator.getCommonViewer().getControl().getData(DND.DROP_TARGET_KEY);
		if (data instanceof DropTarget) {
			final DropTarget target = (DropTarget) data;
			if (Arrays.stream(target.getDropListeners()).noneMatch(l -> l == dropTargetListener)) {
				target.addDropListener(dropTargetListener);
			}
		}
	}
}
