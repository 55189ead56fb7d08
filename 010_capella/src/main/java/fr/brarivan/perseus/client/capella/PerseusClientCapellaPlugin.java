/*
 * Provides the EMF plugin singleton for this bundle and its OSGi activator, which hooks a
 * traceability listener into Sirius session management. The nested Implementation sets the shared
 * static plugin field when it is constructed, so getPlugin and getPluginResourceLocator return
 * null until the platform has created it. On start, the activator stores the bundle context,
 * subscribes the listener to the session manager and registers it on each session already open, so
 * sessions opened before start are covered too. Stop unsubscribes the listener and clears the
 * context.
 */
package fr.brarivan.perseus.client.capella;

import fr.brarivan.perseus.client.capella.traceability.TraceabilitySessionListener;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class PerseusClientCapellaPlugin extends EMFPlugin {
    public static final String PLUGIN_ID = "fr.brarivan.perseus.client.capella";

    public static final PerseusClientCapellaPlugin INSTANCE = new PerseusClientCapellaPlugin();

    /**
     * Written only by the Implementation constructor; read by both the static accessor and the
     * resource locator method.
     */
    private static Implementation plugin;

    public PerseusClientCapellaPlugin() {
        super(new ResourceLocator[] {});
    }

    @Override
    public ResourceLocator getPluginResourceLocator() {
        return plugin;
    }

    public static Implementation getPlugin() {
        return plugin;
    }

    public static class Implementation extends EclipsePlugin implements BundleActivator {

        /**
         * Static so getContext can hand it out without an instance; it is null before start and
         * after stop.
         */
        private static BundleContext context;

        private final TraceabilitySessionListener sessionManagerListener;

        /**
         * Creates an instance.
         */
        public Implementation() {
            super();
            // Publishes this instance through the outer class's static field.
            plugin = this;
            this.sessionManagerListener = new TraceabilitySessionListener();
        }

        static BundleContext getContext() {
            return context;
        }

        @Override
        public void start(BundleContext bundleContext) throws Exception {
            Implementation.context = bundleContext;

            SessionManager.INSTANCE.addSessionsListener(sessionManagerListener);
            // Sessions opened before start are attached one by one here.
            for (Session session : SessionManager.INSTANCE.getSessions()) {
                sessionManagerListener.registerListener(session);
            }
        }

        @Override
        public void stop(BundleContext bundleContext) throws Exception {
            SessionManager.INSTANCE.removeSessionsListener(sessionManagerListener);
            Implementation.context = null;
        }
    }
}
