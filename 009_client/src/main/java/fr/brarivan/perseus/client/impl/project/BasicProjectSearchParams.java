/*
 * Holds two optional project-search criteria, a cursor page parameter and a name-contains filter,
 * and never changes them after construction. Each constructor stores null for any criterion it
 * does not take. The getters wrap these fields in an Optional, so callers see an empty Optional,
 * never null, when a criterion was not given.
 */
package fr.brarivan.perseus.client.impl.project;

import fr.brarivan.perseus.client.api.IProjectSearchParams;

import java.util.Optional;

/**
 * Default implementation of {@link IProjectSearchParams}.
 * 
 */
public class BasicProjectSearchParams implements IProjectSearchParams {

	/**
	 * The pagination parameter.
	 */
	private final ProjectSearchPageParam pageParam;

	/**
	 * The search filter parameter.
	 */
	private final String projectNameContainsParam;

	/**
	 * With no paging and no name filter, both getters return an empty Optional.
	 */
	public BasicProjectSearchParams() {
		this.pageParam = null;
		this.projectNameContainsParam = null;
	}

	/**
	 * @param pageParam
	 *            a param used for fetching paginated results.
	 */
	public BasicProjectSearchParams(ProjectSearchPageParam pageParam) {
		this.pageParam = pageParam;
		this.projectNameContainsParam = null;
	}

	public BasicProjectSearchParams(String projectNameContainsParam) {
		this.pageParam = null;
		this.projectNameContainsParam = projectNameContainsParam;
	}

	/**
	 * Either argument may be null. It then reads back as an empty Optional, just as with the
	 * narrower constructors.
	 */
	public BasicProjectSearchParams(ProjectSearchPageParam pageParam, String projectNameContainsParam) {
		this.pageParam = pageParam;
		this.projectNameContainsParam = projectNameContainsParam;
	}

	@Override
	public final Optional<ProjectSearchPageParam> getPageParam() {
		return Optional.ofNullable(pageParam);
	}

	@Override
	public final Optional<String> getProjectNameContainsParam() {
		return Optional.ofNullable(projectNameContainsParam);
	}

}
