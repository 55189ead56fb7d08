package fr.brarivan.perseus.client.ui.labels;

import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * This class is responsible for providing labels for server URLs.
 */
public class ServerUrlLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		// Other elements, including null, get an empty label rather than null.
		if (element instanceof PerseusServerConfig) {
			return ((PerseusServerConfig)element).getUri().toString();
		}
		return "";
	}

}
