/*
 * Holds a three-part name first:second:third, where the first two parts form a classifier PName
 * and the third names something inside it. It is built either by parsing one string or from
 * separate parts. JSON reads and writes the colon-joined text.
 */
package fr.brarivan.perseus.client.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Objects;

@JsonSerialize(using = ToStringSerializer.class)
@JsonDeserialize(using = RefNameDeserializer.class)
public final class RefName implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final String first;
	private final String second;
	private final String third;

	private RefName(String refname) {
		int idx1 = refname.indexOf(':');
		// idx1 must leave a non-empty first part and room for at least one character, a colon and
		// one more character after it; "a:b:c" (length 5) passes with idx1 1 ≤ 1.
		if (idx1 < 1 || idx1 > refname.length() - 4) {
			throw new IllegalArgumentException();
		}
		// Searching from idx1+2 forces a non-empty middle part; the third part keeps any further
		// colons, so "a:b:c:d" gives third "c:d".
		int idx2 = refname.indexOf(':', idx1 + 2);
		// idx2 at most length-2 keeps the third part non-empty; "a:b:" fails with idx2 3 > 2.
		if (idx2 < 0 || idx2 > refname.length() - 2) {
			throw new IllegalArgumentException();
		}
		first = refname.substring(0, idx1);
		second = refname.substring(idx1+1, idx2);
		third = refname.substring(idx2+1);
	}

	/**
	 * Rejects null or empty parts but does not look for colons inside them, so toString may not
	 * parse back to the same three parts.
	 */
	private RefName(String first, String second, String third) {
		if (first == null || second == null || third == null ) {
			throw new IllegalArgumentException();
		}
		if (first.isEmpty() || second.isEmpty() || third.isEmpty() ) {
			throw new IllegalArgumentException();
		}
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public static RefName of(String refname) {
		return new RefName(refname);
	}

	/**
	 * Splits the classifier PName into its prefix and name to form the first two parts.
	 */
	public static RefName of(PName classifierName, String name) {
		return new RefName(classifierName.getPrefix(), classifierName.getName(), name);
	}

	public static RefName of(String classifierPrefix, String classifierName, String name) {
		return new RefName(classifierPrefix, classifierName, name);
	}

	public PName getClassifierPName() {
		return PName.of(first, second);
	}

	public String getPrefix() {
		return first;
	}
	
	public String getMiddleName() {
		return second;
	}
	
	public String getName() {
		return third;
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second, third);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RefName other = (RefName) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second)
				&& Objects.equals(third, other.third);
	}

	@Override
	public String toString() {
		return first + ':' + second + ':' + third;
	}

}
