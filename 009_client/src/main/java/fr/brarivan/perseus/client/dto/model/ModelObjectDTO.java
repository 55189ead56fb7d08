/*
 * A model object with property and link maps, the uid of its parent, and its children grouped by
 * containment reference. The size method counts the whole tree rooted here.
 */
package fr.brarivan.perseus.client.dto.model;

import fr.brarivan.perseus.client.dto.RefName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelObjectDTO extends AbstractModelObject {

	private Map<String, Object> props;
	private Map<String, Object> links;
	private Map<RefName, List<ModelObjectDTO>> contains;
	private String parentUid;

	public ModelObjectDTO() {
	}

	public String getParentUid() {
		return parentUid;
	}

	public void setParentUid(String parentUid) {
		this.parentUid = parentUid;
	}

	/**
	 * Unlike contains, props and links have no default and stay null until set.
	 */
	public Map<String, Object> getProps() {
		return props;
	}

	public void setProps(Map<String, Object> props) {
		this.props = props;
	}

	public Map<String, Object> getLinks() {
		return links;
	}

	public void setLinks(Map<String, Object> links) {
		this.links = links;
	}

	public Map<RefName, List<ModelObjectDTO>> getContains() {
		if (contains == null) {
			contains = new LinkedHashMap<>();
		}
		return contains;
	}

	public void setContains(Map<RefName, List<ModelObjectDTO>> contains) {
		this.contains = contains;
	}

	/**
	 * Counts this object plus all its descendants recursively, reading the field so no map is
	 * created. A childless object gives 1. An object with two children, one of which has its own
	 * child, gives 1 + (2 + 1) = 4.
	 */
	public int size() {
		int totalSize = 0;
		if (contains == null || contains.isEmpty()) {
			totalSize = 1;
		} else {
			totalSize +=  1 + ((contains.values()).stream().mapToInt(list -> {
				return (list).stream().map(moDto -> {
					return moDto.size();
				}).reduce(0, (a, b) -> a + b);
			}).reduce(0, (a, b) -> a + b));
		}
		return totalSize;
	}

}
