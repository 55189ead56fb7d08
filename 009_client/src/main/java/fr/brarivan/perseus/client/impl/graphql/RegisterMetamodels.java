/*
 * Builds the GraphQL mutation that registers metamodels. The constructor serializes a
 * MetaRegistrationDTO to indented JSON with the ObjectMapper from PerseusHttpSupport.
 * setRegistrationData then wraps that text, with a random UUID id, into the $registerMetamodels
 * input object. The reply is either a success payload or an error payload, and each carries a
 * message.
 */
package fr.brarivan.perseus.client.impl.graphql;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;

import fr.brarivan.perseus.client.dto.meta.MetaRegistrationDTO;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class RegisterMetamodels {
  private final String query = "mutation ($registerMetamodels: RegisterMetamodelsInput!){\n  registerMetamodels(input: $registerMetamodels){\n    __typename\n    ... on RegisterMetamodelsSuccessPayload {\n      message\n    }\n    ... on ErrorPayload {\n      message\n    }\n  }\n}";
  private final Map<String, Object> variables;

  public RegisterMetamodels(MetaRegistrationDTO input) throws IOException {
    variables = new LinkedHashMap<>(1);

    ObjectMapper mapper = PerseusHttpSupport.createObjectMapper();
    ObjectWriter writer = mapper.writerFor(MetaRegistrationDTO.class).with(SerializationFeature.INDENT_OUTPUT);

    // Serialize to String
    try (StringWriter sw = new StringWriter(1000000)) {
      // An IOException from serialization propagates out of the constructor, so no instance is
      // created with half-filled variables.
      writer.writeValue(sw, input);
      setRegistrationData(sw.toString());
    }
  }

  private void setRegistrationData(String registrationDataJson) {
    Map<String, Object> registerMetamodels = new HashMap<String, Object>();
    registerMetamodels.put("id", UUID.randomUUID());
    // The JSON goes in as a string value rather than a nested object, so the server receives it as
    // text.
    registerMetamodels.put("data", registrationDataJson);
    variables.put("registerMetamodels", registerMetamodels);
  }

  public String getQuery() {
    return query;
  }

  public Map<String, Object> getVariables() {
    return variables;
  }
}
