/*
 * Exposes publication options from a Traceability model: each getter reads the model's
 * PublicationSettings at call time and returns its value, or the inherited default from
 * DefaultPublicationSettings when the model holds no settings object. Nothing is cached, so later
 * edits to the model show up on the next call.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.perseus.client.api.DefaultPublicationSettings;

import java.util.Objects;

/**
 * Publication settings read from a {@link Traceability} model, falling back to the default
 * settings when the model defines none.
 *
 */
public class TraceabilityPublicationSettings extends DefaultPublicationSettings {

	/** The underlying traceability model. */
	private Traceability traceability;

	/**
	 * Fails fast with a NullPointerException on a null model, so every getter can dereference the
	 * field without a check.
	 */
	public TraceabilityPublicationSettings(Traceability traceability) {
		this.traceability = Objects.requireNonNull(traceability);
	}

	@Override
	public boolean isPublishDiagrams() {
		final PublicationSettings publicationSettings = traceability.getPublicationSettings();
		// A null settings object means the model defines none and the superclass value applies; a
		// present object wins even when its value is false.
		if (publicationSettings != null) {
			return publicationSettings.isPublishDiagrams();
		}

		return super.isPublishDiagrams();
	}

	@Override
	public boolean isRefreshDiagrams() {
		final PublicationSettings publicationSettings = traceability.getPublicationSettings();
		if (publicationSettings != null) {
			return publicationSettings.isRefreshDiagrams();
		}

		return super.isRefreshDiagrams();
	}

	@Override
	public boolean isPublishSemanticBrowser() {
		final PublicationSettings publicationSettings = traceability.getPublicationSettings();
		if (publicationSettings != null) {
			return publicationSettings.isPublishSemanticBrowser();
		}

		return super.isPublishSemanticBrowser();
	}

	@Override
	public boolean isFilterDiagramsToPublish() {
		final PublicationSettings publicationSettings = traceability.getPublicationSettings();
		if (publicationSettings != null) {
			return publicationSettings.isFilterDiagramsToPublish();
		}

		return super.isFilterDiagramsToPublish();
	}

	@Override
	public String getDiagramExcludePrefix() {
		final PublicationSettings publicationSettings = traceability.getPublicationSettings();
		if (publicationSettings != null) {
			// The model names this property excludePrefix; it is exposed here as the diagram
			// exclude prefix.
			return publicationSettings.getExcludePrefix();
		}

		return super.getDiagramExcludePrefix();
	}
}
