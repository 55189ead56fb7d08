/*
 * Holds a name of the form prefix:name, checked once when built. It is written to JSON as its
 * plain string and read back through PNameDeserializer, so both directions use the same text.
 */
package fr.brarivan.perseus.client.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Objects;

@JsonSerialize(using = ToStringSerializer.class)
@JsonDeserialize(using = PNameDeserializer.class)
public final class PName implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final String pName;
	private final int idx;
	
	private PName(String pName) {
		this.pName = pName;
		// indexOf finds the first colon, so "a:b:c" gives prefix "a" and name "b:c"; a null
		// argument fails here with NullPointerException.
		this.idx = pName.indexOf(':');
		// Rejects a missing colon (-1), a leading colon (0) or a trailing colon, so both parts are
		// non-empty; "ns:" has idx 2 equal to length-1 and fails.
		if (idx <= 0 || idx >= pName.length() - 1) {
			throw new IllegalArgumentException();
		}
	}

	public static PName of(String pname) {
		return new PName(pname);
	}

	public static PName of(String prefix, String name) {
		return new PName(prefix + ':' + name);
	}

	public String getPrefix() {
		return pName.substring(0, idx);
	}
	
	public String getName() {
		return pName.substring(idx+1);
	}

	@Override
	public int hashCode() {
		// Equality and hashing use only the full string, which keeps them consistent with
		// toString.
		return Objects.hash(pName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PName other = (PName) obj;
		return Objects.equals(pName, other.pName);
	}

	@Override
	public String toString() {
		return pName;
	}
	
}
