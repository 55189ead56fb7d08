/*
 * Checked server exception that carries the server configuration whose credentials were refused;
 * the constructor rejects a null configuration with NullPointerException.
 */
package fr.brarivan.perseus.client.api;

import java.util.Objects;

/**
 * Exception thrown when authentication failed for the given credentials.
 *
 *
 */
public class PerseusCredentialsException extends PerseusServerException {

	private static final long serialVersionUID = 7942597967427036324L;

	private final IPerseusServerConfig config;

	public PerseusCredentialsException(String message, IPerseusServerConfig config) {
		super(message);
		this.config = Objects.requireNonNull(config);
	}

	public IPerseusServerConfig getPerseusServerConfig() {
		return this.config;
	}
}
