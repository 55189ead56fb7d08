/*
 * An immutable description of one link, made of an artifact URL, a typed link kind, a model object
 * ID and a direction flag, with a SHA-256 fingerprint. The nested builder collects the values in
 * any order and build() passes them to the private constructor. Because the constructor rejects
 * nulls, artifact, linkType and modelObjectId must each be set before build(). getHash feeds every
 * field into a single digest, so two descriptors with equal fields give equal hashes.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.ILinkDescriptor;
import fr.brarivan.dsl.traceability.api.ITypeDescriptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * Default ILinkDescriptor implementation.
 *
 */
public final class LinkDescriptor implements ILinkDescriptor {

	/**
	 * A class used to create instances of LinkDescriptor with a fluent API.
	 *
	 */
	public static class Builder {
		private String artifact;

		private ITypeDescriptor linkTypeDescriptor;

		private String modelObjectId;

		/**
		 * Stays false unless incoming(true) is called, so links default to outgoing.
		 */
		private boolean incoming;

		public Builder artifact(String uri) {
			this.artifact = uri;
			return this;
		}

		public Builder linkType(String nsURI, String name) {
			// Wraps the namespace URI and name in a TypeDescriptor; calling this again replaces
			// the earlier type.
			this.linkTypeDescriptor = new TypeDescriptor(nsURI, name);
			return this;
		}

		public Builder modelObjectId(String id) {
			this.modelObjectId = id;
			return this;
		}

		public Builder incoming(boolean value) {
			this.incoming = value;
			return this;
		}

		public LinkDescriptor build() {
			return new LinkDescriptor(artifact, linkTypeDescriptor, modelObjectId, incoming);
		}

	}

	public static Builder builder() {
		return new Builder();
	}

	private final String artifactURL;

	private final ITypeDescriptor linkTypeDescriptor;

	private final String modelObjectId;

	private final boolean incoming;

	private LinkDescriptor(String artifactURL, ITypeDescriptor linkTypeDescriptor, String modelObjectId,
			boolean incoming) {
		// A missing artifact, link type or model object ID makes build() throw
		// NullPointerException here.
		this.artifactURL = Objects.requireNonNull(artifactURL);
		this.linkTypeDescriptor = Objects.requireNonNull(linkTypeDescriptor);
		this.modelObjectId = Objects.requireNonNull(modelObjectId);
		this.incoming = incoming;
	}

	@Override
	public String getArtifactURL() {
		return artifactURL;
	}

	@Override
	public ITypeDescriptor getTypeDescriptor() {
		return linkTypeDescriptor;
	}

	@Override
	public String getModelObjectId() {
		return modelObjectId;
	}

	@Override
	public boolean isIncoming() {
		return incoming;
	}

	public byte[] getHash() {
		try {
			// Each field is labelled and ended by a zero byte, so ID "ab" with type URI "c" hashes
			// differently from ID "a" with type URI "bc"; the final byte is 1 for incoming, else
			// 0, and the digest is 32 bytes.
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update("modelElementURI:".getBytes());
			md.update(modelObjectId.getBytes());
			md.update((byte)0);
			md.update("linkTypeURI:".getBytes());
			md.update(linkTypeDescriptor.getURI().getBytes());
			md.update((byte)0);
			md.update("artifactURL:".getBytes());
			md.update(artifactURL.toString().getBytes());
			md.update((byte)0);
			md.update(incoming ? (byte)1 : (byte)0);
			
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this branch is not expected to run.
			throw new IllegalStateException();
		}
	}

}
