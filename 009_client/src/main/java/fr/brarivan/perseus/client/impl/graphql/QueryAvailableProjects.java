/*
 * Builds the paged GraphQL query that lists the viewer's projects, giving id, name, access level
 * and privacy for each edge, plus page info with cursors. Instances come only from the nested
 * builder, which adds a filter variable and a paging variable only when they were set; unset
 * variables are left out of the map.
 */
package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.perseus.client.impl.project.SearchPageMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class QueryAvailableProjects {

	private static final String QUERY_AVAILABLE_PROJECTS = "query($after: String, $before: String, $filter: ProjectFilter) {\n" //$NON-NLS-1$
			+ "  viewer {\n" //$NON-NLS-1$
			+ "    projects (after: $after, before: $before, filter: $filter) {\n" //$NON-NLS-1$
			+ "      edges {\n" //$NON-NLS-1$
			+ "        node {\n" //$NON-NLS-1$
			+ "          id\n" //$NON-NLS-1$
			+ "          name\n" //$NON-NLS-1$
			+ "          accessLevel\n" //$NON-NLS-1$
			+ "          isPrivate\n" //$NON-NLS-1$
			+ "        }\n" //$NON-NLS-1$
			+ "      }\n" //$NON-NLS-1$
			+ "      pageInfo {\n" //$NON-NLS-1$
			+ "        count\n" //$NON-NLS-1$
			+ "        endCursor\n" //$NON-NLS-1$
			+ "        hasNextPage\n" //$NON-NLS-1$
			+ "        hasPreviousPage\n" //$NON-NLS-1$
			+ "        startCursor\n" //$NON-NLS-1$
			+ "      }\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$


	private final Map<String, Object> variables = new LinkedHashMap<>();

	/**
	 * Private so that only the builder fills the variables.
	 */
	private QueryAvailableProjects() {
	}

	public String getQuery() {
		return QUERY_AVAILABLE_PROJECTS;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public static QueryAvailableProjectsBuilder newQuery() {
		return new QueryAvailableProjectsBuilder();
	}

	public static class QueryAvailableProjectsBuilder {

		private ProjectFilter filter;

		private SearchPageMode pageMode;

		private String projectId;

		public QueryAvailableProjectsBuilder withProjectNameContains(String projectNameContains) {
			// A later call replaces the earlier filter.
			this.filter = new ProjectFilter(new StringFilterOperation(projectNameContains));
			return this;
		}

		/**
		 * aProjectId is the cursor value bound to the paging variable.
		 */
		public QueryAvailableProjectsBuilder withPage(SearchPageMode aPageMode, String aProjectId) {
			this.pageMode = Objects.requireNonNull(aPageMode);
			this.projectId = Objects.requireNonNull(aProjectId);
			return this;
		}

		/**
		 * Each call returns a new query, so the builder can be reused.
		 */
		public QueryAvailableProjects build() {
			QueryAvailableProjects result = new QueryAvailableProjects();
			if (filter != null) {
				result.variables.put("filter", filter); //$NON-NLS-1$
			}
			if (pageMode != null) {
				// The page mode's constant name becomes the variable key, so it binds only when
				// that name equals a variable the query declares, such as after or before; for
				// example, a mode named after with cursor abc gives {after: abc}.
				result.variables.put(pageMode.name(), projectId);
			}
			return result;
		}

	}

}
