/*
 * Access levels are listed from least to most; matches holds when this level is at or above the
 * given one by declaration order, so WRITE matches READ but not ADMIN.
 */
package fr.brarivan.perseus.client.impl.graphql;

public enum ProjectAccessLevel {

	NONE,
	READ,
	WRITE,
	ADMIN;


	public boolean matches(ProjectAccessLevel level) {
		if (this.compareTo(level) >= 0) {
			return true;
		}
		return false;
	}

}
