package fr.brarivan.perseus.client.ui.labels;

import fr.brarivan.perseus.client.dto.ProjectRefDTO;

import java.util.Objects;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the labels for the project-related widgets in the client.
 */
public class ProjectLabelProvider extends ColumnLabelProvider {

	public enum ProjectField {
		NAME, ID, VISIBILITY;
	}

	private final ProjectField field;

	/**
	 * Creates the project label provider which displays a given field.
	 * 
	 * @param field the field to display
	 */
	public ProjectLabelProvider(ProjectField field) {
		this.field = Objects.requireNonNull(field);
	}

	@Override
	public String getText(Object element) {
		String result = "";
		// Elements that are not ProjectRefDTO instances get an empty label.
		if (element instanceof ProjectRefDTO) {
			ProjectRefDTO entry = (ProjectRefDTO)element;
			switch (this.field) {
				case ID:
					result = String.valueOf(entry.getId());
					break;
				case VISIBILITY:
					// Visibility is a fixed, untranslated text derived from the private flag.
					result = entry.getIsPrivate() ? "PRIVATE" : "PUBLIC";
					break;
				default:
					// NAME and any other field use the name; String.valueOf turns a null name into
					// the text "null".
					result = String.valueOf(entry.getName());
					break;
			}
		}
		return result;
	}

}
