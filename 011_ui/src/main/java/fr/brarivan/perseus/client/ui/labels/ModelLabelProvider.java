package fr.brarivan.perseus.client.ui.labels;

import fr.brarivan.perseus.client.dto.model.ModelDTO;

import java.util.Objects;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides the labels for the model-related widgets in the client.
 */
public class ModelLabelProvider extends ColumnLabelProvider {

	/**
	 * Fields without their own case, including CREATION_DATE and LAST_UPDATE, display the model
	 * name.
	 */
	public enum ModelField {
		NAME, DESCRIPTION, ID, CREATION_DATE, LAST_UPDATE
	}

	private final ModelField field;

	/**
	 * Creates the model label provider which displays a given field.
	 * 
	 * @param field the field to display
	 */
	public ModelLabelProvider(ModelField field) {
		this.field = Objects.requireNonNull(field);
	}

	@Override
	public String getText(Object element) {
		String result = "";
		// Elements that are not ModelDTO instances, including null, get an empty label.
		if (element instanceof ModelDTO) {
			ModelDTO dto = (ModelDTO)element;
			switch (this.field) {
				case DESCRIPTION:
					// A null description or name is shown as an empty string.
					result = dto.getDescription() == null ? "" : dto.getDescription();
					break;
				case ID:
					result = Long.toString(dto.getId());
					break;
				default:
					result = dto.getName() == null ? "" : dto.getName();
					break;
			}
		}
		return result;
	}

}
