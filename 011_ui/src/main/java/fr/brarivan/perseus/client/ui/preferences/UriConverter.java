package fr.brarivan.perseus.client.ui.preferences;

import java.net.URI;

import org.eclipse.core.databinding.conversion.IConverter;

/**
 * A {@link IConverter} that converts {@link String strings} to {@link URI URIs}.
 * 
 */
public class UriConverter implements IConverter<String, URI> {

	/**
	 * Constructor.
	 */
	public UriConverter() {
		// Empty
	}

	@Override
	public URI convert(String value) {
		try {
			// Any parse failure, including a null input, yields null instead of an exception.
			return URI.create(value);
		} catch (Exception e) {
			return null;
		}
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return URI.class;
	}

}
