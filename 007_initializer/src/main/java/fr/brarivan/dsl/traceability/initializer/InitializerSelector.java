package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Allows to select initializers.
 * 
 */
public class InitializerSelector {

	/**
	 * List of registered traceability initializers.
	 */
	private final List<TraceabilityInitializerExtensionDescriptor> registeredInitializers = new ArrayList<TraceabilityInitializerExtensionDescriptor>();

	/**
	 * Constructor.
	 */
	public InitializerSelector() {
		// Needs the plugin to be started: after stop both getPlugin() and its initializer list are
		// null. The list is copied, so register and unregister below affect only this selector.
		registeredInitializers.addAll(TraceabilityInitializerPlugin.getPlugin().getTraceabilityInitializers());
	}

	/**
	 * Registers a new traceability initializer.
	 * 
	 * @param initializer
	 *            The {@link TraceabilityInitializerExtensionDescriptor} to register.
	 */
	public void registerInitializer(final TraceabilityInitializerExtensionDescriptor initializer) {
		// No duplicate check. A descriptor added twice is listed twice in the dialog.
		registeredInitializers.add(initializer);
	}

	/**
	 * Unregisters an already registered traceability initializer, if it exists.
	 * 
	 * @param initializer
	 *            The {@link TraceabilityInitializerExtensionDescriptor} to unregister.
	 */
	public void unregisterInitializer(final TraceabilityInitializerExtensionDescriptor initializer) {
		// Removes only the first equal entry. Does nothing if the descriptor is absent.
		registeredInitializers.remove(initializer);
	}

	/**
	 * Opens a list selection dialog filled with the registered traceability initializers which test the given
	 * {@link ITraceabilityInitializerContext} successfully.
	 * 
	 * @param context
	 *            The {@link ITraceabilityInitializerContext} to pass to the
	 *            {@link java.util.function.Predicate#test(Object)} method of each registered initializer.
	 * @param shell
	 *            The shell this dialog's parent should use.
	 * @throws CoreException
	 *             thrown when an error occurred during the opening of the dialog.
	 * @return A {@link List} of selected traceability initializers. Can be empty if no initializer was selected but
	 *         the dialog was not cancelled.
	 */
	public List<TraceabilityInitializerExtensionDescriptor> getInitializerSelection(
			final ITraceabilityInitializerContext context,
			final Shell shell) throws CoreException {
		final List<TraceabilityInitializerExtensionDescriptor> initializersSelection = new ArrayList<TraceabilityInitializerExtensionDescriptor>();
		// A null or disposed shell throws instead of returning an empty list.
		if (shell != null && !shell.isDisposed()) {
			// Each initializer's test is called with the context before the dialog opens.
			// Registration order is kept in the dialog.
			final List<TraceabilityInitializerExtensionDescriptor> relevantInitializers = registeredInitializers.stream().filter(
					initializer -> initializer.getInitializer().test(context)).collect(Collectors.toList());
			final ListSelectionDialog dlg = new InitializerSelectionDialog(shell, relevantInitializers);
			final int status = dlg.open();
			// Cancel or closing the dialog also yields an empty list, the same as confirming with
			// nothing checked.
			if (status == Window.OK) {
				// The cast holds because the dialog input contains only descriptors.
				initializersSelection.addAll(Arrays.asList(dlg.getResult()).stream().map(elem -> (TraceabilityInitializerExtensionDescriptor) elem)
						.collect(Collectors.toList()));
			}
		} else {
			throw new CoreException(new Status(IStatus.ERROR, "fr.brarivan.dsl.traceability.initializer", "Failed to open "
					+ " Initializers selection dialog: shell is disposed"));
		}
		return initializersSelection;
	}

	/**
	 * {@link ListSelectionDialog} used to select the traceability initializers to execute.
	 * 
	 */
	private static final class InitializerSelectionDialog extends ListSelectionDialog {

		/**
		 * Constructor.
		 * 
		 * @param shell
		 *            The shell this dialog's parent should use.
		 * @param initializers
		 *            The {@link TraceabilityInitializerExtensionDescriptor} to choose from.
		 */
		InitializerSelectionDialog(final Shell shell, final List<TraceabilityInitializerExtensionDescriptor> initializers) {
			super(shell, initializers, new ArrayContentProvider(), new InitializerLabelProvider(),
					Messages.TraceabilityInitializer_SelectionDialogMessage);
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			// The viewer exists only after the superclass builds the dialog area, so tooltips must
			// be enabled after this call.
			final Control result = super.createDialogArea(parent);
			// API to activate tooltips.
			ColumnViewerToolTipSupport.enableFor(getViewer());
			return result;
		}

	}

	/**
	 * {@link ColumnLabelProvider} used to display the name of the traceability initializers in the
	 * {@link ListSelectionDialog}.
	 *
	 */
	private static final class InitializerLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			// Any other element falls back to the default text.
			if (element instanceof TraceabilityInitializerExtensionDescriptor) {
				return ((TraceabilityInitializerExtensionDescriptor) element).getInitializerName();
			}
			return super.getText(element);
		}

		@Override
		public String getToolTipText(Object element) {
			if (element instanceof TraceabilityInitializerExtensionDescriptor) {
				// The tooltip shows the description, which the descriptor guarantees is non-null.
				return ((TraceabilityInitializerExtensionDescriptor) element).getInitializerDescription();
			}
			return super.getToolTipText(element);
		}

		@Override
		public Image getImage(Object element) {
			if (element instanceof TraceabilityInitializerExtensionDescriptor) {
				// May be null when the extension declares no icon or it could not be loaded. The
				// row then has no image.
				return ((TraceabilityInitializerExtensionDescriptor) element).getInitializerIcon();
			}
			return super.getImage(element);
		}

	}

}
