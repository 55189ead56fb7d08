package fr.brarivan.perseus.client.impl.project;

/**
 * Mode to apply to fetch paginated results.
 * 
 */
public enum SearchPageMode {

	/**
	 * Get the page just after the given projectId in the cursor order.
	 */
	after,
	/**
	 * Get the page just before the given projectId in the cursor order.
	 */
	before;
}
