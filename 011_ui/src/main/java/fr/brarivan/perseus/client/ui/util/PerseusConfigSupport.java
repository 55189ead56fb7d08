package fr.brarivan.perseus.client.ui.util;

import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.ui.preferences.PerseusPreferences;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.util.ModelURI;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Infers a Perseus Server config from the URI of a semantic resource
 */
public class PerseusConfigSupport implements IPerseusConfigSupport {
	/**
	 * Underlying preferences.
	 */
	private final PerseusPreferences perseusPreferences;

	/**
	 * Constructor.
	 * @param perseusPreferences the preferences.
	 */
	public PerseusConfigSupport(PerseusPreferences perseusPreferences) {
		this.perseusPreferences = Objects.requireNonNull(perseusPreferences);
	}

	/**
	 * Constructor.
	 */
	public PerseusConfigSupport() {
		// Uses a fresh PerseusPreferences instance.
		this(new PerseusPreferences());
	}

	/**
	 * @param modelURI the URI of a semantic resource.
	 * @return the first configured Perseus Server that is local to the resource.
	 */
	public Optional<PerseusServerConfig> findConfigFromModelURI(ModelURI modelURI) {
		final List<PerseusServerConfig> serverConfigs = this.perseusPreferences.getServerConfigs();
		for (PerseusServerConfig config : serverConfigs) {
			// Only scheme and authority (host and port) are compared, and the path is ignored. The
			// first match in preference order wins.
			if (modelURI.getServerURI().authority().equals(config.getUri().getAuthority())
					&& modelURI.getServerURI().scheme().equals(config.getUri().getScheme())) {
				return Optional.of(config);
			}
		}
		return Optional.empty();
	}

	/**
	 * @param serverURI the URI of a semantic server.
	 * @return the first configured Perseus Server that is at the same address as the URI.
	 */
	public Optional<PerseusServerConfig> findConfig(String serverURI) {
		final List<PerseusServerConfig> serverConfigs = this.perseusPreferences.getServerConfigs();
		for (PerseusServerConfig config : serverConfigs) {
			// This is an exact string comparison, so a trailing slash or a case difference gives
			// no match.
			if (serverURI.equals(config.getUri().toString())) {
				return Optional.of(config);
			}
		}
		return Optional.empty();
	}

	@Override
	public PerseusServerConfig getConfigFromModelURI(ModelURI modelURI) {
		// Never returns null. The fallback holds only a URI, is not stored in the preferences, and
		// is rebuilt on every call.
		return this.findConfigFromModelURI(modelURI).orElseGet(() -> {
			// The user has not specified a Perseus Server preference for this model location.
			// Build a default config from the model's server URI.
			PerseusServerConfig result = new PerseusServerConfig();
			// URI.create throws IllegalArgumentException if the server URI text is not valid
			// java.net.URI syntax.
			result.setUri(URI.create(modelURI.getServerURI().toString()));
			return result;
		});
	}
}
