/*
 * Stand-in for Sirius' ResourceDescriptor (Sirius is not served by any registry): the URI of a
 * resource, as a value (equal when the URIs are equal); its string form is the URI.
 */
package org.eclipse.sirius.business.api.resource;

import org.eclipse.emf.common.util.URI;

public class ResourceDescriptor {

	private final URI resourceURI;

	public ResourceDescriptor(URI resourceURI) {
		this.resourceURI = resourceURI;
	}

	public ResourceDescriptor(String uri) {
		this(URI.createURI(uri));
	}

	public URI getResourceURI() {
		return resourceURI;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ResourceDescriptor && resourceURI != null
				&& resourceURI.equals(((ResourceDescriptor) obj).resourceURI);
	}

	@Override
	public int hashCode() {
		return resourceURI == null ? 0 : resourceURI.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(resourceURI);
	}
}
