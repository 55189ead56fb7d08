package fr.brarivan.perseus.client.dto;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class RefNameDeserializer extends StdDeserializer<RefName> {

	private static final long serialVersionUID = -3275063305704902494L;

	public RefNameDeserializer() { 
        super(RefName.class); 
    }
    
    @Override
	public RefName deserialize(JsonParser p, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
        // Reads the "prefix:middle:name" text written by ToStringSerializer. RefName.of throws
        // IllegalArgumentException when any of the three parts would be empty.
        String node = p.getCodec().readValue(p, String.class);
        return RefName.of(node); 
    }

}
