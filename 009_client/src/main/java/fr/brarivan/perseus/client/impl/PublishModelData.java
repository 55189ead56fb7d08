/*
 * A bean that holds one publication's name, description, commit message, project id and model id.
 * Each setter first reads the old value, then stores the new one, then fires a change through the
 * shared PropertyChangeSupport. The event is named after the property and carries both values.
 * Listeners added and removed here get every change that is actually fired.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.api.IPublishModelData;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/**
 * The data of one publication as a bound bean: every setter fires a property change named after
 * its property, so that the wizard pages can bind to it.
 */
public class PublishModelData implements IPublishModelData {

	/**
	 * Created with this bean as the source, so every event reports this bean as the object that
	 * changed.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private String name;

	private String description;

	private String commitMessage;

	private UUID projectId;

	private Long modelId;

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The old value must be read before the assignment, or the event would carry the new value
		// twice. PropertyChangeSupport fires nothing when old and new are equal and non-null, so
		// setting "Drone" twice notifies only once.
		String old = this.name;
		this.name = name;
		pcs.firePropertyChange("name", old, name); //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		String old = this.description;
		this.description = description;
		pcs.firePropertyChange("description", old, description); //$NON-NLS-1$
	}

	@Override
	public String getCommitMessage() {
		return commitMessage;
	}

	public void setCommitMessage(String commitMessage) {
		String old = this.commitMessage;
		this.commitMessage = commitMessage;
		pcs.firePropertyChange("commitMessage", old, commitMessage); //$NON-NLS-1$
	}

	@Override
	public UUID getProjectId() {
		return projectId;
	}

	@Override
	public void setProjectId(UUID projectId) {
		UUID old = this.projectId;
		this.projectId = projectId;
		// A change from null to a UUID fires. Setting an equal UUID again fires nothing, because
		// the values are compared with equals.
		pcs.firePropertyChange("projectId", old, projectId); //$NON-NLS-1$
	}

	@Override
	public Long getModelId() {
		return modelId;
	}

	@Override
	public void setModelId(Long modelId) {
		Long old = this.modelId;
		this.modelId = modelId;
		// Setting 5L twice notifies once, while going from null to null still fires, since only
		// equal non-null values are skipped.
		pcs.firePropertyChange("modelId", old, modelId); //$NON-NLS-1$
	}

}
