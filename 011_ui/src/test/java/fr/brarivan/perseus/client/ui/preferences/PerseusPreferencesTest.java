/*
 * Tests PerseusPreferences with Eclipse preferences held in memory and a map-backed secure store.
 * It also provides helpers that other tests use: proxy builds interface implementations from a
 * handler lambda, tracker builds a ServiceTracker that returns a fixed service, and
 * keepPreferencesInMemory points the preference locations at a read-only Location. The tests write
 * a server list, read it back through a second PerseusPreferences over the same stores, and check
 * that credentials follow the list.
 */
package fr.brarivan.perseus.client.ui.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.perseus.client.api.IPerseusServerConfig.AuthMode;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.internal.preferences.PreferencesOSGiUtils;
import org.eclipse.core.internal.preferences.PreferencesService;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.osgi.service.datalocation.Location;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.util.tracker.ServiceTracker;

/** Two servers with their auth modes stored and read back; credentials go to the secure store. */
public class PerseusPreferencesTest {

	/**
	 * Every call on the result goes to the handler, including equals, hashCode and toString, and
	 * the interface's own class loader defines the proxy.
	 */
	public static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}

	/** A secure store in memory, one node level deep as PerseusPreferences uses it. */
	static ISecurePreferences secureStore(Map<String, Map<String, String>> nodes, String name) {
		// Each call first makes sure the current node's map exists, so even a read creates an
		// empty node, and a later nodeExists on that name is true. node returns a new proxy over
		// the same outer map, keyed by the given path as is, so nesting is only one level deep.
		// Every method not listed is treated as remove of its first argument.
		return proxy(ISecurePreferences.class, (p, m, a) -> {
			Map<String, String> values = nodes.computeIfAbsent(name, n -> new TreeMap<>());
			return switch (m.getName()) {
			// The check runs against the outer map, whose keys are node names such as the
			// credentials node.
			case "nodeExists" -> nodes.containsKey(a[0]);
			case "node" -> secureStore(nodes, (String) a[0]);
			case "put" -> values.put((String) a[0], (String) a[1]);
			// When the key is absent, get returns the default the caller passed.
			case "get" -> values.getOrDefault(a[0], (String) a[1]);
			case "keys" -> values.keySet().toArray(new String[0]);
			default -> values.remove(a[0]); // remove
			};
		});
	}

	/** Outside OSGi: a tracker that hands out the given service. */
	public static ServiceTracker<Object, Object> tracker(Class<?> type, Object service) {
		// Every call on the context returns a Filter parsed from its first argument. The tracker's
		// getService is overridden to hand back the given service directly.
		BundleContext context = proxy(BundleContext.class, (p, m, a) -> FrameworkUtil.createFilter((String) a[0]));
		return new ServiceTracker<Object, Object>(context, type.getName(), null) {
			@Override
			public Object getService() {
				return service;
			}
		};
	}

	/** Outside OSGi the preference scopes have no location: a read-only one keeps them in memory. */
	public static void keepPreferencesInMemory() throws ReflectiveOperationException {
		// isReadOnly answers true, every other boolean method false, and all remaining methods
		// null.
		Location readOnly = proxy(Location.class, (p, m, a) -> m.getName().equals("isReadOnly") ? true
				: m.getReturnType() == boolean.class ? false : null);
		// Both the configuration and the instance scope are redirected; the fields are private,
		// hence setAccessible.
		for (String name : new String[] { "configurationLocationTracker", "instanceLocationTracker" }) {
			Field field = PreferencesOSGiUtils.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(PreferencesOSGiUtils.getDefault(), tracker(Location.class, readOnly));
		}
	}

	@Test
	void storesAndReadsBackTwoServers() throws Exception {
		keepPreferencesInMemory();
		Map<String, Map<String, String>> secure = new TreeMap<>();
		// The secure map is shared with the second PerseusPreferences below, so reading back sees
		// what was written, as if it had been persisted.
		PerseusPreferences prefs = new PerseusPreferences(PreferencesService.getDefault(), secureStore(secure, "/"));
		PerseusServerConfig login = new PerseusServerConfig();
		login.setUri(URI.create("http://localhost:8080/"));
		login.setUsername("alice");
		login.setPassword("secret");
		PerseusServerConfig oauth = new PerseusServerConfig();
		oauth.setUri(URI.create("https://perseus.example.org/"));
		oauth.setAuthMode(AuthMode.OAUTH2);
		oauth.setTokenServerUrl("https://idp.example.org/token");
		oauth.setScope("openid profile");
		// login sets no auth mode and reads back as LOGIN.
		prefs.setPerseusServers(List.of(login, oauth));

		// A new instance reads from the shared preference nodes and secure map, so the result does
		// not depend on anything held by prefs.
		List<PerseusServerConfig> read = new PerseusPreferences(PreferencesService.getDefault(), secureStore(secure, "/"))
				.getServerConfigs();
		assertEquals(List.of(AuthMode.LOGIN, AuthMode.OAUTH2), read.stream().map(PerseusServerConfig::getAuthMode).toList());
		assertEquals("secret", read.get(0).getPassword());
		assertEquals("https://idp.example.org/token", read.get(1).getOAuth2Settings().get().getTokenServerUrl());
		assertEquals("openid profile", prefs.getServerConfig(URI.create("https://perseus.example.org/")).get().getScope());

		// Removing a server drops its credentials from the secure store.
		Map<String, String> credentials = secure.get("fr.brarivan.perseus.client.ui.credentials");
		assertTrue(credentials.containsKey("http://localhost:8080/user"));
		// Saving a list without the login server is what drops its entry.
		prefs.setPerseusServers(List.of(read.get(1)));
		assertEquals(1, prefs.getServerConfigs().size());
		assertFalse(credentials.containsKey("http://localhost:8080/user"));
	}

	@Test
	void serversThatDifferInTheLastPathSegmentKeepTheirOwnCredentials() throws Exception {
		keepPreferencesInMemory();
		PerseusPreferences prefs = new PerseusPreferences(PreferencesService.getDefault(), secureStore(new TreeMap<>(), "/"));
		// The two URIs differ only in the last segment, perseus1 against perseus2, so the keys
		// built from them must keep that segment for each server to keep its own user name.
		PerseusServerConfig first = new PerseusServerConfig();
		first.setUri(URI.create("http://localhost:8080/a/perseus1"));
		first.setUsername("alice");
		PerseusServerConfig second = new PerseusServerConfig();
		second.setUri(URI.create("http://localhost:8080/a/perseus2"));
		second.setUsername("bob");
		prefs.setPerseusServers(List.of(first, second));

		assertEquals(List.of("alice", "bob"), prefs.getServerConfigs().stream().map(PerseusServerConfig::getUsername).toList());
	}
}
