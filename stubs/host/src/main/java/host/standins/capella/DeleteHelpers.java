/*
 * Part of the host stand-ins (not Capella code): the delete helpers contributed to extension point
 * org.polarsys.capella.core.model.handler.deleteCommandProvider (attribute class, an IDeleteHelper),
 * read once, lazily; a deletion's selection is expanded by each of them in turn.
 */
package host.standins.capella;

import host.standins.sirius.StandInLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.polarsys.capella.core.model.handler.command.IDeleteHelper;

public final class DeleteHelpers {

	public static final String EXTENSION_POINT = "org.polarsys.capella.core.model.handler.deleteCommandProvider"; //$NON-NLS-1$

	private static List<IDeleteHelper> helpers;

	private DeleteHelpers() {
	}

	public static synchronized List<IDeleteHelper> getHelpers() {
		if (helpers == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry == null) {
				return new ArrayList<>();
			}
			helpers = new ArrayList<>();
			for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
				try {
					Object helper = element.createExecutableExtension("class"); //$NON-NLS-1$
					if (helper instanceof IDeleteHelper) {
						helpers.add((IDeleteHelper) helper);
					}
				} catch (CoreException e) {
					StandInLog.error("Delete helper of " + element.getContributor().getName(), e); //$NON-NLS-1$
				}
			}
		}
		return helpers;
	}

	/** The selection with what every helper adds to it. */
	public static Collection<?> getExpandedSelection(Collection<?> selection) {
		Collection<?> result = selection;
		for (IDeleteHelper helper : getHelpers()) {
			result = helper.getExpandedSelection(result);
		}
		return result;
	}
}
