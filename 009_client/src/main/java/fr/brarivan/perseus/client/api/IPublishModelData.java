package fr.brarivan.perseus.client.api;

import java.util.UUID;

/**
 * Represents the data needed to the publication of a new local model.
 * <p>
 * Those are common API directives only, concrete actions whether or not
 * to implement them depending on the context and the use case.
 */
public interface IPublishModelData {

	/**
	 * The name of the model.
	 * 
	 * @return the name
	 */
	String getName();

	/**
	 * The model description.
	 * 
	 * @return the description
	 */
	String getDescription();

	/**
	 * The publication commit message.
	 * 
	 * @return the commit message
	 */
	String getCommitMessage();

	/**
	 * Defines the target project of the publication.
	 * 
	 * @return the projectId
	 */
	UUID getProjectId();

	/**
	 * Sets the target project of the publication.
	 * 
	 * @param projectId
	 *            the target project
	 */
	void setProjectId(UUID projectId);

	/**
	 * The identifier of the associated model in the remote repository.
	 * <br><br>
	 * That is the object as being in the repository.<br>
	 * A {@code null} value implies the model deployment hasn't been
	 * performed yet, and should be product by the concrete publication
	 * action.
	 * @return the modelId
	 */
	Long getModelId();

	/**
	 * Sets the associated model in the repository.
	 * 
	 * @param modelId
	 *            the object (in the repository) representative of the requested
	 *            model, as if it has been requested to or retrieved from the
	 *            repository already
	 */
	void setModelId(Long modelId);
}
