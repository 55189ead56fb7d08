/*
 * Shows a warning dialog, then opens the authorization URL carried by a PerseusAuthException in
 * the workbench's external browser, logging an error that includes that URL when opening fails.
 * Also encodes bytes as unpadded base64url; the class holds only static helpers.
 */
package fr.brarivan.perseus.client.ui.util;

import fr.brarivan.perseus.client.api.PerseusAuthException;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.io.IOException;
import java.net.URL;
import java.util.Base64;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * PKCE helper
 * </p>
 */
public final class AuthenticationUtil {

    /**
     * Private so the class cannot be instantiated.
     */
    private AuthenticationUtil() {
    }
	
	/**
	 * Will take user to server auth page.
	 * @param authException authorization problem.
	 * @param operationName full name of the failed method to perform because of auth problem.
	 * @param shell display owner.
	 */
	public static void takeUserToAuthenticationPage(PerseusAuthException authException, String operationName, Shell shell) {
		String authorizationURL = authException.getAuthorizationURL();
		// The dialog is modal, so the browser opens only after the user dismisses it.
		MessageDialog.openWarning(shell, "Additional Authentication required",
				"To perform the operation, we need to access a server on your behalf.\n" +
						"You will be redirected to the server web page where you need to authorize access on your behalf.");
		try {
			// A malformed URL throws MalformedURLException, an IOException, so it is logged below
			// rather than propagated.
			final URL url = new URL(authorizationURL);
			// syncExec runs the browser call on the UI thread and waits for it to finish.
			shell.getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					try {
						PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
					} catch (PartInitException e) {
						PerseusClientUIPlugin.getPlugin().logError(String.format("Operation '%s' failed because user authorization is required but we couldn't automatically redirect the user to the friend server's web page. Please navigate manually to: %s", operationName, authorizationURL), authException);
					}
				}
			});
		} catch (IOException e1) {
			PerseusClientUIPlugin.getPlugin().logError(String.format("Operation '%s' failed because user authorization is required but we couldn't automatically redirect the user to the friend server's web page. Please navigate manually to: %s", operationName, authorizationURL), authException);
		}
	}
	
	/**
	 * Base64url encoding without trailing padding.
	 */
	public static String base64UrlEncodeForOAuth2(byte[] bytes) {
	    // The regex strips only trailing '=' characters: the single byte 0xFF encodes to "_w=="
	    // and is returned as "_w".
	    return Base64.getUrlEncoder().encodeToString(bytes).replaceAll("=+$", "");
	}
}
