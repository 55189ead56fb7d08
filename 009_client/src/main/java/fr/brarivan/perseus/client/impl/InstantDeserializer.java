/*
 * Jackson deserializer that reads the current JSON value as a tree and parses its text with
 * DateTimeFormatter.ISO_INSTANT into a java.time.Instant.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;

public class InstantDeserializer extends StdDeserializer<Instant> {
	private static final long serialVersionUID = 1L;

	public InstantDeserializer() {
		this(null);
	}

	public InstantDeserializer(Class<?> vc) {
		super(vc);
	}

	@Override
	public Instant deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		JsonNode node = jp.getCodec().readTree(jp);
		// textValue is null for any non-string node, such as a number or JSON null, and parse then
		// throws NullPointerException; malformed text throws DateTimeParseException.
		String value = node.textValue();
		return Instant.from(DateTimeFormatter.ISO_INSTANT.parse(value));
	}
}
