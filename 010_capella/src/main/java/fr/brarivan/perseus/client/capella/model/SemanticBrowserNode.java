/*
 * Base of a polymorphic tree of browser nodes for Jackson. Each node carries an optional list of
 * child nodes, and the "type" property written with every node names its concrete class, so the
 * JSON can be read back into the right subclass.
 */
package fr.brarivan.perseus.client.capella.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to serialize the Capella Semantic Browser data.
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
		// One letter per subclass; for example, a Category node is written with "type":"C", so
		// changing a letter changes the JSON format both ways.
		@JsonSubTypes.Type(value = Category.class, name = "C"),
		@JsonSubTypes.Type(value = ModelObjectRef.class, name = "O"),
		@JsonSubTypes.Type(value = Primitive.class, name = "P")
})
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public abstract class SemanticBrowserNode {

	private List<SemanticBrowserNode> children;

	public List<SemanticBrowserNode> getChildren() {
		return children;
	}

	// Creates the list on first use so callers can add children. getChildren stays null until
	// then, and NON_EMPTY leaves null or empty children out of the JSON.
	public List<SemanticBrowserNode> ensureChildren() {
		if (getChildren() == null) {
			children = new ArrayList<>();
		}
		return getChildren();
	}

	//for jackson
	public void setChildren(List<SemanticBrowserNode> children) {
		this.children = children;
	}
}
