/*
 * Hooks dropped text into Sirius workbench parts and loads the contributions that handle those
 * drops. On bundle start the running Implementation becomes the shared plug-in. It then puts a
 * part listener on every open window and on each window opened later, and schedules diagram
 * editors and common navigators that are already open to accept text drops. Last, it instantiates
 * the DropSupport extensions whose enabledWhen expression holds. DropUtils reads that list back
 * through getPlugin() when a drop happens. Stop removes the listeners and clears both the list and
 * the static plugin field.
 */
package fr.brarivan.sirius.texttransfer.drop.support;

import fr.brarivan.sirius.texttransfer.drop.support.drop.DropUtils;
import fr.brarivan.sirius.texttransfer.drop.support.drop.ITextTransferDropSupport;
import fr.brarivan.sirius.texttransfer.drop.support.listeners.DropPartListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class of the text transfer drop support.
 */
public class SiriusTextTransferDropSupportPlugin extends EMFPlugin {

	/**
	 * The Constant INSTANCE.
	 */
	public static final SiriusTextTransferDropSupportPlugin INSTANCE = new SiriusTextTransferDropSupportPlugin();
	
	
	/**
	 * The plug-in identifier.
	 */
	public static final String PLUGIN_ID = "fr.brarivan.sirius.texttransfer.drop.support"; //$NON-NLS-1$
	
	/**
	 * The attribute name identifying the executable extension of a configuration element.
	 */
	private static final String CLASS_EXECUTABLE_EXTENSION = "class"; //$NON-NLS-1$

	/**
	 * The enabledWhen attribute name for element configuration.
	 */
	private static final String ENABLED_WHEN_EXPRESSION = "enabledWhen"; //$NON-NLS-1$
	
	/**
	 * The dropSupport element configuration name.
	 */
	private static final String DROP_SUPPORT_ELEMENT_CONFIGURATION = "dropSupport"; //$NON-NLS-1$
	
	/**
	 * The dropSupport extension point identifier.
	 */
	private static final String DROP_SUPPORT_EXTENSION_POINT = PLUGIN_ID + ".DropSupport"; //$NON-NLS-1$

	/**
	 * The singleton instance of the plugin.
	 */
	private static Implementation plugin;
	
	/**
	 * Creates the EMF plugin without delegate resource locators.
	 */
	public SiriusTextTransferDropSupportPlugin() {
		// The empty array gives this plug-in no delegate locators, so externalized strings are
		// looked up only through the locator returned by getPluginResourceLocator.
		super(new ResourceLocator[] {});
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.emf.common.EMFPlugin#getPluginResourceLocator()
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// This is the running Implementation, which is null before its constructor runs and again
		// after stop.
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
	 * The activator class controls the plug-in life cycle.
	 */
	public static class Implementation extends EclipsePlugin implements BundleActivator {

		private List<ITextTransferDropSupport> textTransferDropSupports;
		
		/** Listener. */
		DropPartListener dropPartListener;
		
		/**
		 * window listener
		 */
		private IWindowListener windowListener;

		/**
		 * Constructs an instance of this plug-in implementation.
		 */
		public Implementation() {
			super();
			// Assigning here as well as in start makes getPlugin usable as soon as the framework
			// creates the activator, before start is called.
			plugin = this;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
		 */
		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			plugin = this;
			// Listeners are installed before the extension list is built; the editor and navigator
			// work they schedule runs later through asyncExec.
			addListeners();
			registerTextTransferDropSupportExtensions();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
		 */
		@Override
		public void stop(BundleContext context) throws Exception {
			// After this, getTextTransferDropSupportExtensions returns null, and so does
			// getPlugin.
			this.textTransferDropSupports = null;
			plugin = null;
			IWorkbench workbench= PlatformUI.getWorkbench();
			// The window listener goes first so that no window opened during shutdown picks up the
			// part listener again; the part listener is then detached from every window still
			// open.
			if (this.windowListener != null) {
				workbench.removeWindowListener(this.windowListener);
			}
			if (null != this.dropPartListener) {
				for (IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
					window.getPartService().removePartListener(dropPartListener);
				}
			}
			super.stop(context);
		}

		/**
		 * Logs an exception with a custom message.
		 * 
		 * @param message Message describing the exception
		 * @param exception Throwned exception
		 */
		public void logError(String message, Throwable exception) {
			getLog().log(new Status(Status.ERROR, PLUGIN_ID, message, exception));
		}
		
		/**
		 * Log error.
		 *
		 * @param message the message
		 */
		public void logError(String message) {
			getLog().log(new Status(Status.ERROR, PLUGIN_ID, message));
		}
		
		/**
		 * Return the registered extensions.
		 * 
		 * @return registered extensions
		 */
		public List<ITextTransferDropSupport> getTextTransferDropSupportExtensions() {
			return this.textTransferDropSupports;
		}

		/**
		 * Add listeners.
		 */
		public void addListeners() {

			this.dropPartListener = new DropPartListener();
			// Keeps dropPartListener attached to each window for its lifetime: it is added when
			// the window opens and removed when it closes, while activation changes need nothing.
			this.windowListener = new IWindowListener() {

				public void windowOpened(IWorkbenchWindow window) {
					window.getPartService().addPartListener(dropPartListener);
				}

				public void windowDeactivated(IWorkbenchWindow window) {
				}

				public void windowClosed(IWorkbenchWindow window) {
					window.getPartService().removePartListener(dropPartListener);
				}

				public void windowActivated(IWorkbenchWindow window) {
				}

			};
			IWorkbench workbench= PlatformUI.getWorkbench();
			workbench.addWindowListener(this.windowListener);
			// windowOpened fires only for windows opened from now on, so windows that already
			// exist are hooked here directly.
			for (final IWorkbenchWindow window : workbench.getWorkbenchWindows()) {
				window.getPartService().addPartListener(dropPartListener);
				for (final IWorkbenchPage page : window.getPages()) {
					for (final IEditorReference editor : page.getEditorReferences()) {
						// getEditor(false) does not restore an editor that has not been created
						// yet, so only editors already instantiated are handled in this loop.
						if (editor.getEditor(false) instanceof DDiagramEditor) {
							// The listener installation is deferred to the UI thread; the
							// reference is resolved again inside run rather than captured.
							Display.getDefault().asyncExec(new Runnable() {
								@Override
								public void run() {
									DropUtils.addTransferDropTargetListener((DDiagramEditor) editor.getEditor(false));
								}
							});
						}
					}
					for (final IViewReference viewReference : page.getViewReferences()) {
						final IViewPart view = viewReference.getView(false);
						// Only views that are common navigators and are already created get
						// TextTransfer added to their drop target.
						if (view instanceof CommonNavigator) {
							Display.getDefault().asyncExec(new Runnable() {
								@Override
								public void run() {
									DropUtils.addTextTransferType((CommonNavigator) view);
								}
							});
						}
					}
					
				}
			}
		}
		
		private void registerTextTransferDropSupportExtensions() {
			// The list is rebuilt on every call, so contributions found earlier are discarded.
			this.textTransferDropSupports = new ArrayList<>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint ep = registry.getExtensionPoint(DROP_SUPPORT_EXTENSION_POINT);
			IExtension[] extensions = ep.getExtensions();
			for (IExtension ext : extensions) {
				IConfigurationElement[] ces = ext.getConfigurationElements();
				for (IConfigurationElement ce : ces) {
					// Only configuration elements named dropSupport are considered; other elements
					// in the same extension are ignored.
					if (DROP_SUPPORT_ELEMENT_CONFIGURATION.equals(ce.getName())) {
						if (isEnabled(ce)) {
							try {
								// The class attribute is instantiated here; a CoreException is
								// logged and only that contribution is skipped, while the loop
								// carries on with the rest.
								ITextTransferDropSupport ts = (ITextTransferDropSupport) ce.createExecutableExtension(CLASS_EXECUTABLE_EXTENSION);
								this.textTransferDropSupports.add(ts);
							} catch (CoreException e) {
								getPlugin().logError(Messages.DropUtils_ErrorReadingExtensionPoint, e);
							}	
						}
					}
				}
			}
		}

		/**
		 * Without an enabledWhen child the result is true. Once one or more are present it starts
		 * as false, and it becomes true only when there is exactly one enabledWhen holding exactly
		 * one expression element, and that expression evaluates to TRUE against the handler
		 * service's current state. For example, an enabledWhen with two child elements yields
		 * false, and so does NOT_LOADED. If a CoreException is thrown during conversion or
		 * evaluation, its status is logged and the current value, false at that point, is
		 * returned.
		 */
		private boolean isEnabled(final IConfigurationElement configurationElement) {
			Expression expression = null;
			boolean isEnable = true;
			try {
				IConfigurationElement[] children = configurationElement.getChildren(ENABLED_WHEN_EXPRESSION);
				if (children != null && children.length > 0) {
					isEnable = false;
				}
				if (children != null && children.length == 1) {
					children = children[0].getChildren();
					if (children != null && children.length == 1) {
						expression = ExpressionConverter.getDefault().perform(children[0]);
					}
				}

				if (expression != null) {
					IHandlerService handlerService = PlatformUI.getWorkbench().getService(IHandlerService.class);
					EvaluationResult eResult = expression.evaluate(handlerService.getCurrentState());
					isEnable = eResult == EvaluationResult.TRUE;
				}
			} catch (final CoreException e) {
				this.getLog().log(e.getStatus());
			}
			return isEnable;
		}


	}

}
