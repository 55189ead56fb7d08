package fr.brarivan.perseus.client.ui.labels;

import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.ui.Messages;

import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class provides a label that tells whether the given model is similar or not according to the
 * given predicate.
 */
public class ModelSimilarityLabelProvider extends ColumnLabelProvider {

	private final Predicate<ModelDTO> predicate;

	/**
	 * Creates the model similarity label provider using the given predicate to decide whether a model
	 * is similar or not.
	 * 
	 * @param predicate the predicate to use
	 */
	public ModelSimilarityLabelProvider(Predicate<ModelDTO> predicate) {
		this.predicate = Objects.requireNonNull(predicate);
	}

	@Override
	public String getText(Object element) {
		// Null and non-ModelDTO elements answer No without calling the predicate.
		if (element instanceof ModelDTO && this.predicate.test((ModelDTO)element)) {
			return Messages.LabelProvider_Yes;
		}
		return Messages.LabelProvider_No;
	}

}
