/*
 * Holds the three lists of browser nodes (incoming, current and outgoing) as a Jackson bean.
 * NON_EMPTY leaves a null or empty list out of the JSON, so a reader must treat a missing list as
 * absent rather than expect an empty array.
 */
package fr.brarivan.perseus.client.capella.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * This class is used to serialize the Capella Semantic Browser data.
 * 
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SemanticBrowser {

	private List<SemanticBrowserNode> incoming;
	private List<SemanticBrowserNode> current;
	private List<SemanticBrowserNode> outgoing;

	public List<SemanticBrowserNode> getIncoming(){
		return incoming;
	}

	//for jackson
	public void setIncoming(List<SemanticBrowserNode> incoming) {
		this.incoming = incoming;
	}

	public List<SemanticBrowserNode> getCurrent(){
		return current;
	}

	//for jackson
	public void setCurrent(List<SemanticBrowserNode> current) {
		this.current = current;
	}

	public List<SemanticBrowserNode> getOutgoing(){
		return outgoing;
	}

	//for jackson
	public void setOutgoing(List<SemanticBrowserNode> outgoing) {
		this.outgoing = outgoing;
	}

}
