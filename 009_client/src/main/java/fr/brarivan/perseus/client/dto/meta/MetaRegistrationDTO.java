/*
 * Bundles a list of metamodels with a string-keyed table of metamodel info. Each collection is
 * created empty on first read, so callers can add to it directly.
 */
package fr.brarivan.perseus.client.dto.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetaRegistrationDTO {
	private Map<String, MetamodelInfo> mappings;
	private List<MetamodelDTO> metamodels;

	public MetaRegistrationDTO() {
	}

	public Map<String, MetamodelInfo> getMappings() {
		if (mappings == null) {
			// The lazily created table is a LinkedHashMap, so it keeps insertion order.
			mappings = new LinkedHashMap<>();
		}
		return mappings;
	}

	public void setMappings(Map<String, MetamodelInfo> mappings) {
		this.mappings = mappings;
	}

	public List<MetamodelDTO> getMetamodels() {
		if (metamodels == null) {
			metamodels = new ArrayList<>();
		}
		return metamodels;
	}

	public void setMetamodels(List<MetamodelDTO> metamodels) {
		this.metamodels = metamodels;
	}
}
