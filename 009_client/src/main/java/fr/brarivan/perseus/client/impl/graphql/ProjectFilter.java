/*
 * Carries a required name filter, which is placed in the projects query's filter variable.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.Objects;

public class ProjectFilter {

	private final StringFilterOperation name;

	public ProjectFilter(StringFilterOperation name) {
		this.name = Objects.requireNonNull(name);
	}

	public final StringFilterOperation getName() {
		return name;
	}

}
