package fr.brarivan.perseus.client.dto.meta;

/**
 * Identifies a metamodel by its namespace URI and its hash, as mapped to a prefix in a metamodel
 * registration.
 */
public class MetamodelInfo {
	private final String uri;
	private final String hash;

	public MetamodelInfo(String uri, String hash) {
		this.uri = uri;
		this.hash = hash;
	}

	public String getUri() {
		return uri;
	}

	public String getHash() {
		return hash;
	}
}
