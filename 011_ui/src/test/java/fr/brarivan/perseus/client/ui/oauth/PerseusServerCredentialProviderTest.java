/*
 * Runs a full OAuth 2 browser login against a local test server. A scripted IWebBrowser sends the
 * authorize request with a plain HTTP client, and the credential provider is registered on the
 * client plug-in. A project query then has to succeed, and the test checks both the returned
 * project names and that the provider reports valid credentials for the config. The finally block
 * stops the UI plug-in and the server so neither the port nor plug-in state leaks into other
 * tests.
 */
package fr.brarivan.perseus.client.ui.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig.AuthMode;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.impl.project.BasicProjectSearchParams;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.standin.PerseusServerStandin;

import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.eclipse.ui.browser.IWebBrowser;
import org.junit.jupiter.api.Test;

/** OAuth 2 login through the loopback server against the stand-in server, then a Bearer API call (Q1). */
class PerseusServerCredentialProviderTest {

	@Test
	void browserLoginGivesTokenAcceptedByTheServer() throws Exception {
		// Port 0 lets the server choose a free port, read back with getPort; the data file path is
		// relative to the module folder.
		PerseusServerStandin server = PerseusServerStandin.start(0, Path.of("../stubs/perseus-server/example-data.json"));
		PerseusClientPlugin.Implementation client = new PerseusClientPlugin.Implementation();
		PerseusClientUIPlugin.Implementation ui = new PerseusClientUIPlugin.Implementation();
		try {
			// the "browser" follows the authorize redirect back to the client's /login/auth
			IWebBrowser browser = new IWebBrowser() {
				public String getId() {
					return "test";
				}

				// Any failure is rethrown as IllegalStateException, so a failed request surfaces
				// to whatever called openURL.
				public void openURL(URL url) {
					try (CloseableHttpClient http = HttpClients.createDefault()) {
						http.execute(new HttpGet(url.toURI())).close();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}

				public boolean close() {
					return true;
				}
			};
			// The browser is passed through a supplier that always returns this scripted instance.
			PerseusServerCredentialProvider provider = new PerseusServerCredentialProvider(client.getHttpSupportFactory(), () -> browser);
			client.register(provider);
			String base = "http://127.0.0.1:" + server.getPort() + "/";
			PerseusServerConfig config = new PerseusServerConfig();
			config.setUri(URI.create(base));
			config.setAuthMode(AuthMode.OAUTH2);
			config.setAuthorizationServerUrl(base + "oauth/authorize");
			config.setTokenServerUrl(base + "oauth/token");
			config.setClientId("perseus-contributor-client");
			config.setScope("openid");

			// No login is made before this query, so the token checked afterwards can only come
			// from the browser login done during it.
			List<ProjectRefDTO> projects = client.getPerseusDataFetcher()
					.getWritableProjects(config, new BasicProjectSearchParams(), null).getResults();
			assertEquals(List.of("Drone", "Ground station"), projects.stream().map(ProjectRefDTO::getName).toList());
			assertTrue(provider.hasValidCredentials(config));
		} finally {
			ui.stop(null); // stops the loopback server and clears the plug-in for the other tests
			server.stop();
		}
	}
}
