package fr.brarivan.perseus.client.ui.preferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;

/**
 * A store of Persesus-related preferences.
 * 
 */
public final class PerseusPreferences {

	/**
	 * The preference store key set to store the persesus servers.
	 */
	public static final String PREF_KEY_PERSEUS_SERVERS = "perseus.servers";

	/**
	 * The key to use with the {@link ISecurePreferences secure store} to store
	 * Persesus login/passwords.
	 */
	private static final String SECURE_STORAGE_KEY = "fr.brarivan.perseus.client.ui.credentials"; //$NON-NLS-1$

	/**
	 * The username key in the secure store.
	 */
	private static final String USER = "user"; //$NON-NLS-1$

	/**
	 * The password key in the secure store.
	 */
	private static final String PASSWORD = "password"; //$NON-NLS-1$

	private final IPreferencesService preferencesService;

	private final ISecurePreferences securePrefs;

	/**
	 * Instantiates a store with the given parameters.
	 * 
	 * @param preferenceService
	 *            the eclipse preference service
	 * @param securePrefs
	 *            the secure store for user/password
	 */
	public PerseusPreferences(IPreferencesService preferenceService, ISecurePreferences securePrefs) {
		this.preferencesService = Objects.requireNonNull(preferenceService);
		this.securePrefs = Objects.requireNonNull(securePrefs);
	}

	/**
	 * Instantiates a store with default implementations : the default
	 * preference-service and {@link SecurePreferencesFactory#getDefault()} as
	 * secure preference store.
	 * 
	 * @see Platform
	 */
	public PerseusPreferences() {
		this(Platform.getPreferencesService(), SecurePreferencesFactory.getDefault());
	}

	/**
	 * Adds a server configuration to the registered servers.
	 * 
	 * @param serverConfig
	 *            the server configuration
	 */
	public void addServer(PerseusServerConfig serverConfig) {
		if (serverConfig != null) {
			// The list is read back, appended and rewritten in full, with no check for an existing
			// server at the same URI. Every server's credentials are rewritten too.
			List<PerseusServerConfig> servers = getServerConfigs();
			servers.add(serverConfig);
			setPerseusServers(servers);
		}
	}

	/**
	 * Sets a new server configuration. This method replaces all the already
	 * registered servers with the given collection of servers.
	 * 
	 * @param servers
	 *            the new perseus servers configuration.
	 */
	public void setPerseusServers(List<PerseusServerConfig> servers) {
		ObjectMapper mapper = new ObjectMapper();
		ObjectWriter writer = mapper.writer();
		try {
			// The list is written to the instance scope, which is first in the lookup order of
			// getPreferenceNodes, so it overrides any configuration or default value. Usernames
			// and passwords are excluded from this JSON and are stored separately below.
			InstanceScope.INSTANCE.getNode("fr.brarivan.perseus.client.ui").put(PREF_KEY_PERSEUS_SERVERS, //$NON-NLS-1$
					writer.writeValueAsString(servers));
			// Credentials are stored before the cleanup so that the cleanup keeps every key just
			// written. An empty list therefore removes all stored credentials.
			servers.stream().forEach(this::storeCredentials);
			cleanCredentialsExceptFor(servers.stream().map(PerseusServerConfig::getUri).collect(Collectors.toList()));
		} catch (JsonProcessingException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
		}
	}

	/**
	 * Gets the registered Perseus servers configuration.
	 * 
	 * @return the registered Perseus servers configuration.
	 */
	public List<PerseusServerConfig> getServerConfigs() {
		// Lookup order is instance, then configuration, then default scope. The result is null
		// when no scope holds the key.
		final String json = preferencesService.get(PREF_KEY_PERSEUS_SERVERS, null, getPreferenceNodes());
		final List<PerseusServerConfig> result = new ArrayList<>();
		if (json != null && !json.isEmpty()) {
			final ObjectMapper mapper = new ObjectMapper();
			final ObjectReader reader = mapper.readerFor(PerseusServerConfig.class);
			// The JSON holds an array, and the iterator binds each of its elements. If a read
			// fails partway, the servers already read are still returned.
			try (MappingIterator<Object> values = reader.readValues(json);) {
				while (values.hasNext()) {
					final PerseusServerConfig next = (PerseusServerConfig) values.next();
					result.add(next);
					// Credentials are not part of the JSON and are reattached from the secure
					// store.
					loadCredentialsTo(next);
				}
			} catch (IOException e) {
				PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * Gets the Perseus server config for the given URI, if it is registered.
	 * 
	 * @param uri
	 *            the URI of the server configuration to fetch.
	 * @return the config of the server at the given URI, if it is registered.
	 */
	public Optional<PerseusServerConfig> getServerConfig(URI uri) {
		if (uri == null) {
			return Optional.empty();
		}

		final List<PerseusServerConfig> registeredservers = getServerConfigs();
		// Only the first server with an equal URI is returned, because addServer can register
		// duplicates.
		return registeredservers.stream().filter(server -> uri.equals(server.getUri())).findFirst();
	}

	private IEclipsePreferences[] getPreferenceNodes() {
		return new IEclipsePreferences[] {
				// The serialized PerseusConfiguration
				InstanceScope.INSTANCE.getNode("fr.brarivan.perseus.client.ui"), //$NON-NLS-1$
				ConfigurationScope.INSTANCE.getNode("fr.brarivan.perseus.client.ui"), //$NON-NLS-1$
				DefaultScope.INSTANCE.getNode("fr.brarivan.perseus.client.ui") }; //$NON-NLS-1$
	}

	private void loadCredentialsTo(PerseusServerConfig config) {
		// The existence check comes first because node() would create the node, so a read with no
		// stored credentials leaves the store unchanged.
		if (securePrefs.nodeExists(SECURE_STORAGE_KEY)) {
			final ISecurePreferences node = securePrefs.node(SECURE_STORAGE_KEY);
			try {
				config.setUsername(node.get(userKey(config), null));
				config.setPassword(node.get(passwordKey(config), null));
			} catch (StorageException e) {
				PerseusClientUIPlugin.getPlugin()
						.log(new Status(IStatus.ERROR, "fr.brarivan.perseus.client.ui", e.getMessage(), e)); //$NON-NLS-1$
			}
		}
	}

	private void storeCredentials(PerseusServerConfig config) {
		final ISecurePreferences node = securePrefs.node(SECURE_STORAGE_KEY);
		try {
			node.put(userKey(config), config.getUsername(), false);
			// Only the password is stored encrypted. The username is stored in plain form.
			node.put(passwordKey(config), config.getPassword(), true);
		} catch (StorageException e) {
			PerseusClientUIPlugin.getPlugin()
					.log(new Status(IStatus.ERROR, "fr.brarivan.perseus.client.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	private void cleanCredentialsExceptFor(List<URI> serverURIs) {
		final Set<String> toKeep = new LinkedHashSet<>();
		serverURIs.stream().forEach(uri -> {
			// These must be built the same way as userKey and passwordKey, or the cleanup would
			// delete live credentials.
			toKeep.add(asFolder(uri).resolve(USER).toString());
			toKeep.add(asFolder(uri).resolve(PASSWORD).toString());
		});
		if (securePrefs.nodeExists(SECURE_STORAGE_KEY)) {
			final ISecurePreferences secureStorageNode = securePrefs.node(SECURE_STORAGE_KEY);
			// The keys are copied into a set so that removing entries does not disturb the
			// iteration.
			final Set<String> memorizedKeys = new LinkedHashSet<>(Arrays.asList(secureStorageNode.keys()));
			memorizedKeys.removeAll(toKeep);
			for (String key : memorizedKeys) {
				secureStorageNode.remove(key);
			}
		}
	}

	private String passwordKey(PerseusServerConfig config) {
		return asFolder(config.getUri()).resolve(PASSWORD).toString();
	}

	private String userKey(PerseusServerConfig config) {
		return asFolder(config.getUri()).resolve(USER).toString();
	}

	/**
	 * The server URI with a path that ends with a slash, so that the keys resolved against it keep
	 * its last segment: servers that differ only there get keys of their own.
	 */
	private static URI asFolder(URI uri) {
		return uri.getPath().endsWith("/") ? uri : URI.create(uri + "/"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
