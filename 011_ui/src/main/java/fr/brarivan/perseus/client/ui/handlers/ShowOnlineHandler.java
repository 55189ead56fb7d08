/*
 * Opens the external browser on the web page for the first selected element. The selection's
 * session provides a translation scope and a data provider. An element inside the scope opens its
 * object page under the model's server URI, an IArtifact outside the scope opens its own URL, and
 * any other element opens the page of the whole model. Warning dialogs cover elements with no
 * target and models without a server URI, while browser or URL failures are rethrown as
 * ExecutionException.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.util.ModelURI;
import fr.brarivan.perseus.client.util.PerseusEObjectUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Optional;

import org.apache.http.client.utils.URIBuilder;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class ShowOnlineHandler extends AbstractPerseusHandler {

	/**
	 * Title shared by every warning dialog this handler shows.
	 */
	private static final String SHOW_ONLINE = "Show Online"; //$NON-NLS-1$
	/**
	 * Format for the ExecutionException message; %s receives the model URI or the artifact URL
	 * that failed to open.
	 */
	private static final String OPEN_FAILED = "Could not open browser on %s"; //$NON-NLS-1$

	public ShowOnlineHandler() {
		super();
	}

	public ShowOnlineHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		Optional<Session> optSession = this.findSession(selection);
		if (optSession.isPresent()) {
			Session session = optSession.get();

			SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			SessionModelDataProvider dataProvider = new SessionModelDataProvider(session, scope);
			Optional<ModelURI> perseusModelURI = dataProvider.getPerseusModelURI();
			// The selection is cast to StructuredSelection, and only its first element is used
			// even when several are selected.
			Object element = ((StructuredSelection) selection).getFirstElement();

			Optional<IModelObjectActionTarget> optTarget = PerseusEObjectUtil.getTarget(element);
			if (!optTarget.isPresent()) {
				MessageDialog.openWarning(HandlerUtil.getActiveShell(event), SHOW_ONLINE,
						"This element cannot be shown online."); //$NON-NLS-1$
			} else {
				IModelObjectActionTarget target = optTarget.get();
				EObject eObject = target.getSemanticTarget();

				// Objects inside the scope are addressed by the id the scope gives them, which
				// getObjectSourceURL turns into a URL under the model URI.
				if (scope.isInModel(eObject)) {
					if (perseusModelURI.isPresent()) {
						ModelURI modelURI = perseusModelURI.get();
						try {
							String objectID = scope.getId(eObject);
							URL url = modelURI.getObjectSourceURL(objectID);
							PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
						} catch (PartInitException | MalformedURLException e) {
							throw new ExecutionException(String.format(OPEN_FAILED, modelURI), e);
						}
					} else {
						MessageDialog.openWarning(HandlerUtil.getActiveShell(event), SHOW_ONLINE,
								"This model is not connected to any Publication server."); //$NON-NLS-1$
					}
				} else if (eObject instanceof IArtifact) {
					IArtifact artifact = (IArtifact) eObject;
					// The artifact's source URL is preferred; its plain URL is the fallback when
					// the source URL is null.
					String artifactUrl = Optional.ofNullable(artifact.getSourceURL())
							.orElseGet(artifact::getUrl);
					try {
						URL url = new URL(artifactUrl);

						Optional<String> optConfigUri = dataProvider.getPerseusModelConfiguration()
								.map(IArtifact::getUrl);
						if (optConfigUri.isPresent()) {
							url = new URIBuilder(url.toURI()).addParameter("oslc_config.context", //$NON-NLS-1$
									optConfigUri.get()).build().toURL();
						}
						PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
					} catch (PartInitException | URISyntaxException | MalformedURLException e) {
						throw new ExecutionException(String.format(OPEN_FAILED, artifactUrl), e);
					}
				} else if (perseusModelURI.isPresent()) {
					ModelURI modelURI = perseusModelURI.get();
					try {
						URL url = modelURI.toURL();
						PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
					} catch (PartInitException | MalformedURLException e) {
						throw new ExecutionException(String.format(OPEN_FAILED, modelURI), e);
					}
				} else {
					MessageDialog.openWarning(HandlerUtil.getActiveShell(event), SHOW_ONLINE,
							"This element cannot be shown online."); //$NON-NLS-1$
				}
			}
		}

		return null;
	}

}
