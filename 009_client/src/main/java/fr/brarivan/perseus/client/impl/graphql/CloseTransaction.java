/*
 * Builds the GraphQL mutation that closes a transaction by id and exposes its text and variables
 * for the caller to send. Unlike the cancel mutation, its success payload also asks for a jobId
 * alongside the message.
 */
package fr.brarivan.perseus.client.impl.graphql;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import fr.brarivan.perseus.client.util.PerseusHttpSupport;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CloseTransaction {

	/**
	 * Map key matching the $closeTransaction variable in the query.
	 */
	private static final String CLOSE_TRN_VAR_NAME = "closeTransaction";

	/**
	 * __typename distinguishes a CloseTransactionSuccessPayload, which carries jobId, from an
	 * ErrorPayload, which carries only message.
	 */
	private final String query = "mutation ($closeTransaction: CloseTransactionInput!){\n" //$NON-NLS-1$
			+ "  closeTransaction(input: $closeTransaction){\n" //$NON-NLS-1$
			+ "    __typename\n" //$NON-NLS-1$
			+ "    ... on CloseTransactionSuccessPayload {\n" //$NON-NLS-1$
			+ "      jobId\n" //$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "    ... on ErrorPayload {\n"//$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$

	private final Map<String, Object> variables = new LinkedHashMap<>(1);

	/**
	 * The input gets a fresh random id per instance, and a null transactionId throws
	 * NullPointerException before anything is sent.
	 */
	public CloseTransaction(String transactionId) throws IOException {
		final ObjectMapper mapper = PerseusHttpSupport.createObjectMapper();
		if (PerseusProperties.isDebug()) {
			mapper.enable(SerializationFeature.INDENT_OUTPUT);
		}
		Map<String, Object> input = new HashMap<>();
		input.put("id", UUID.randomUUID()); //$NON-NLS-1$
		input.put("transactionId", Objects.requireNonNull(transactionId)); //$NON-NLS-1$
		variables.put(CLOSE_TRN_VAR_NAME, input);
	}

	public String getQuery() {
		return query;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
