package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

/**
 * A all-encompassing traceability object.
 *
 */
public interface Traceability extends INamed {

	/**
	 * List of the available domains.
	 *
	 * @return a collection of {@link Domain}.
	 */
	EList<Domain> getDomains();

	/**
	 * List of the available repositories.
	 *
	 * @return a collection of {@link ArtifactRepository}.
	 */
	EList<ArtifactRepository> getRepositories();

	/**
	 * Define the URI where to put the traceability model
	 *
	 * @return the intended URI for the traceability model.
	 */
	String getModelUri();

	void setModelUri(String value);

	/**
	 * An artifact where to surface the traceability artifacts for configuration
	 *
	 * @return the artifact surfacing the traceability model.
	 */
	IArtifact getConfiguration();

	void setConfiguration(IArtifact value);

	/**
	 * Current publication.
	 *
	 * @return null if there is no current publishing job, or the {@link Publication} if one is ongoing.
	 */
	Publication getPendingPublication();

	/**
	 * Set to null when no publication is pending, matching the getter's contract.
	 */
	void setPendingPublication(Publication value);

	/**
	 * Unlike the pending publication, this may be any SynchronizationPoint, a Publication
	 * included.
	 */
	SynchronizationPoint getLatestSynchronizationPoint();

	void setLatestSynchronizationPoint(SynchronizationPoint value);

	/**
	 * Configuration related to the publication of the artifacts.
	 *
	 * @return a {@link PublicationSettings}
	 */
	PublicationSettings getPublicationSettings();

	/**
	 * Replaces the single publication settings object held by this traceability.
	 */
	void setPublicationSettings(PublicationSettings value);
}
