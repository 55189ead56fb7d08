/*
 * Provides the client bundle's EMF plugin singleton and its OSGi activator, which builds and hands
 * out the shared client services. The Implementation constructor stores itself in the static
 * plugin field, so getPlugin and getPluginResourceLocator return null until that constructor has
 * run. It creates the session listener, the session util, the HTTP support factory, the data
 * fetcher built on that factory and the publication job registry. start then subscribes the
 * listener to the Sirius session manager and registers traceability for sessions already open, and
 * stop unsubscribes it. No credential provider is created here; it stays null until register is
 * called.
 */
package fr.brarivan.perseus.client;

import fr.brarivan.perseus.client.api.IOslcDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusServerCredentialProvider;
import fr.brarivan.perseus.client.api.IPublicationResultJobRegistry;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.impl.PerseusDataFetcher;
import fr.brarivan.perseus.client.impl.jobs.PublicationJobRegistry;
import fr.brarivan.perseus.client.impl.traceability.PerseusSessionManagerListener;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;
import fr.brarivan.perseus.client.util.PerseusSessionUtil;

import java.util.Objects;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class PerseusClientPlugin extends EMFPlugin {
    public static final String PLUGIN_ID = "fr.brarivan.perseus.client";

    public static final PerseusClientPlugin INSTANCE = new PerseusClientPlugin();

    //
    // Implementation
    //

    private static Implementation plugin;

    public PerseusClientPlugin() {
        // The empty array means the plugin gets no delegate resource locators.
        super(new ResourceLocator[] {
        });
    }

    /**
     * Returns the Implementation, which is null until one has been constructed.
     */
    @Override
    public ResourceLocator getPluginResourceLocator() {
        return plugin;
    }

    public static Implementation getPlugin() {
        return plugin;
    }

    public static class Implementation extends EclipsePlugin implements BundleActivator {
        /**
         * Set by start and cleared by stop, so getContext returns null whenever the bundle is not
         * active.
         */
        private static BundleContext context;

        private final PerseusSessionManagerListener sessionManagerListener;

        private final PerseusHttpSupport.Factory httpSupportFactory;

        private final PerseusDataFetcher perseusDataFetcher;

        private final PerseusSessionUtil sessionSupport;

        private final IPublicationResultJobRegistry publicationResultJobRegistry;

        /**
         * Not final, unlike the other services: it stays null until register supplies a provider,
         * so getPerseusServerCredentialProvider can return null.
         */
        private IPerseusServerCredentialProvider perseusServerCredentialProvider;

        public Implementation() {
            // Published before the services are built so the static accessors can reach this
            // instance.
            plugin = this;

            sessionManagerListener = new PerseusSessionManagerListener();

            sessionSupport = new PerseusSessionUtil();

            httpSupportFactory = new PerseusHttpSupport.Factory();

            // The fetcher uses the same factory instance that getHttpSupportFactory returns.
            perseusDataFetcher = new PerseusDataFetcher(httpSupportFactory);

            publicationResultJobRegistry = new PublicationJobRegistry();
        }

        static BundleContext getContext() {
            return context;
        }

        /**
         * {@inheritDoc}
         * 
         * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
         */
        @Override
        public void start(BundleContext bundleContext) throws Exception {
            super.start(bundleContext);
            context = bundleContext;

            // Start the session manager listener
            SessionManager.INSTANCE.addSessionsListener(sessionManagerListener);
            // Start the traceability strategy for existing sessions
            for (Session session : SessionManager.INSTANCE.getSessions()) {
                // Covers sessions that were already open before the listener was added, which the
                // listener would not otherwise see.
                sessionManagerListener.registerTraceabilityStrategy(session);
            }
        }

        /**
         * {@inheritDoc}
         * 
         * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
         */
        @Override
        public void stop(BundleContext bundleContext) throws Exception {
            // Stop the session manager listener
            SessionManager.INSTANCE.removeSessionsListener(sessionManagerListener);
            // The context is cleared before super.stop runs, after the listener is detached.
            context = null;
            super.stop(bundleContext);
        }

        public void register(IPerseusServerCredentialProvider aServerCredentialsProvider) {
            // A null provider fails with NullPointerException; a later call replaces the earlier
            // provider.
            this.perseusServerCredentialProvider = Objects.requireNonNull(aServerCredentialsProvider);
        }

        public IPerseusServerCredentialProvider getPerseusServerCredentialProvider() {
            return perseusServerCredentialProvider;
        }

        public PerseusSessionManagerListener getSessionManagerListener() {
            return sessionManagerListener;
        }

        public IOslcDataFetcher getOslcDataFetcher() {
            // The same PerseusDataFetcher instance backs both this getter and
            // getPerseusDataFetcher, each exposing one of its interfaces.
            return perseusDataFetcher;
        }

        public IPerseusDataFetcher getPerseusDataFetcher() {
            return perseusDataFetcher;
        }

        public ISessionSupport getSessionSupport() {
            return sessionSupport;
        }

        public PerseusHttpSupport.Factory getHttpSupportFactory() {
            return httpSupportFactory;
        }

        public void logError(String message, Throwable cause) {
            // Logs at ERROR severity under PLUGIN_ID, attaching the cause so its stack trace is
            // kept.
            getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, cause));
        }

        public IPublicationResultJobRegistry getPublicationJobRegistry() {
            return publicationResultJobRegistry;
        }

    }

}
