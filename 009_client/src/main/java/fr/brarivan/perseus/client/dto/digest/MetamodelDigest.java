/*
 * Computes a SHA-256 fingerprint of a metamodel by feeding each visited element's kind marker,
 * name, flags and bounds into one MessageDigest. init must run before any visit because it creates
 * the digest; getHash then finishes it and caches the hex text until the next init. Names given as
 * PName or RefName have their prefix replaced by the namespace URI from mmMappings, so those parts
 * depend on URIs rather than on chosen prefixes. The bytes are fed in visit order, so a different
 * order gives a different hash.
 */
package fr.brarivan.perseus.client.dto.digest;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;
import fr.brarivan.perseus.client.dto.PName;
import fr.brarivan.perseus.client.dto.RefName;
import fr.brarivan.perseus.client.dto.meta.MAttributeDTO;
import fr.brarivan.perseus.client.dto.meta.MDataTypeDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumLiteralDTO;
import fr.brarivan.perseus.client.dto.meta.MReferenceDTO;
import fr.brarivan.perseus.client.dto.meta.MetaclassDTO;
import fr.brarivan.perseus.client.dto.meta.MetamodelDTO;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MetamodelDigest implements IMetamodelVisitor {

	private MessageDigest md;
    private final Map<String, String> mmMappings;
    private String hash;
    
    public MetamodelDigest(Map<String, String> mmMappings) {
        // Keeps an unmodifiable copy, so later changes to the caller's map do not affect hashing.
        this.mmMappings = Collections.unmodifiableMap(new HashMap<>(Objects.requireNonNull(mmMappings)));
        final Set<String> mmURIs = new HashSet<>();
    	// Each prefix must map to a distinct non-null URI; {a→u, b→u} is rejected as a duplicate.
    	for (String mmURI : mmMappings.values()) {
    		if (mmURI == null || !mmURIs.add(mmURI)) {
    			throw new IllegalArgumentException("Duplicate NsURI: " + mmURI);
    		}
    	}
	}
    
    /**
     * Clears the cached hash and starts a fresh digest; a visit before the first init fails with
     * NullPointerException because md is still null.
     */
    public void init() {
    	this.hash = null;
        try {
            this.md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
        	throw new IllegalStateException(e);
        }
	}

	@Override
	public void visit(MetamodelDTO metamodelDTO) {
    	// Only the metamodel URI is added here, with no kind marker in front.
    	md.update(metamodelDTO.getUri().getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void visit(MetaclassDTO metaclassDTO, String pName) {
		// Kind markers such as "$Metaclass" keep element types apart in the byte stream.
		update("$Metaclass");
    	update(pName);
    	update(metaclassDTO.isAbstract());
    	update(metaclassDTO.isInterface());
    	// Brackets enclose the supertypes, so their list stays apart from the bytes of the next
    	// element.
    	update("$superClasses[");
    	for (PName superClass : metaclassDTO.getSuperClasses()) {
    		update(superClass);
    	}
    	update("]");
	}

	@Override
	public void visit(MDataTypeDTO mDataTypeDTO, String pName) {
		update("$MDataType");
    	md.update(pName.getBytes(StandardCharsets.UTF_8));
    	update(mDataTypeDTO.isSerializable());
	}

	@Override
	public void visit(MEnumDTO mEnumDTO, String pName) {
		update("$MEnum");
    	md.update(pName.getBytes(StandardCharsets.UTF_8));
    	update(mEnumDTO.isSerializable());
	}

	@Override
	public void visit(MAttributeDTO mAttributeDTO, String pName) {
		update("$MAttribute");
    	update(pName);
    	// A missing type is rejected before hashing so that no partial entry is silently accepted.
    	if (mAttributeDTO.getType() == null) {
    		throw new IllegalArgumentException("Missing type of attribute " + pName);
    	}
    	update(mAttributeDTO.getType());
    	update(mAttributeDTO.isDerived());
    	update(mAttributeDTO.isMany());
    	update(mAttributeDTO.isOrdered());
    	update(mAttributeDTO.isRequired());
    	update(mAttributeDTO.isUnique());
    	update(mAttributeDTO.getLowerBound());
    	update(mAttributeDTO.getUpperBound());
	}

	@Override
	public void visit(MReferenceDTO mReferenceDTO, String pName) {
		update("$MReference");
    	update(pName);
    	if (mReferenceDTO.getType() == null) {
    		throw new IllegalArgumentException("Missing type of reference " + pName);
    	}
    	update(mReferenceDTO.getType());
    	update(mReferenceDTO.isDerived());
    	update(mReferenceDTO.isMany());
    	update(mReferenceDTO.isOrdered());
    	update(mReferenceDTO.isRequired());
    	update(mReferenceDTO.isUnique());
    	update(mReferenceDTO.getLowerBound());
    	update(mReferenceDTO.getUpperBound());
    	update(mReferenceDTO.isContainer());
    	update(mReferenceDTO.isContainment());
    	// The opposite is hashed only when set, wrapped in its own marker and braces.
    	if (mReferenceDTO.getOpposite() != null) {
    		update("$opposite{");
    		update(mReferenceDTO.getOpposite());
    		update("}");
    	}
	}

	@Override
	public void visit(MEnumLiteralDTO mEnumLiteralDTO) {
		update("$MEnumLiteral");
    	update(mEnumLiteralDTO.getLiteral());
    	update(mEnumLiteralDTO.getValue());
		
	}

	private void update(PName pname) {
    	if (this.mmMappings.containsKey(pname.getPrefix())) {
    		String mmURI = this.mmMappings.get(pname.getPrefix());
    		update("{" + mmURI + ':' + pname.getName() + '}');
    	} else {
    		throw new IllegalArgumentException(String.format("Undefined prefix for PName '%s'", pname));
    	}
    }

	private void update(RefName refname) {
    	if (this.mmMappings.containsKey(refname.getPrefix())) {
    		String mmURI = this.mmMappings.get(refname.getPrefix());
    		update("{" + mmURI + ':' + refname.getMiddleName() + ':' + refname.getName() + '}');
    	} else {
    		throw new IllegalArgumentException(String.format("Undefined prefix for RefName '%s'", refname));
    	}
	}

	private void update(String str) {
    	md.update(str.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Ints are hashed as hex text, e.g. 10 → "a" and -1 → "ffffffff".
	 */
	private void update(int val) {
    	update(Integer.toHexString(val));
    }

	/**
	 * Booleans add a single byte, 1 or 0.
	 */
	private void update(boolean bool) {
    	if (bool) {
    		md.update((byte) 1);
    	} else {
    		md.update((byte) 0);
    	}
	}

	/**
	 * MessageDigest.digest resets the digest, so caching keeps a second call from returning the
	 * hash of empty input.
	 */
	public String getHash() {
		if (hash == null) {
			this.hash = bytesToHex(md.digest());
		}
		return hash;
	}

	private static String bytesToHex(byte[] hash) {
	    StringBuilder hex = new StringBuilder();
	    for (int i = 0; i < hash.length; i++) {
	    	// Masking with 0xff turns a negative byte into 0..255 instead of a sign-extended int.
	    	String hs = Integer.toHexString(0xff & hash[i]);
	        // Single digits are zero-padded, e.g. 0x0a → "0a", so each byte gives two characters
	        // and SHA-256 yields 64.
	        if (hs.length() == 1) hex.append('0');
	        hex.append(hs);
	    }
	    return hex.toString();
	}

}
