package fr.brarivan.perseus.client.ui;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.ui.oauth.LoginAuthServlet;
import fr.brarivan.perseus.client.ui.oauth.OAuthLoopbackServerDefaultHandler;
import fr.brarivan.perseus.client.ui.oauth.PerseusServerCredentialProvider;
import fr.brarivan.perseus.client.util.PerseusProperties;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class in the EMF style: INSTANCE serves resources and strings, while the nested
 * Implementation is the OSGi activator whose lifecycle sets and clears the static plugin field.
 */
public class PerseusClientUIPlugin extends EMFPlugin {

	public static final String PLUGIN_ID = "fr.brarivan.perseus.client.ui"; //$NON-NLS-1$
	
	/**
	 * The singleton instance of the plug-in.
	 */
	public static final PerseusClientUIPlugin INSTANCE = new PerseusClientUIPlugin();

	/**
	 * The actual implementation of the Eclipse Plug-in.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public PerseusClientUIPlugin() {
		// No delegate locators are given, so a missing string is not searched for in any other
		// plug-in.
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Null before the Implementation is constructed and again after stop.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance of the Eclipse plugin.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse Plug-in.
	 */
	public static class Implementation extends EclipseUIPlugin {
		
		private Server oauthLoginLoopbackServer;
		
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();

			// Remember the plugin lest there is any reference to our Plug-in.
			plugin = this;
			
			// register now else perseus client plugin will not be able to notify authent requests when needed
			PerseusServerCredentialProvider perseusServerCredentialProvider = new PerseusServerCredentialProvider(PerseusClientPlugin
					.getPlugin().getHttpSupportFactory());
			PerseusClientPlugin.getPlugin().register(perseusServerCredentialProvider);
		}
		
		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
		 */
		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			// Set again here so that a restart after stop, which cleared the field, restores it.
			plugin = this;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
		 */
		@Override
		public void stop(BundleContext context) throws Exception {
			plugin = null;
			if (oauthLoginLoopbackServer != null) {
				try {
					// Failures are ignored so that the field is still cleared and super.stop
					// always runs.
					oauthLoginLoopbackServer.stop();
				} catch (Exception e) {
				}
				oauthLoginLoopbackServer = null;
			}
			super.stop(context);
		}
		
		/**
		 * Creates or returns existing {@link Server} used as local loopback server during OAuth-2.0 flows.
		 */
		public Server getOAuth2LoginLoopbackServer() {
			if (oauthLoginLoopbackServer == null) {
				oauthLoginLoopbackServer = createLoopbackServer();
				// start it as it is ready once created (in case of failure, the error is logged)
				try {
					oauthLoginLoopbackServer.start();
				} catch (Exception e) {
					try {
						oauthLoginLoopbackServer.stop();
					} catch (Exception stopException) {
					}
					// Cleared so that the next call builds a fresh server and retries; this call
					// then returns null, which callers must handle.
					oauthLoginLoopbackServer = null;
					logError("Could not start loopback server for OIDC. This will prevent use of Perseus features.", e);
				}
			}
			return oauthLoginLoopbackServer;
		}

		/**
		 * Creates a Jetty {@link Server Server} instance suited to handle OIDC authentication 
		 * flows, which is using a local loopback server on client side.
		 *
		 * @return the {@link Server Server} instance.
		 */
		private Server createLoopbackServer() {
			QueuedThreadPool threadPool = new QueuedThreadPool();
			threadPool.setName("Perseus loopback server for OAuth-2.0"); // name is serving purpose of monitoring & diagnostic
			Server server = new Server(threadPool);

			// HTTP connector
			ServerConnector connector = new ServerConnector(server);
			String host = PerseusProperties.getOAuth2LoopbackAddress();
			connector.setHost(host);
			final int port = PerseusProperties.getOAuth2LocalServerPort();
			if (port > 0) {
				// only set port if > 0 ; 0 leaves OS to choose an ephemeral port.
				connector.setPort(PerseusProperties.getOAuth2LocalServerPort());
			}
			server.addConnector(connector);

			// Set up servlet handling
			HandlerList handlerList = new HandlerList();
			ContextHandlerCollection contexts = new ContextHandlerCollection();
			// HandlerList offers each request to its handlers in order until one handles it, so
			// the context collection must come before the default handler, which then sees only
			// unmatched paths.
			handlerList.addHandler(contexts);

			ServletContextHandler context = new ServletContextHandler();
			context.setContextPath("/login"); //$NON-NLS-1$
			// register the /auth URL, relative to context
			context.addServlet(LoginAuthServlet.class, "/auth"); //$NON-NLS-1$
			contexts.addHandler(context);

			// always add a default handler as last one
			OAuthLoopbackServerDefaultHandler defaultHandler = new OAuthLoopbackServerDefaultHandler();
			handlerList.addHandler(defaultHandler);
			server.setHandler(handlerList);
			return server;
		}

		public void logError(String message, Throwable cause) {
			getLog().log(new Status(Status.ERROR, PLUGIN_ID, message, cause));
		}

		public void logError(String message) {
			getLog().log(new Status(Status.ERROR, PLUGIN_ID, message));
		}
	}

}
