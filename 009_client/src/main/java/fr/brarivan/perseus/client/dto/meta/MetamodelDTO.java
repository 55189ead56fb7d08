package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A metamodel: name, namespace URI and prefix, hash, and its classifiers keyed by name. The
 * classifier map is created on demand.
 */
public class MetamodelDTO {
	private String name;
	private String uri;
	private String nsPrefix;
	private String hash;
	private Map<String, MClassifierDTO> classifiers;

	public MetamodelDTO() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getNsPrefix() {
		return nsPrefix;
	}

	public void setNsPrefix(String nsPrefix) {
		this.nsPrefix = nsPrefix;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public Map<String, MClassifierDTO> getClassifiers() {
		if (classifiers == null) {
			classifiers = new LinkedHashMap<>();
		}
		return classifiers;
	}

	/**
	 * Visits the metamodel first, then its classifiers sorted by name, so the visit order does not
	 * depend on the order of the map.
	 */
	public void accept(IMetamodelVisitor visitor) {
		visitor.visit(this);
		List<String> names = new ArrayList<>(getClassifiers().keySet());
		names.sort(Comparator.naturalOrder());
		for (String classifierName : names) {
			getClassifiers().get(classifierName).accept(visitor, classifierName);
		}
	}
}
