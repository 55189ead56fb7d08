package fr.brarivan.dsl.traceability.capella.sb.queries;

import java.util.List;

import org.polarsys.capella.common.helpers.query.IQuery;

/**
 * Base of the traceability semantic browser queries: the browser calls {@link #compute(Object)},
 * which hands the object to {@link #computeQuery(Object)}.
 */
public abstract class AbstractTraceabilityViewpointQuery implements IQuery {

	@Override
	public List<Object> compute(Object object) {
		return computeQuery(object);
	}

	/**
	 * Computes the query result for the given browser object.
	 * 
	 * @param object
	 *            the object the browser is showing.
	 * @return the elements to show under the query's category, never null.
	 */
	public abstract List<Object> computeQuery(Object object);
}
