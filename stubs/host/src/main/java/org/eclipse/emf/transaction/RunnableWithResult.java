/*
 * Stand-in for EMF Transaction's RunnableWithResult (not the real library): a Runnable that leaves a
 * result.
 */
package org.eclipse.emf.transaction;

public interface RunnableWithResult<T> extends Runnable {

	T getResult();

	/** Base class keeping the result set by run(). */
	abstract class Impl<T> implements RunnableWithResult<T> {

		private T result;

		@Override
		public T getResult() {
			return result;
		}

		protected void setResult(T result) {
			this.result = result;
		}
	}
}
