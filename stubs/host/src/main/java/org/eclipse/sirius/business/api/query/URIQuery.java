/*
 * Stand-in for Sirius' URIQuery (Sirius is not served by any registry).
 */
package org.eclipse.sirius.business.api.query;

import org.eclipse.emf.common.util.URI;

public class URIQuery {

	private final URI uri;

	public URIQuery(URI uri) {
		this.uri = uri;
	}

	/** Whether the URI is a CDO repository URI (scheme cdo). */
	public boolean isCDOURI() {
		return uri != null && "cdo".equals(uri.scheme()); //$NON-NLS-1$
	}
}
