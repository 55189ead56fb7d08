package fr.brarivan.perseus.client.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.eclipse.emf.common.util.URI;

public final class ModelURI {
	private final URI uri;

	/**
	 * Requires at least four path segments, a last segment that parses as a long, and a scheme
	 * starting with "http". Otherwise it throws IllegalArgumentException.
	 */
	private ModelURI(URI uri) {
		this.uri = Objects.requireNonNull(uri);
		List<String> segments = uri.segmentsList();
		int size = segments.size();
		if (size < 4) {
			throw new IllegalArgumentException();
		}
		try {
			Long.valueOf(segments.get(size - 1));
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(nfe);
		}
		if (uri.scheme() == null || !uri.scheme().startsWith("http")) {
			throw new IllegalArgumentException();
		}
	}

	public static ModelURI of(URI uri) throws IllegalArgumentException {
		return new ModelURI(uri);
	}

	public static ModelURI of(URI serverURI, final UUID projectID, final long modelID)
			throws IllegalArgumentException {
		URI uri = URI
				.createURI(String.format("/projects/%s/edit/%d", projectID, modelID));
		return new ModelURI(uri.resolve(serverURI));
	}

	public static ModelURI of(String uri) throws IllegalArgumentException {
		return new ModelURI(URI.createURI(uri));
	}

	public long getModelId() {
		List<String> segments = uri.segmentsList();
		int size = segments.size();
		return Long.valueOf(segments.get(size - 1));
	}

	public String getProjectId() {
		List<String> segments = uri.segmentsList();
		int size = segments.size();
		// The third segment from the end is the project. For .../projects/P/edit/7, that is P.
		return segments.get(size - 3);
	}

	public URI getServerURI() {
		return uri.trimSegments(Integer.MAX_VALUE);
	}

	public URI getURI() {
		return uri;
	}

	public URL toURL() throws MalformedURLException {
		return new URL(uri.toString());
	}

	public URL getObjectOslcURL(String objectID) throws MalformedURLException {
		// relative path from the model URI to the OSLC resource of the object:
		// ../../../oslc/model/<PROJECT-ID>/<MODEL-ID>/<OBJECT-ID>
		return new URL(URI.createURI(
				String.format("../../../oslc/model/%s/%d/%s", getProjectId(), getModelId(), objectID))
				.resolve(uri).toString());
	}

	public URL getObjectSourceURL(String objectID) throws MalformedURLException {
		// "./" resolves beside the last segment. For example, .../projects/P/edit/7 with object X
		// gives .../projects/P/edit/7-X.
		return new URL(URI.createURI(String.format("./%d-%s", getModelId(), objectID)).resolve(uri).toString());
	}

	@Override
	public String toString() {
		return uri.toString();
	}

	@Override
	public int hashCode() {
		return Objects.hash(uri);
	}

	@Override
	public boolean equals(Object obj) {
		final boolean result;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			ModelURI other = (ModelURI) obj;
			result = Objects.equals(uri, other.uri);
		}
		return result;
	}
}
