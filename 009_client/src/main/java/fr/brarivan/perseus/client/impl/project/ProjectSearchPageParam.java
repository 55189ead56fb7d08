package fr.brarivan.perseus.client.impl.project;

import java.util.Objects;

/**
 * Defines a pagination parameter for fetching projects in a cursor-based pagination system.
 * 
 */
public class ProjectSearchPageParam {

	/**
	 * The mode to apply to fetch paginated results.
	 */
	private final SearchPageMode pageMode;

	/**
	 * The ID of the last project of the last fetched page in order to fetch the page just after or the page just
	 * before.
	 */
	private final String projectId;

	/**
	 * @param pageMode
	 *            the mode to retrieve results.
	 * @param projectId
	 *            the ID of the project of the last fetched page.
	 */
	public ProjectSearchPageParam(SearchPageMode pageMode, String projectId) {
		// Both values are required, because a cursor page needs a direction and an anchor project;
		// a null fails here instead of when the query is built.
		this.pageMode = Objects.requireNonNull(pageMode);
		this.projectId = Objects.requireNonNull(projectId);
	}

	/**
	 * @return the pageMode
	 */
	public final SearchPageMode getPageMode() {
		return pageMode;
	}

	/**
	 * @return the projectId
	 */
	public final String getProjectId() {
		return projectId;
	}

}
