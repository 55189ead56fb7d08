package fr.brarivan.perseus.client.api;

import java.util.Objects;

/**
 *
 * Gives informations on how to authenticate to a remote Perseus repository
 * 
 *
 */
public class PerseusAuthException extends PerseusServerException {

	private static final long serialVersionUID = -8116711266772162903L;

	private final String authorizationURL;

	/**
	 * A null authorization URL fails with NullPointerException here, so getAuthorizationURL never
	 * returns null.
	 */
	public PerseusAuthException(String message, String authorizationURL) {
		super(message);
		this.authorizationURL = Objects.requireNonNull(authorizationURL);
	}

	public final String getAuthorizationURL() {
		return authorizationURL;
	}

}
