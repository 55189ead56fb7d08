/*
 * Reads a JSON value as a String and builds a PName from it, so text without a valid prefix:name
 * shape fails with the IllegalArgumentException thrown by PName.
 */
package fr.brarivan.perseus.client.dto;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class PNameDeserializer extends StdDeserializer<PName> {

	private static final long serialVersionUID = -3275063305704902494L;

	public PNameDeserializer() { 
        super(PName.class); 
    }
    
    @Override
	public PName deserialize(JsonParser p, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
        String node = p.getCodec().readValue(p, String.class);
        return PName.of(node); 
    }

}
