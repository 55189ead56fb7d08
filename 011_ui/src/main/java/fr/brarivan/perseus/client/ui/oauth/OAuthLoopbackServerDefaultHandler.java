package fr.brarivan.perseus.client.ui.oauth;

import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * The last handler of the OAuth-2.0 loopback server: it answers every request that no other
 * handler took (any path outside /login/auth) with a plain 404 page.
 */
public class OAuthLoopbackServerDefaultHandler extends AbstractHandler {

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		baseRequest.setHandled(true);
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		response.setContentType("text/plain;charset=utf-8"); //$NON-NLS-1$
		try (OutputStreamWriter writer = new OutputStreamWriter(response.getOutputStream(), "UTF-8")) { //$NON-NLS-1$
			writer.write("Not found: this local server only answers the OAuth-2.0 login redirection."); //$NON-NLS-1$
		}
	}
}
