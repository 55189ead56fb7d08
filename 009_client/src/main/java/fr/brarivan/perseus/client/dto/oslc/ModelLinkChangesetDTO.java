/*
 * Data holder for model link changes: namespace prefixes mapped to namespace URIs, plus
 * ModelLinkDTO lists grouped by UpdateKind. Both getters create an empty map when the field is
 * null, so callers can fill them in place.
 */
package fr.brarivan.perseus.client.dto.oslc;

import fr.brarivan.perseus.client.dto.model.UpdateKind;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("restriction")
public class ModelLinkChangesetDTO {

	private Map<String, String> nsUriPrefixes;

	private EnumMap<UpdateKind, List<ModelLinkDTO>> changes;

	/**
	 * @return the map of prefixes (key) associated to namespaces URIs (values)
	 */
	public Map<String, String> getNsUriPrefixes() {
		// LinkedHashMap keeps prefixes in insertion order; after setNsUriPrefixes(null) the next
		// call returns a new empty map.
		if (nsUriPrefixes == null) {
			nsUriPrefixes = new LinkedHashMap<>();
		}
		return nsUriPrefixes;
	}

	public void setNsUriPrefixes(Map<String, String> nsUriPrefixes) {
		this.nsUriPrefixes = nsUriPrefixes;
	}

	public EnumMap<UpdateKind, List<ModelLinkDTO>> getChanges() {
		if (changes == null) {
			changes = new EnumMap<>(UpdateKind.class);
		}
		return changes;
	}

	public void setChanges(EnumMap<UpdateKind, List<ModelLinkDTO>> changes) {
		this.changes = changes;
	}

}
