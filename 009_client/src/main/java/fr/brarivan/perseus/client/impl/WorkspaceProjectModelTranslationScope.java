package fr.brarivan.perseus.client.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * An {@link OptimisticModelTranslationScope} that translates all {@link EObject} from a specific
 * project in the workspace.
 */
public class WorkspaceProjectModelTranslationScope extends OptimisticModelTranslationScope {

	private final String projectName;

	public WorkspaceProjectModelTranslationScope(String projectName) {
		this.projectName = projectName;
	}

	@Override
	public boolean isInModel(Resource resource) {
		if (resource != null) {
			URI uri = resource.getURI();
			if (uri.isPlatformResource()) {
				// A platform URI looks like platform:/resource/<project>/..., so segment 1 is the
				// project name. It is decoded so "My%20Project" matches "My Project". Other URI
				// schemes and a null resource are never in the model.
				return this.projectName.equals(URI.decode(uri.segment(1)));
			}
		}
		return false;
	}
}
