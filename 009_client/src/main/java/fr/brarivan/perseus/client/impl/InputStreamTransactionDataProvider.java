package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.api.ITransactionDataProvider;

import java.io.InputStream;
import java.util.Objects;

public class InputStreamTransactionDataProvider implements ITransactionDataProvider {

	private final InputStream inputStream;

	private final String label;

	private final String type;

	private final String fileName;

	/**
	 * Constructor.
	 * 
	 * @param inputStream
	 *            the data to publish to Perseus Server as a JSON input stream
	 * @param type
	 *            the type of the data for publication purpose
	 * @param label
	 *            a label to give to the data for display purpose
	 *            (e.g., in job descriptions)
	 * @param fileName
	 *            the name of the data file being loaded to Perseus Server
	 */
	public InputStreamTransactionDataProvider(InputStream inputStream, String type, String label, String fileName) {
		// The null checks run first so the emptiness test below cannot dereference null. Any null
		// argument throws NullPointerException.
		this.inputStream = Objects.requireNonNull(inputStream);
		this.type = Objects.requireNonNull(type);
		this.label = Objects.requireNonNull(label);
		this.fileName = Objects.requireNonNull(fileName);
		// An empty type, label or file name is rejected as well, so every getter returns a
		// non-empty string.
		if (type.isEmpty() || label.isEmpty() || fileName.isEmpty()) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see fr.brarivan.perseus.client.api.ITransactionDataProvider#getTransactionType()
	 */
	@Override
	public String getTransactionType() {
		return type;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.ITransactionDataProvider#getLabel()
	 */
	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.ITransactionDataProvider#getInputStream()
	 */
	@Override
	public InputStream getInputStream() {
		// Every call returns the same stream instance, so whatever one caller reads is consumed
		// for all callers.
		return inputStream;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.ITransactionDataProvider#getFileName()
	 */
	@Override
	public String getFileName() {
		return fileName;
	}

}
