/*
 * Wraps a non-null substring for a contains-style string filter; the constructor rejects null, so
 * getContains() never returns null.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.Objects;

public class StringFilterOperation {
  
  private final String contains;
  
  public StringFilterOperation(String _contains) {
  	this.contains = Objects.requireNonNull(_contains);
  }
  
  public String getContains() {
    return contains;
  }
}
