package fr.brarivan.perseus.client.dto;

import fr.brarivan.perseus.client.impl.graphql.ProjectAccessLevel;

import java.util.UUID;

/**
 * A project as listed by the server: its id, name, the current user's access level and whether it
 * is private.
 */
public class ProjectRefDTO {

	private UUID id;

	private String name;

	private ProjectAccessLevel accessLevel;

	private boolean isPrivate;

	public ProjectRefDTO() {
	}

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAccessLevel(ProjectAccessLevel accessLevel) {
		this.accessLevel = accessLevel;
	}

	public boolean getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	/**
	 * A project can be written with the WRITE or ADMIN access level; a missing level cannot write.
	 */
	public boolean canWrite() {
		return accessLevel != null && accessLevel.matches(ProjectAccessLevel.WRITE);
	}

}
