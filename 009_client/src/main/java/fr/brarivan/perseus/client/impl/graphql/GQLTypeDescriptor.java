/*
 * Type descriptor holding a full type URI and a label; the namespace and local name are split from
 * that URI through URIRef on each call.
 */
package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.dsl.traceability.api.ITypeDescriptor;
import fr.brarivan.perseus.client.util.URIRef;

import java.net.URI;

public class GQLTypeDescriptor implements ITypeDescriptor {

	private String uri;

	private String label;

	private String reverseURI;

	public final void setUri(String uri) {
		this.uri = uri;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setReverseURI(String reverseURI) {
		this.reverseURI = reverseURI;
	}

	@Override
	public String getNsURI() {
		// URI.create throws IllegalArgumentException on a malformed uri, and a null uri also
		// fails, so setUri must be called before this or getName.
		return new URIRef(URI.create(uri)).getPrefix();
	}

	@Override
	public String getURI() {
		return uri;
	}

	@Override
	public String getName() {
		return new URIRef(URI.create(uri)).getLocalName();
	}

}
