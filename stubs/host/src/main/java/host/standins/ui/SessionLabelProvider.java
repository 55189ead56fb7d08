/*
 * Part of the host stand-ins (not Capella code): labels of the stand-in model explorer. Sessions and
 * resources by their file name, elements through the model's item providers.
 */
package host.standins.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class SessionLabelProvider extends AdapterFactoryLabelProvider {

	public SessionLabelProvider() {
		super(SessionContentProvider.ADAPTER_FACTORY);
	}

	@Override
	public String getText(Object object) {
		if (object instanceof Session) {
			return URI.decode(URI.createURI(((Session) object).getID()).lastSegment());
		}
		if (object instanceof Resource) {
			return URI.decode(((Resource) object).getURI().lastSegment());
		}
		return super.getText(object);
	}

	@Override
	public Image getImage(Object object) {
		if (object instanceof Session) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
		}
		if (object instanceof Resource) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
		}
		return super.getImage(object);
	}
}
