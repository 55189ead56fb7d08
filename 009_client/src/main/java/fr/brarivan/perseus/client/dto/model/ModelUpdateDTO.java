/*
 * Carries one model change for a project. It holds the change kind, the model content,
 * string-to-string mappings, link changesets keyed by repository id, and a commit message.
 */
package fr.brarivan.perseus.client.dto.model;

import fr.brarivan.perseus.client.dto.oslc.ModelLinkChangesetDTO;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelUpdateDTO {
	private String projectId;
	/**
	 * Created empty and insertion-ordered on first read, whereas changesetsByRepositoryId has no
	 * default and may be null.
	 */
	private Map<String, String> mappings;
	/**
	 * Says whether the carried model is added, deleted or updated.
	 */
	private UpdateKind kind;
	private ModelDTO modelDTO;
	private Map<String, ModelLinkChangesetDTO> changesetsByRepositoryId;
	private String commitMessage;

	public ModelUpdateDTO() {
	}

	public Map<String, String> getMappings() {
		if (mappings == null) {
			mappings = new LinkedHashMap<>();
		}
		return mappings;
	}

	public void setMappings(Map<String, String> mappings) {
		this.mappings = mappings;
	}

	public UpdateKind getKind() {
		return kind;
	}

	public void setKind(UpdateKind kind) {
		this.kind = kind;
	}

	public ModelDTO getModelDTO() {
		return modelDTO;
	}

	public void setModelDTO(ModelDTO modelDTO) {
		this.modelDTO = modelDTO;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public Map<String, ModelLinkChangesetDTO> getChangesetsByRepositoryId() {
		return changesetsByRepositoryId;
	}

	public void setChangesetsByRepositoryId(Map<String, ModelLinkChangesetDTO> changesetsByRepositoryId) {
		this.changesetsByRepositoryId = changesetsByRepositoryId;
	}

	public String getCommitMessage() {
		return commitMessage;
	}

	public void setCommitMessage(String commitMessage) {
		this.commitMessage = commitMessage;
	}

}
