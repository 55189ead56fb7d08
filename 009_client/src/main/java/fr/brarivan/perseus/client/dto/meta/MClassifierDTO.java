/*
 * Base data holder for metamodel classifiers, which come as data types, enums or metaclasses.
 * Jackson picks the concrete subclass from a "kind" property in the JSON. Each subclass implements
 * accept to hand itself to a metamodel visitor. Identity fields are plain values set through
 * setters, and getURI builds an address from the metamodel URI and the classifier name.
 */
package fr.brarivan.perseus.client.dto.meta;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

import java.net.URI;
import java.util.Optional;

/**
 * On read, the "kind" value chooses the subclass: for example "enum" builds an MEnumDTO. On write,
 * the matching name is emitted.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
@JsonSubTypes({
		@JsonSubTypes.Type(value = MDataTypeDTO.class, name = "datatype"),
		@JsonSubTypes.Type(value = MEnumDTO.class, name = "enum"),
		@JsonSubTypes.Type(value = MetaclassDTO.class, name = "class")
})
public abstract class MClassifierDTO {
	private long uid;
	private long metamodelUid;
	private String name;
	private String description;
	private URI metamodelURI;

	public MClassifierDTO() {
	}

	// Returns a boxed Long although the field and setter are primitive, so the result is never
	// null; it is 0 until set.
	public Long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getMetamodelUid() {
		return metamodelUid;
	}

	public void setMetamodelUid(long metamodelUid) {
		this.metamodelUid = metamodelUid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public URI getMetamodelURI() {
		return metamodelURI;
	}

	public void setMetamodelURI(URI metamodelURI) {
		this.metamodelURI = metamodelURI;
	}

	@JsonIgnore
	public URI getURI() {
		return Optional
				.ofNullable(metamodelURI)
				.map(uri -> uri.resolve("#" + name))
				.orElse(URI.create("http://www.vendor.example/perseus/unknown#" + name));
	}

	// The feName argument is the name under which the caller reached this classifier.
	public abstract void accept(IMetamodelVisitor visitor, String feName);
}
