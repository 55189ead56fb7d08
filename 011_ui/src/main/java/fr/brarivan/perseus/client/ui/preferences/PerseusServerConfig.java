package fr.brarivan.perseus.client.ui.preferences;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import fr.brarivan.perseus.client.api.IOAuth2Settings;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.ui.Messages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URI;
import java.util.Objects;
import java.util.Optional;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;

/**
 * The configuration of a perseus instance in the perseus-client.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PerseusServerConfig implements IPerseusServerConfig, IOAuth2Settings {

	/**
	 * The name of the uri property.
	 */
	@JsonIgnore
	public static final String PROP_URI = "uri"; //$NON-NLS-1$

	/**
	 * The name of the authMode property.
	 */
	@JsonIgnore
	public static final String PROP_AUTH_MODE = "authMode"; //$NON-NLS-1$

	/**
	 * The name of the username property.
	 */
	@JsonIgnore
	public static final String PROP_USERNAME = "username"; //$NON-NLS-1$

	/**
	 * The name of the password property.
	 */
	@JsonIgnore
	public static final String PROP_PASSWORD = "password"; //$NON-NLS-1$

	/**
	 * The name of the authorizationServerUrl property.
	 */
	@JsonIgnore
	public static final String PROP_AUTHORIZATION_SERVER_URL = "authorizationServerUrl"; //$NON-NLS-1$

	/**
	 * The name of the tokenServerUrl property.
	 */
	@JsonIgnore
	public static final String PROP_TOKEN_SERVER_URL = "tokenServerUrl"; //$NON-NLS-1$

	/**
	 * The name of the clientId property.
	 */
	@JsonIgnore
	public static final String PROP_CLIENT_ID = "clientId"; //$NON-NLS-1$

	/**
	 * The name of the scope property.
	 */
	@JsonIgnore
	public static final String PROP_SCOPE = "scope"; //$NON-NLS-1$

	/**
	 * @param uri
	 *            a {@link URI}
	 * @return {@code true} if the given {@link URI} is syntactically a valid
	 *         perseus instance URI, {@code false} otherwise.
	 */
	public static boolean isValidForServer(URI uri) {
		boolean result = true;
		if (uri == null || !uri.isAbsolute() || uri.isOpaque()) {
			result = false;
		} else {
			if (uri.getAuthority() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) { //$NON-NLS-1$ //$NON-NLS-2$
				result = false;
			}
		}
		return result;
	}

	private URI uri;

	/**
	 * A new or deserialized config defaults to LOGIN mode.
	 */
	private AuthMode authMode = AuthMode.LOGIN;

	@JsonIgnore
	// login is memorized in secure storage
	private String username;

	@JsonIgnore
	// password is memorized in secure storage
	private String password;

	private String authorizationServerUrl;

	private String tokenServerUrl;

	private String clientId;

	private String scope;

	/**
	 * The listener support is kept out of the JSON.
	 */
	@JsonIgnore
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Constructor.
	 */
	public PerseusServerConfig() {
		// Empty
	}

	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the perseus instance uri.
	 * 
	 * @param uri
	 *            the URI of the perseus instance.
	 */
	public void setUri(URI uri) {
		final URI oldUri = this.uri;
		// Null is rejected here, but the field stays null until this setter is first called. Key
		// derivation and the URI getters below need it set.
		this.uri = Objects.requireNonNull(uri);
		// As with every setter here, no event fires when the old and new values are equal and
		// non-null.
		pcs.firePropertyChange(PROP_URI, oldUri, uri);
	}

	public AuthMode getAuthMode() {
		return authMode;
	}

	/**
	 * Sets the authentication mode.
	 * 
	 * @param authMode
	 *            the new authentication mode.
	 */
	public void setAuthMode(AuthMode authMode) {
		final AuthMode oldMode = this.authMode;
		this.authMode = authMode;
		pcs.firePropertyChange(PROP_AUTH_MODE, oldMode, authMode);
	}

	/**
	 * Gets the login used when {@link #getAuthMode() authentication mode} is
	 * {@link AuthMode#LOGIN LOGIN}.
	 * 
	 * @return the login used when authentication mode is LOGIN.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the login to be used when {@link #getAuthMode() authentication
	 * mode} is {@link AuthMode#LOGIN LOGIN}.
	 * 
	 * @param username
	 *            the login to be used when authentication mode is LOGIN.
	 */
	public void setUsername(String username) {
		final String oldName = this.username;
		this.username = username;
		pcs.firePropertyChange(PROP_USERNAME, oldName, username);
	}

	/**
	 * Gets the password used when {@link #getAuthMode() authentication mode} is
	 * {@link AuthMode#LOGIN LOGIN}.
	 * 
	 * @return the password used when authentication mode is LOGIN.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password to be used when {@link #getAuthMode() authentication
	 * mode} is {@link AuthMode#LOGIN LOGIN}.
	 * 
	 * @param password
	 *            the password to be used when authentication mode is LOGIN.
	 */
	public void setPassword(String password) {
		final String oldPassword = this.password;
		this.password = password;
		pcs.firePropertyChange(PROP_PASSWORD, oldPassword, password);
	}

	/**
	 * Adds the given property change listener to be notified of changes in this
	 * server configuration.
	 * 
	 * @param listener
	 *            the property change listener to add.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Removes the given property change listener from those notified of changes
	 * in this server configuration.
	 * 
	 * @param listener
	 *            the property change listener to remove.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Gets the Perseus API URI.
	 * 
	 * @return the Perseus API URI
	 */
	@JsonIgnore
	public URI getApiURI() {
		return getUri().resolve("/api/"); //$NON-NLS-1$
	}

	/**
	 * Gets the Perseus jobs URI.
	 * 
	 * @return the Perseus jobs URI
	 */
	@JsonIgnore
	public URI getJobsURI() {
		// Any path is dropped in the same way. The result has no trailing slash.
		return getUri().resolve("/jobs"); //$NON-NLS-1$
	}

	@Override
	@JsonIgnore
	public Optional<IOAuth2Settings> getOAuth2Settings() {
		// The OAuth2 settings are exposed only in OAUTH2 mode.
		if (authMode == AuthMode.OAUTH2) {
			return Optional.of(this);
		}
		return Optional.empty();
	}

	@JsonIgnore
	public CredentialsProvider getCredentialsProvider() throws PerseusCredentialsException {
		// The mode is checked before the credentials, so a non-LOGIN config fails here even when a
		// username and password are set.
		if (authMode != AuthMode.LOGIN) {
			throw new IllegalArgumentException();
		}
		// A null or empty value is treated as missing.
		if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
			throw new PerseusCredentialsException(Messages.PerseusServerConfig_CredentialsNotFound, this);
		}
		final CredentialsProvider result = new BasicCredentialsProvider();
		// getPort returns -1 when the URI names no port, and the scope then uses the default port
		// of the scheme.
		if (uri.getPort() >= 0) {
			// The credentials apply only to this host, this port and the "Perseus API" realm.
			result.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), "Perseus API"), //$NON-NLS-1$
					new UsernamePasswordCredentials(username, password));
		} else {
			result.setCredentials(new AuthScope(uri.getHost(), "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443, "Perseus API"), //$NON-NLS-1$ //$NON-NLS-2$
					new UsernamePasswordCredentials(username, password));
		}
		return result;
	}

	@Override
	public String getAuthorizationServerUrl() {
		return authorizationServerUrl;
	}

	@Override
	public String getTokenServerUrl() {
		return tokenServerUrl;
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public String getScope() {
		return scope;
	}

	/**
	 * Updates the Authorization Server URL and notifies property-change
	 * listeners.
	 */
	public final void setAuthorizationServerUrl(String authorizationServerUrl) {
		final String oldValue = this.authorizationServerUrl;
		this.authorizationServerUrl = authorizationServerUrl;
		pcs.firePropertyChange(PROP_AUTHORIZATION_SERVER_URL, oldValue, authorizationServerUrl);
	}

	/**
	 * Updates the Token Server URL and notifies property-change listeners.
	 */
	public final void setTokenServerUrl(String tokenServerUrl) {
		final String oldValue = this.tokenServerUrl;
		this.tokenServerUrl = tokenServerUrl;
		pcs.firePropertyChange(PROP_TOKEN_SERVER_URL, oldValue, tokenServerUrl);
	}

	/**
	 * Updates the Client ID and notifies property-change listeners.
	 */
	public final void setClientId(String clientId) {
		final String oldValue = this.clientId;
		this.clientId = clientId;
		pcs.firePropertyChange(PROP_CLIENT_ID, oldValue, clientId);

	}

	/**
	 * Updates the Scope and notifies property-change listeners.
	 */
	public final void setScope(String scope) {
		final String oldValue = this.scope;
		this.scope = scope;
		pcs.firePropertyChange(PROP_SCOPE, oldValue, scope);
	}

}
