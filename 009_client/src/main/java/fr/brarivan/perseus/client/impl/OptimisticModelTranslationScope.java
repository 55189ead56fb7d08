package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.api.IModelTranslationScope;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * A translation scope that considers that all non-proxy objects and all
 * platform resources are in the model. This is a stub implementation.
 *
 */
public class OptimisticModelTranslationScope implements IModelTranslationScope {

	/**
	 * Any resolved object passes, whatever resource holds it.
	 */
	@Override
	public boolean test(EObject o) {
		return !o.eIsProxy();
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IModelTranslationScope#isInModel(org.eclipse.emf.ecore.resource.Resource)
	 */
	@Override
	public boolean isInModel(Resource r) {
		// Only resources with a platform resource URI count. A null resource is outside the model.
		if (r != null) {
			URI uri = r.getURI();
			if (uri.isPlatformResource()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IModelTranslationScope#isInModel(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public boolean isInModel(EObject o) {
		// Requires a resolved object held in a platform resource. Objects with no resource are
		// excluded.
		if (!o.eIsProxy() && isInModel(o.eResource())) {
			return true;
		}
		return false;
	}

	/**
	 * @see fr.brarivan.perseus.client.api.IModelTranslationScope#getId(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getId(EObject o) {
		// Prefers the ID attribute from the object's class. It falls back to the ID the XML
		// resource stores for the object and may still return null.
		String id = EcoreUtil.getID(o);
		if (id == null) {
			Resource res = o.eResource();
			if (res instanceof XMLResource) {
				id = ((XMLResource)res).getID(o);
			}
		}
		return id;
	}

}
