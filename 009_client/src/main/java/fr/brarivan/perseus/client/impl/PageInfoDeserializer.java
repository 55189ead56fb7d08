/*
 * Jackson deserializer that reads a page-info JSON object as a tree and copies its five fields
 * into a PageInfo builder.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import fr.brarivan.perseus.client.api.PageInfo;

import java.io.IOException;
import java.util.Optional;

/**
 * A custom deserializer for {@link PageInfo}.
 *
 */
public class PageInfoDeserializer extends StdDeserializer<PageInfo> {

	private static final long serialVersionUID = 4048892285242190196L;

	public PageInfoDeserializer() {
		this(null);
	}

	public PageInfoDeserializer(Class<?> vc) {
		super(vc);
	}

	@Override
	public PageInfo deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		JsonNode node = jp.getCodec().readTree(jp);

		// count, hasNextPage and hasPreviousPage must be present, since get returns null for a
		// missing field; a wrong type gives 0 or false. The cursors are optional: a missing field
		// or JSON null both become a null cursor, because NullNode.asText(null) returns the given
		// default.
		return PageInfo.newPageInfo()
				.withCount(node.get("count").intValue())
				.withEndCursor(Optional.ofNullable(node.get("endCursor"))
						.map(n -> n.asText(null))
						.orElse(null))
				.withHasNextPage(node.get("hasNextPage").booleanValue())
				.withHasPreviousPage(node.get("hasPreviousPage").booleanValue())
				.withStartCursor(Optional.ofNullable(node.get("startCursor"))
						.map(n -> n.asText(null))
						.orElse(null))
				.build();
	}

}
