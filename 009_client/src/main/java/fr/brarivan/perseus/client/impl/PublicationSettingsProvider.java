/*
 * Picks the publication settings: settings backed by the given traceability object when one was
 * supplied, otherwise the defaults.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.perseus.client.api.DefaultPublicationSettings;
import fr.brarivan.perseus.client.api.IPublicationSettings;
import fr.brarivan.perseus.client.api.IPublicationSettingsProvider;
import fr.brarivan.perseus.client.impl.traceability.TraceabilityPublicationSettings;

public class PublicationSettingsProvider implements IPublicationSettingsProvider {

	Traceability traceability;

	public PublicationSettingsProvider(Traceability traceability) {
		this.traceability = traceability;
	}

	@Override
	public IPublicationSettings getPublicationSettings() {
		// A null traceability is accepted and selects the defaults; each call builds a new
		// settings object.
		if (traceability != null)
			return new TraceabilityPublicationSettings(traceability);
		else
			return new DefaultPublicationSettings();
	}

}
