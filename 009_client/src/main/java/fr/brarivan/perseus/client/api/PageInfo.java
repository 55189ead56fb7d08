/*
 * Immutable pagination record for remote repository results, created only through the nested
 * builder returned by newPageInfo(). The builder's setters can be chained in any order, and
 * build() copies the current values, so an unset cursor stays null, an unset flag false and an
 * unset count zero.
 */
package fr.brarivan.perseus.client.api;

/**
 * Object representing a remote repository pagination information
 *
 */
public final class PageInfo {
	
	private final int count;
	
	private final String endCursor;
	
	private final String startCursor;
	
	private final boolean hasNextPage;
	
	private final boolean hasPreviousPage;
	
	/**
	 * Private so that instances come only from PageInfoBuilder.build(); no checks are made here.
	 */
	private PageInfo(int count, String endCursor, boolean hasNextPage, boolean hasPreviousPage, String startCursor) {
		this.count = count;
		this.endCursor = endCursor;
		this.hasNextPage = hasNextPage;
		this.hasPreviousPage = hasPreviousPage;
		this.startCursor = startCursor;
	}

	public int getCount() {
		return count;
	}

	public String getEndCursor() {
		return endCursor;
	}
	
	public String getStartCursor() {
		return startCursor;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public boolean isHasPreviousPage() {
		return hasPreviousPage;
	}

	public static PageInfoBuilder newPageInfo() {
		return new PageInfoBuilder();
	}

	public static final class PageInfoBuilder {
		private int count;
		private String endCursor;
		private boolean hasNextPage;
		private boolean hasPreviousPage;
		private String startCursor;

		private PageInfoBuilder() {
		}

		/**
		 * Negative counts raise IllegalArgumentException; zero is accepted and is also the value
		 * when withCount is never called.
		 */
		public PageInfoBuilder withCount(int someCount) {
			if(someCount < 0) {
				throw new IllegalArgumentException();
			}
			this.count = someCount;
			return this;
		}

		public PageInfoBuilder withEndCursor(String anEndCursor) {
			this.endCursor = anEndCursor;
			return this;
		}

		public PageInfoBuilder withHasNextPage(boolean nextPage) {
			this.hasNextPage = nextPage;
			return this;
		}

		public PageInfoBuilder withHasPreviousPage(boolean previousPage) {
			this.hasPreviousPage = previousPage;
			return this;
		}

		public PageInfoBuilder withStartCursor(String aStartCursor) {
			this.startCursor = aStartCursor;
			return this;
		}

		/**
		 * Can be called repeatedly; each call yields a new PageInfo from the builder's state at
		 * that moment.
		 */
		public PageInfo build() {
			return new PageInfo(count, endCursor, hasNextPage, hasPreviousPage, startCursor);
		}

	}

}
