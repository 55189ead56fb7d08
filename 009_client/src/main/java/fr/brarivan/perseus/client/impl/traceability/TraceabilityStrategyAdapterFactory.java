/*
 * Lets an Eclipse adapter lookup turn a Sirius Session into its ITraceabilityStrategy by asking
 * the plugin's session manager listener for the strategy tied to that session; getAdapterList
 * advertises that single adapter type.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.sirius.business.api.session.Session;

/**
 * An adapter factory providing the {@link ITraceabilityStrategy} of a {@link Session}.
 *
 */
public class TraceabilityStrategyAdapterFactory implements IAdapterFactory {
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		if (adapterType == ITraceabilityStrategy.class && adaptableObject instanceof Session) {
			return (T)PerseusClientPlugin.getPlugin().getSessionManagerListener()
					.getTraceabilityStrategy((Session)adaptableObject);
		}
		// Any other adapter type or adaptable object yields null, meaning no adapter.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class<?>[] {ITraceabilityStrategy.class };
	}

}
