package fr.brarivan.perseus.client.capella.model;

/**
 * A value of the Capella Semantic Browser shown as text, serialized with the type "P".
 * 
 */
public class Primitive extends SemanticBrowserNode {

	private String name;

	public String getName() {
		return name;
	}

	//for jackson
	public void setName(String name) {
		this.name = name;
	}
}
