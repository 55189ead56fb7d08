package fr.brarivan.perseus.client.util;

import org.apache.http.message.BasicNameValuePair;

/**
 * A pair of name,value strings in which the value is secret and is hidden in the string
 * representation of the pair.
 */
public class SecretNameValuePair extends BasicNameValuePair {

    private static final long serialVersionUID = -7098047322202082059L;

    /**
     * Instantiate a new secret name-value pair.
     * 
     * @param name
     *            the name part of the pair
     * @param value
     *            the secret value that will occlude part of the toString output
     */
    public SecretNameValuePair(String name, String value) {
        super(name, value);
    }

    @Override
    public String toString() {
        // Only the value is masked, as in "token=<secret>". A null value still prints "null", so a
        // missing value can be told apart from a hidden one.
        return new StringBuilder().append(getName()).append('=')
                .append(getValue() == null ? "null" : "<secret>").toString();
    }
}
