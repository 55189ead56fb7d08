/*
 * Builds the GraphQL mutation that uploads icon data, wrapping the caller's list and a random UUID
 * id in one input object under $input. Only the error payload selects a field, so a successful
 * reply yields just its __typename.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UploadIcons {

  private static final String MUTATION = " mutation uploadIcons($input: UploadIconsInput!) {\n    uploadIcons(input: $input) {\n      __typename\n      ... on ErrorPayload {\n        message\n      }\n    }\n  }";
  private final Map<String, Object> variables;

  public UploadIcons(List<Map<String, Object>> iconsData) {
    variables = new LinkedHashMap<>();
    Map<String, Object> input = new HashMap<>();
    input.put("id", UUID.randomUUID());
    // The list is stored as given, with no null check and no copy.
    input.put("iconsData", iconsData);
    variables.put("input", input);
  }

  public String getQuery() {
    return " mutation uploadIcons($input: UploadIconsInput!) {\n    uploadIcons(input: $input) {\n      __typename\n      ... on ErrorPayload {\n        message\n      }\n    }\n  }";
  }

  public Map<String, Object> getVariables() {
    return variables;
  }
}
