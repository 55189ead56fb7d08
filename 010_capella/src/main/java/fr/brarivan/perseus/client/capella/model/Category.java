package fr.brarivan.perseus.client.capella.model;

/**
 * A category of the Capella Semantic Browser, serialized with the type "C".
 * 
 */
public class Category extends SemanticBrowserNode {

	private String name;

	public String getName() {
		return name;
	}

	//for jackson
	public void setName(String name) {
		this.name = name;
	}
}
