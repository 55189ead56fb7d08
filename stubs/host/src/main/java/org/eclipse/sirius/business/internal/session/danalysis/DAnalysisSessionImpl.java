/*
 * Stand-in for Sirius' DAnalysisSessionImpl (Sirius is not served by any registry): the session of a
 * session file. open() loads the file (a DAnalysis) into the resource set of a new
 * TransactionalEditingDomain, loads its semantic resources and adds the session to the
 * SessionManager; save() saves the changed workspace/file resources.
 */
package org.eclipse.sirius.business.internal.session.danalysis;

import host.standins.emf.StandInPackages;
import host.standins.sirius.SessionManagerImpl;
import host.standins.sirius.StandInLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.business.api.query.SiriusReferenceFinder;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionStatus;
import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DAnalysisSessionEObject;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

/**
 * save, getStatus and semantic loading use the editing domain that open() creates, so open() must
 * run first; the view methods read the first DAnalysis root of the session resource, and DIRTY or
 * SYNC follows the command stack, whose save point save() marks.
 */
public class DAnalysisSessionImpl extends MinimalEObjectImpl.Container implements Session, DAnalysisSessionEObject {

	private final URI sessionResourceURI;

	private TransactionalEditingDomain domain;

	private Resource sessionResource;

	private boolean open;

	/** Not used by this stand-in's own searches; kept as the field a caller may set. */
	@SuppressWarnings("unused")
	private SiriusReferenceFinder siriusReferenceFinder;

	private final ModelAccessor modelAccessor = new ModelAccessor();

	/**
	 * Only stores variables, unlike Sirius' session interpreter, which also evaluates expressions.
	 */
	private final IInterpreter interpreter = new IInterpreter() {
		private final Map<String, Object> variables = new HashMap<>();

		@Override
		public void setVariable(String name, Object value) {
			variables.put(name, value);
		}

		@Override
		public Object getVariable(String name) {
			return variables.get(name);
		}
	};

	public DAnalysisSessionImpl(URI sessionResourceURI) {
		this.sessionResourceURI = sessionResourceURI;
	}

	@Override
	public String getID() {
		return sessionResourceURI.toString();
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public synchronized void open(IProgressMonitor monitor) {
		if (open) {
			return;
		}
		ResourceSet resourceSet = StandInPackages.newResourceSet(); // model files not otherwise known are XMI
		domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		sessionResource = resourceSet.getResource(sessionResourceURI, true);
		getSemanticResources(); // loads them
		open = true;
		SessionManagerImpl.get().add(this);
		SessionManagerImpl.get().notify(this, SessionManagerImpl.OPENED);
	}

	@Override
	public void save(IProgressMonitor monitor) {
		Map<Object, Object> options = new HashMap<>();
		options.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		for (Resource resource : new ArrayList<>(domain.getResourceSet().getResources())) {
			URI uri = resource.getURI();
			if (resource.isLoaded() && uri != null && (uri.isPlatformResource() || uri.isFile())) {
				try {
					resource.save(options);
				} catch (IOException e) {
					throw new IllegalStateException("Could not save " + uri, e); //$NON-NLS-1$
				}
			}
		}
		((BasicCommandStack) domain.getCommandStack()).saveIsDone();
		SessionManagerImpl.get().notify(this, SessionManagerImpl.SAVED);
	}

	@Override
	public SessionStatus getStatus() {
		return ((BasicCommandStack) domain.getCommandStack()).isSaveNeeded() ? SessionStatus.DIRTY
				: SessionStatus.SYNC;
	}

	@Override
	public Resource getSessionResource() {
		return sessionResource;
	}

	private DAnalysis getAnalysis() {
		if (sessionResource != null) {
			for (EObject root : sessionResource.getContents()) {
				if (root instanceof DAnalysis) {
					return (DAnalysis) root;
				}
			}
		}
		return null;
	}

	private Resource load(ResourceDescriptor descriptor) {
		URI uri = descriptor.getResourceURI();
		if (uri.isRelative()) {
			uri = uri.resolve(sessionResourceURI);
		}
		ResourceSet resourceSet = domain.getResourceSet();
		Resource resource = resourceSet.getResource(uri, false);
		if (resource == null || !resource.isLoaded()) {
			try {
				resource = resourceSet.getResource(uri, true);
			} catch (RuntimeException e) {
				StandInLog.error("Could not load semantic resource " + uri, e); //$NON-NLS-1$
			}
		}
		return resource;
	}

	/** The resources of the DAnalysis' semantic resource descriptors. */
	@Override
	public Collection<Resource> getSemanticResources() {
		Set<Resource> result = new LinkedHashSet<>();
		DAnalysis analysis = getAnalysis();
		if (analysis != null) {
			for (ResourceDescriptor descriptor : analysis.getSemanticResources()) {
				Resource resource = load(descriptor);
				if (resource != null) {
					result.add(resource);
				}
			}
		}
		return result;
	}

	/** The session resource and those of its referenced analyses. */
	@Override
	public Collection<Resource> getAllSessionResources() {
		Set<Resource> result = new LinkedHashSet<>();
		result.add(sessionResource);
		DAnalysis analysis = getAnalysis();
		if (analysis != null) {
			for (DAnalysis referenced : analysis.getReferencedAnalysis()) {
				if (referenced.eResource() != null) {
					result.add(referenced.eResource());
				}
			}
		}
		return result;
	}

	/** None in this stand-in. */
	@Override
	public Collection<Resource> getSrmResources() {
		return new ArrayList<>();
	}

	/** None in this stand-in. */
	@Override
	public EList<Resource> getControlledResources() {
		return ECollections.unmodifiableEList(new BasicEList<>());
	}

	@Override
	public TransactionalEditingDomain getTransactionalEditingDomain() {
		return domain;
	}

	/**
	 * includeReferencedAnalysis is ignored here, whereas Sirius adds viewpoints of referenced
	 * analyses when it is true; only this DAnalysis' selected views count.
	 */
	@Override
	public Collection<Viewpoint> getSelectedViewpoints(boolean includeReferencedAnalysis) {
		Set<Viewpoint> result = new LinkedHashSet<>();
		for (DView view : getSelectedViews()) {
			if (view.getViewpoint() != null) {
				result.add(view.getViewpoint());
			}
		}
		return result;
	}

	@Override
	public Collection<DView> getSelectedViews() {
		DAnalysis analysis = getAnalysis();
		return analysis == null ? new ArrayList<>() : new ArrayList<>(analysis.getSelectedViews());
	}

	@Override
	public Collection<DView> getOwnedViews() {
		DAnalysis analysis = getAnalysis();
		return analysis == null ? new ArrayList<>() : new ArrayList<>(analysis.getOwnedViews());
	}

	@Override
	public void addSelectedView(DView view, IProgressMonitor monitor) {
		List<DView> selected = getAnalysis().getSelectedViews();
		if (!selected.contains(view)) {
			selected.add(view);
			SessionManagerImpl.get().notifyViewpointSelected(view.getViewpoint());
		}
	}

	/** A new view of the viewpoint, owned by the DAnalysis and selected. */
	@Override
	public void createView(Viewpoint viewpoint, Collection<EObject> semanticRoots, IProgressMonitor monitor) {
		DView view = (DView) StandInPackages.create("DView"); //$NON-NLS-1$
		view.eSet(view.eClass().getEStructuralFeature("viewpoint"), viewpoint); //$NON-NLS-1$
		getAnalysis().getOwnedViews().add(view);
		addSelectedView(view, monitor);
	}

	@Override
	public IInterpreter getInterpreter() {
		return interpreter;
	}

	@Override
	public ModelAccessor getModelAccessor() {
		return modelAccessor;
	}
}
