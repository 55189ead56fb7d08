/*
 * Builds the GraphQL mutation that opens a transaction with a given type and label; the success
 * payload returns the transactionId that the close and cancel mutations take.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class OpenTransaction {

	private static final String OPEN_TRN_VAR_NAME = "openTransaction";

	/**
	 * __typename separates the success payload, which carries transactionId, from an ErrorPayload.
	 */
	private final String query = "mutation ($openTransaction: OpenTransactionInput!){\n" //$NON-NLS-1$
			+ "  openTransaction(input: $openTransaction){\n" //$NON-NLS-1$
			+ "    __typename\n" //$NON-NLS-1$
			+ "    ... on OpenTransactionSuccessPayload {\n" //$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "      transactionId\n"//$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "    ... on ErrorPayload {\n"//$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$


	private final Map<String, Object> variables = new LinkedHashMap<>(1);


	/**
	 * type and label are required and throw NullPointerException if null; each instance also gets
	 * a fresh random id, and the literal key must equal the $openTransaction variable in the
	 * query.
	 */
	public OpenTransaction(String type, String label) throws IOException {
		Map<String, Object> input = new HashMap<>();
		input.put("id", UUID.randomUUID()); //$NON-NLS-1$
		input.put("type", Objects.requireNonNull(type)); //$NON-NLS-1$
		input.put("label", Objects.requireNonNull(label)); //$NON-NLS-1$
		variables.put("openTransaction", input); //$NON-NLS-1$
	}

	public String getQuery() {
		return query;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
