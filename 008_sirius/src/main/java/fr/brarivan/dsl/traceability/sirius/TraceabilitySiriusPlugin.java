package fr.brarivan.dsl.traceability.sirius;

import fr.brarivan.dsl.traceability.sirius.api.IDropArtifactCommandContributor;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.dsl.traceability.sirius.api.ISelectionAdapter;
import fr.brarivan.dsl.traceability.sirius.cnf.TraceabilityDropPartListener;
import fr.brarivan.dsl.traceability.sirius.cnf.TraceabilityDropTargetListener;
import fr.brarivan.dsl.traceability.sirius.util.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
public class TraceabilitySiriusPlugin extends EMFPlugin {

	/**
	 * The plug-in ID.
	 */
	public static final String PLUGIN_ID = "fr.brarivan.dsl.traceability.sirius.util";

	/**
	 * Keep track of the singleton.
	 */
	public static final TraceabilitySiriusPlugin INSTANCE = new TraceabilitySiriusPlugin();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public TraceabilitySiriusPlugin() {
		// No extra resource locators are delegated to, so resource lookups rely only on the
		// plug-in locator.
		super(new ResourceLocator[] {});
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// This is null until the Eclipse plug-in is instantiated, and null again once it has been
		// stopped.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipseUIPlugin {

		/**
		 * The window listener that registers the drop part listener on opened
		 * windows.
		 */
		private IWindowListener windowListener;

		/**
		 * The thread that waits for the workbench before adding the listeners.
		 */
		private volatile Thread initThread;

		/**
		 * The part listener used to catch the main views opening.
		 */
		TraceabilityDropPartListener traceabilityDropPartListener;

		/**
		 * Listener that's registered on the <code>CommonViewer</code> of the
		 * opened navigators.
		 */
		TraceabilityDropTargetListener traceabilityDropTargetListener;

		/**
		 * The list of selection adapters contributed via the
		 * 'fr.brarivan.dsl.traceability.sirius.selection.adapter' extension point.
		 */
		private List<ISelectionAdapter> selectionAdapters;

		/**
		 * The list of drop command contributions contributed via the
		 * 'fr.brarivan.dsl.traceability.sirius.drop.command.contributor'
		 * extension point.
		 */
		private List<IDropArtifactCommandContributor> dropCommandContributors;

		/**
		 * Create the instance.
		 */
		public Implementation() {
			// The singleton is assigned at construction so that INSTANCE can reach it even before
			// start runs.
			plugin = this;
		}

		/**
		 * @{inheritDoc
		 */
		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			// The singleton is assigned again here, because stop clears it and the same instance
			// can be restarted.
			plugin = this;

			loadSelectionAdapters();
			loadDropCommandContributors();
			registerWindowListeners();
		}

		/**
		 * @{inheritDoc
		 */
		@Override
		public void stop(BundleContext context) throws Exception {
			// The singleton is cleared first, so getPlugin returns null while the rest of shutdown
			// proceeds.
			plugin = null;

			final Thread thread = initThread;
			initThread = null;
			if (thread != null) {
				thread.interrupt();
			}

			if (windowListener != null) {
				PlatformUI.getWorkbench().removeWindowListener(windowListener);
			}

			final IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null && windowListener != null) {
				workbench.removeWindowListener(windowListener);
			}

			// The part listener was added to every window, so it is removed from every window
			// still open.
			if (workbench != null && traceabilityDropPartListener != null) {
				IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
				for (IWorkbenchWindow window : windows) {
					window.getPartService().removePartListener(traceabilityDropPartListener);
				}
			}

			// After this, adaptSelection and getDropArtifactCommandContribution throw
			// NullPointerException until start loads the lists again.
			if (selectionAdapters != null) {
				selectionAdapters = null;
			}

			if (dropCommandContributors != null) {
				dropCommandContributors = null;
			}
			super.stop(context);
		}

		/**
		 * Initializes the listeners to catch CommonNavigator opening and
		 * register the required listener to catch drops from Sirius session
		 * editors.
		 */
		private void registerWindowListeners() {
			// The bundle can start before the workbench exists, so a separate thread polls every
			// 100 ms instead of blocking start.
			initThread = new Thread(() -> {
				while (initThread == Thread.currentThread() && (!PlatformUI.isWorkbenchRunning() || (PlatformUI.getWorkbench().isStarting()))) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// An interruption ends polling; it is logged unless the plug-in is
						// stopping.
						if (initThread == Thread.currentThread()) {
							logError(Messages.plugin_InitInterrupted, e);
						}
						return;
					}
				}
				if (initThread != Thread.currentThread()) {
					return;
				}

				// This runs on the polling thread, not on the UI thread.
				addListeners();
			});
			initThread.start();
		}

		/**
		 * Creates the drop listeners and registers them on the workbench and
		 * on all of its current windows.
		 */
		protected void addListeners() {
			// The target listener must exist before the part listener, which is built around it.
			traceabilityDropTargetListener = new TraceabilityDropTargetListener();
			traceabilityDropPartListener = new TraceabilityDropPartListener(traceabilityDropTargetListener);

			windowListener = new IWindowListener() {
				// Windows opened later get the part listener through this callback.
				public void windowOpened(IWorkbenchWindow window) {
					window.getPartService().addPartListener(traceabilityDropPartListener);
				}

				public void windowDeactivated(IWorkbenchWindow window) {
				}

				public void windowClosed(IWorkbenchWindow window) {
					window.getPartService().removePartListener(traceabilityDropPartListener);
				}

				public void windowActivated(IWorkbenchWindow window) {
				}
			};

			final IWorkbench workbench = PlatformUI.getWorkbench();
			// The window listener only covers future windows, so windows that are already open are
			// handled in the loop below.
			workbench.addWindowListener(windowListener);
			for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
				window.getPartService().addPartListener(traceabilityDropPartListener);
				// The part listener only sees views opened from now on, so navigators that are
				// already open get the drop listener directly.
				installDropTargetListenerOnOpenViews(window);
			}
		}

		/**
		 * Register the drop listener (that allows to catch the drops of the
		 * elements being edited by the session into projects views like Package
		 * Explorer or Project Explorer) on the current window.
		 * 
		 * @param window
		 *            the window that's being opened.
		 */
		private void installDropTargetListenerOnOpenViews(IWorkbenchWindow window) {
			for (final IWorkbenchPage page : window.getPages()) {
				for (final IViewReference viewReference : page.getViewReferences()) {
					// Passing false does not restore views that are not yet instantiated; those
					// return null and are skipped.
					final IViewPart view = viewReference.getView(false);
					if (view instanceof CommonNavigator) {
						// SWT widgets may only be touched on the display thread, so registration
						// is posted there.
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								TraceabilityDropPartListener.registerDropListener((CommonNavigator)view, traceabilityDropTargetListener);
							}
						});
					}
				}
			}
		}

		/**
		 * Load the list of {@link ISelectionAdapter} contributed via the
		 * 'fr.brarivan.dsl.traceability.sirius.selection.adapter' extension point.
		 */
		protected void loadSelectionAdapters() {
			selectionAdapters = new ArrayList<>();
			for (IExtension extension : Platform.getExtensionRegistry().getExtensionPoint("fr.brarivan.dsl.traceability.sirius.selection.adapter").getExtensions()) {
				for (IConfigurationElement configurationElement : extension.getConfigurationElements()) {
					// Other element names are ignored, and a class that fails to instantiate is
					// logged and skipped while the remaining contributions still load.
					if ("selectionAdapter".equals(configurationElement.getName())) {
						try {
							ISelectionAdapter participant = (ISelectionAdapter) configurationElement.createExecutableExtension("class");
							selectionAdapters.add(participant);
						} catch (CoreException e) {
							getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "Wrong extension declared on 'fr.brarivan.dsl.traceability.sirius.selection.adapter', could not instantiate target class.", e));
						}
					}
				}
			}
		}

		/**
		 * Load the list of {@link IDropArtifactCommandContributor} contributed
		 * via the 'fr.brarivan.dsl.traceability.sirius.drop.command.contributor'
		 * extension point.
		 */
		protected void loadDropCommandContributors() {
			dropCommandContributors = new ArrayList<>();
			for (IExtension extension : Platform.getExtensionRegistry().getExtensionPoint("fr.brarivan.dsl.traceability.sirius.drop.command.contributor").getExtensions()) {
				for (IConfigurationElement configurationElement : extension.getConfigurationElements()) {
					if ("dropCommandContributor".equals(configurationElement.getName())) {
						try {
							IDropArtifactCommandContributor contrib = (IDropArtifactCommandContributor) configurationElement.createExecutableExtension("class");
							dropCommandContributors.add(contrib);
						} catch (CoreException e) {
							getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "Wrong extension declared on 'fr.brarivan.dsl.traceability.sirius.drop.command.contributor', could not instantiate target class.", e));
						}
					}
				}
			}
		}

		/**
		 * Adapt the given selection via the contributed
		 * {@link ISelectionAdapter}.
		 * 
		 * @param source
		 *            the selection to adapt.
		 * @return the adapted selection. Returns the <code>source</code>
		 *         unchanged if no contributed {@link ISelectionAdapter} matches
		 *         this kind of selection.
		 */
		public EObject adaptSelection(EObject source) {
			// A null selection is returned as is, and no adapter is consulted.
			if (source == null) {
				return null;
			}
			// The first adapter in registry order whose test accepts the source wins, and later
			// adapters are never asked.
			return selectionAdapters.stream().filter(ad -> {
				return ad.test(source);
			}).map(ad -> ad.adapt(source)).findFirst().orElse(source);
		}

		/**
		 * 
		 * Computes the drop artifact command to perform with the given
		 * parameters, based on the registered
		 * {@link IDropArtifactCommandContributor}s.
		 * 
		 * @param actionTarget
		 *            object used as action target by the drop action.
		 * @param session
		 *            the Sirius session.
		 * @param artifactSupplier
		 *            the supplier holding the dropped artifact.
		 * @return the chained contributed commands, or an empty optional if no
		 *         contributor provides one.
		 */
		public Optional<Command> getDropArtifactCommandContribution(IModelObjectActionTarget actionTarget, Session session, Supplier<EObject> artifactSupplier) {
			// Every matching contributor is asked, contributors that return empty are dropped, and
			// the rest are chained in order. For example, if A yields c1, B yields nothing and C
			// yields c3, the result is c1.chain(c3). If none yields a command, the result is
			// empty.
			return dropCommandContributors.stream().filter(contrib -> {
				return contrib.test(actionTarget, session);
			}).map(contrib -> {
				return contrib.getCommandContribution(actionTarget, session, artifactSupplier).orElse(null);
			}).filter(Objects::nonNull).reduce((cmd1, cmd2) -> cmd1.chain(cmd2));
		}

		/**
		 * Logs an Exception.
		 * 
		 * @param msg
		 *            The message to log.
		 * @param e
		 *            The exception that should be logged.
		 */
		public void logError(String msg, Throwable e) {
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg, e));
		}

		/**
		 * Logs an error message.
		 * 
		 * @param msg
		 *            The message to log.
		 */
		public void logError(String msg) {
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg));
		}

	}

}
