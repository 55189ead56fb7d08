/*
 * Exports the traceability settings of a single selected configuration file to a workspace path
 * chosen in a SaveAsDialog. The file's root Traceability is loaded in a new resource set and
 * copied with TraceabilityConfigurationCopier. The copy then replaces the contents of the target
 * resource, which is loaded if the file exists or created if it does not. Save failures are logged
 * and shown to the user; any other selection does nothing.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.initializer.TraceabilityConfigurationCopier;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.io.IOException;
import java.util.Collections;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * The handler exporting the traceability settings of the selected configuration file.
 * 
 */
public class ExportTraceabilitySettingsHandler extends AbstractPerseusHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final Shell shell = HandlerUtil.getActiveShell(event);
		StructuredSelection selection = StructuredSelection.EMPTY;
		if (HandlerUtil.getCurrentSelection(event) instanceof IStructuredSelection) {
			final IStructuredSelection currentSelection = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);

			// Only a selection of exactly one IFile is exported; anything else returns silently.
			if (currentSelection.size() == 1 && currentSelection.getFirstElement() instanceof IFile) {
				final IFile fileToExport = (IFile) currentSelection.getFirstElement();

				final SaveAsDialog dlg = new SaveAsDialog(shell);
				dlg.setBlockOnOpen(true);
				// This name is offered by default in the dialog.
				dlg.setOriginalName("sharedConfig.traceability");
				dlg.setTitle("Export Traceability Settings as...");
				if (dlg.open() == Window.OK) {
					// A null dialog result means nothing is exported.
					Optional.ofNullable(dlg.getResult()).ifPresent(targetPath ->
						exportTraceability(fileToExport, targetPath, shell)
					);
				}
			}
		}
		return null;
	}

	private void exportTraceability(IFile fileToExport, IPath targetPath, Shell shell) {
		final Traceability sourceTraceability = loadConfigurationFile(fileToExport);

		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		final IFile targetFile = root.getFile(targetPath);

		final TraceabilityConfigurationCopier copier = new TraceabilityConfigurationCopier();
		// copyReferences follows copy so that references can be mapped onto the already copied
		// objects.
		copier.copy(sourceTraceability);
		copier.copyReferences();

		final ResourceSet targetResourceSet = new ResourceSetImpl();
		final Resource targetRes;
		// An existing target is loaded and cleared, so the saved file holds only the new copy.
		if (targetFile.exists()) {
			// Use the existing one
			targetRes = targetResourceSet.getResource(
					URI.createPlatformResourceURI(targetPath.toString(), true), true
					);
			targetRes.getContents().clear();
		} else {
			targetRes = targetResourceSet.createResource(
				URI.createPlatformResourceURI(targetPath.toString(), true)
			);
		}
		// copier.get returns the copy made of the source root.
		targetRes.getContents().add(copier.get(sourceTraceability));
		try {
			targetRes.save(Collections.emptyMap());
		} catch (IOException e) {
			PerseusClientUIPlugin.getPlugin().logError("Failed to Export Traceability Settings", e);
			MessageDialog.openError(shell
					, "Export Traceability Settings Failed"
					, new StringBuilder("An exception occurred, see the logs for more details: ")
						.append(e.getMessage()).toString()
			);
		}
	}

	/**
	 * @return the traceability contained in the given configuration file
	 */
	private Traceability loadConfigurationFile(IFile cfgFile) {
		// The first root object of the resource is cast to Traceability; an empty resource makes
		// get(0) throw IndexOutOfBoundsException.
		Traceability result = null;
		ResourceSet rs = new ResourceSetImpl();
		Resource resource;
		resource = rs.getResource(
				URI.createPlatformResourceURI(cfgFile.getFullPath().toString(), false)
				, true);
		result = (Traceability) resource.getContents().get(0);
		return result;
	}

}
