/*
 * Holds the GraphQL mutation text and variables for cancelling a server-side transaction; the
 * caller sends getQuery and getVariables together.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CancelTransaction {
	/**
	 * Map key that must equal the $cancelTransaction variable declared in the query.
	 */
	private static final String CANCEL_TRN_VAR_NAME = "cancelTransaction";

	/**
	 * Requesting __typename lets the response be identified as a success or an ErrorPayload, since
	 * both carry only message.
	 */
	private final String query = "mutation ($cancelTransaction: CancelTransactionInput!){\n" //$NON-NLS-1$
			+ "  cancelTransaction(input: $cancelTransaction){\n" //$NON-NLS-1$
			+ "    __typename\n" //$NON-NLS-1$
			+ "    ... on CancelTransactionSuccessPayload {\n" //$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "    ... on ErrorPayload {\n"//$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$

	private final Map<String, Object> variables = new LinkedHashMap<>(1);

	/**
	 * Each instance gets a fresh random id in its input; a null transactionId throws
	 * NullPointerException here instead of reaching the server.
	 */
	public CancelTransaction(String transactionId) throws IOException {
		Map<String, Object> input = new HashMap<>();
		input.put("id", UUID.randomUUID()); //$NON-NLS-1$
		input.put("transactionId", Objects.requireNonNull(transactionId)); //$NON-NLS-1$
		variables.put(CANCEL_TRN_VAR_NAME, input);
	}

	public String getQuery() {
		return query;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
