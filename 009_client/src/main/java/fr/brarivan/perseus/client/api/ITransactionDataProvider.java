/*
 * Interface exposing a transaction's type, label, content stream and file name.
 */
package fr.brarivan.perseus.client.api;

import java.io.InputStream;

public interface ITransactionDataProvider {

	String getTransactionType();

	String getLabel();

	InputStream getInputStream();

	String getFileName();
}
