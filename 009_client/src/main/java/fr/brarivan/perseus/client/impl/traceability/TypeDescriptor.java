package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.ITypeDescriptor;

import java.util.Objects;

/**
 * A default link type descriptor.
 *
 */
public final class TypeDescriptor implements ITypeDescriptor {
    /** Link type name space URI. */
    private final String nsURI;
    /** Link type name. */
    private final String name;

    /**
     * Initializes an instance of {@code TypeDescriptor} getting all required properties as
     * parameter.
     *
     * @param nsURI
     *            The link type namespace URI.
     * @param name
     *            The link type name.
     */
    public TypeDescriptor(String nsURI, String name) {
        super();
        // The nsURI is checked before the name, so a bad nsURI is reported even when the name is
        // also invalid.
        this.nsURI = Objects.requireNonNull(nsURI);
        // The namespace URI must end with '/' or '#'. Any other ending throws
        // IllegalStateException.
        if (!nsURI.endsWith("#") && !nsURI.endsWith("/")) {
            throw new IllegalStateException("The nsURI of a link type must end with a slash '/' or a hash sign '#'.");
        }
        this.name = Objects.requireNonNull(name);
        // A null name fails above with NullPointerException. An empty name is rejected here with
        // IllegalStateException.
        if (name.isEmpty()) {
            throw new IllegalStateException("The name of a link type must not be null.");
        }
    }

    /**
     * Gets the link type namespace URI.
     * 
     * @return The link type namespace URI.
     */
    @Override
    public String getNsURI() {
        return nsURI;
    }

    /**
     * Gets the link type name.
     *
     * @return The link type name.
     */
    @Override
    public String getName() {
        return name;
    }
}
