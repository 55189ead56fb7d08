package fr.brarivan.perseus.client.capella.model;

/**
 * A reference to a published model object, by its id in the model, serialized with the type "O".
 * 
 */
public class ModelObjectRef extends SemanticBrowserNode {

	private String uid;

	public String getUid() {
		return uid;
	}

	//for jackson
	public void setUid(String uid) {
		this.uid = uid;
	}
}
