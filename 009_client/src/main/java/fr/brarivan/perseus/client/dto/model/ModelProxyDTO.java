/*
 * A model object that points to a model by a URI string instead of carrying its contents.
 */
package fr.brarivan.perseus.client.dto.model;

public class ModelProxyDTO extends AbstractModelObject {

	private String modelUri;

	public ModelProxyDTO() {
		super();
	}

	public String getModelUri() {
		return modelUri;
	}

	public void setModelUri(String modelUri) {
		this.modelUri = modelUri;
	}
}
