package fr.brarivan.perseus.client.api;

import java.util.List;

/**
 * One page of search results together with the server's pagination information for that page.
 *
 * @param <T>
 *            the type of the results
 */
public final class SearchWindow<T> {

	private final List<T> results;

	private final PageInfo pageInfo;

	public SearchWindow(List<T> results, PageInfo pageInfo) {
		this.results = results;
		this.pageInfo = pageInfo;
	}

	public List<T> getResults() {
		return results;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
