/*
 * Part of the host stand-ins (not Sirius code): the implementations of the stand-in Sirius model
 * interfaces (DAnalysis, DView, DRepresentationDescriptor, diagrams, descriptions), reading their
 * features by name (getUid, getName and getTarget come from StandInEObject).
 */
package host.standins.emf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.business.api.query.DDiagramElementQuery;
import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.Layer;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.diagram.description.tool.CreateView;
import org.eclipse.sirius.diagram.sequence.SequenceDDiagram;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.description.DAnnotationEntry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public final class SiriusObjects {

	private SiriusObjects() {
	}

	/** The representation descriptors of the views of the DAnalysis roots of these resources. */
	public static List<DRepresentationDescriptor> descriptors(Collection<Resource> resources) {
		List<DRepresentationDescriptor> result = new ArrayList<>();
		for (Resource resource : resources) {
			for (EObject root : resource.getContents()) {
				if (root instanceof DAnalysis) {
					for (DView view : ((DAnalysis) root).getOwnedViews()) {
						result.addAll(view.getOwnedRepresentationDescriptors());
					}
				}
			}
		}
		return result;
	}

	public static class DAnalysisImpl extends StandInEObject implements DAnalysis {
		@Override
		public EList<ResourceDescriptor> getSemanticResources() {
			return list("semanticResources"); //$NON-NLS-1$
		}

		@Override
		public EList<DView> getOwnedViews() {
			return list("ownedViews"); //$NON-NLS-1$
		}

		@Override
		public EList<DView> getSelectedViews() {
			return list("selectedViews"); //$NON-NLS-1$
		}

		@Override
		public EList<DAnalysis> getReferencedAnalysis() {
			return list("referencedAnalysis"); //$NON-NLS-1$
		}

		@Override
		public EList<DAnnotationEntry> getEAnnotations() {
			return list("eAnnotations"); //$NON-NLS-1$
		}
	}

	public static class DViewImpl extends StandInEObject implements DView {
		@Override
		public Viewpoint getViewpoint() {
			return (Viewpoint) get("viewpoint"); //$NON-NLS-1$
		}

		@Override
		public EList<DRepresentationDescriptor> getOwnedRepresentationDescriptors() {
			return list("ownedRepresentationDescriptors"); //$NON-NLS-1$
		}
	}

	public static class DRepresentationDescriptorImpl extends StandInEObject implements DRepresentationDescriptor {
		@Override
		public String getDocumentation() {
			return (String) get("documentation"); //$NON-NLS-1$
		}

		@Override
		public EObject getDescription() {
			return (EObject) get("description"); //$NON-NLS-1$
		}

		@Override
		public DRepresentation getRepresentation() {
			return (DRepresentation) get("representation"); //$NON-NLS-1$
		}

		/** The stored path, or else the URI of the representation. */
		@Override
		public ResourceDescriptor getRepPath() {
			ResourceDescriptor path = (ResourceDescriptor) get("repPath"); //$NON-NLS-1$
			// The fallback belongs to this stub: the Sirius getter returns only the stored
			// repPath, so there an unset path stays null.
			if (path == null && getRepresentation() != null) {
				path = new ResourceDescriptor(EcoreUtil.getURI(getRepresentation()));
			}
			return path;
		}
	}

	public static class ViewpointImpl extends StandInEObject implements Viewpoint {
	}

	public static class DAnnotationEntryImpl extends StandInEObject implements DAnnotationEntry {
		@Override
		public String getSource() {
			return (String) get("source"); //$NON-NLS-1$
		}

		@Override
		public EList<String> getDetails() {
			return list("details"); //$NON-NLS-1$
		}
	}

	public static class DSemanticDiagramImpl extends StandInEObject implements org.eclipse.sirius.diagram.DSemanticDiagram {
		@Override
		public List<DDiagramElement> getDiagramElements() {
			List<DDiagramElement> result = new ArrayList<>();
			for (TreeIterator<EObject> it = eAllContents(); it.hasNext();) {
				EObject next = it.next();
				if (next instanceof DDiagramElement) {
					result.add((DDiagramElement) next);
				}
			}
			return Collections.unmodifiableList(result);
		}

		@Override
		public List<DDiagramElement> getHiddenElements() {
			List<DDiagramElement> result = new ArrayList<>();
			for (DDiagramElement element : getDiagramElements()) {
				if (new DDiagramElementQuery(element).isHidden()) {
					result.add(element);
				}
			}
			return Collections.unmodifiableList(result);
		}

		@Override
		public EList<Layer> getActivatedLayers() {
			return list("activatedLayers"); //$NON-NLS-1$
		}

		@Override
		public DiagramDescription getDescription() {
			return (DiagramDescription) get("description"); //$NON-NLS-1$
		}
	}

	public static class SequenceDDiagramImpl extends DSemanticDiagramImpl implements SequenceDDiagram {
	}

	public static class DDiagramElementImpl extends StandInEObject implements DDiagramElement {
		@Override
		public DDiagram getParentDiagram() {
			EObject container = eContainer();
			while (container != null && !(container instanceof DDiagram)) {
				container = container.eContainer();
			}
			return (DDiagram) container;
		}
	}

	public static class DiagramDescriptionImpl extends StandInEObject implements DiagramDescription {
	}

	public static class LayerImpl extends StandInEObject implements Layer {
		@Override
		public EList<DiagramElementMapping> getReusedMappings() {
			return list("reusedMappings"); //$NON-NLS-1$
		}

		@Override
		public EList<NodeMapping> getNodeMappings() {
			return list("nodeMappings"); //$NON-NLS-1$
		}

		@Override
		public EList<ContainerMapping> getContainerMappings() {
			return list("containerMappings"); //$NON-NLS-1$
		}
	}

	public abstract static class MappingImpl extends StandInEObject implements DiagramElementMapping {
		@Override
		public boolean isCreateElements() {
			return Boolean.TRUE.equals(get("createElements")); //$NON-NLS-1$
		}

		public String getDomainClass() {
			return (String) get("domainClass"); //$NON-NLS-1$
		}
	}

	public static class NodeMappingImpl extends MappingImpl implements NodeMapping {
	}

	public static class ContainerMappingImpl extends MappingImpl implements ContainerMapping {
	}

	public static class EdgeMappingImpl extends MappingImpl implements EdgeMapping {
	}

	public static class CreateViewImpl extends StandInEObject implements CreateView {
		@Override
		public void setMapping(DiagramElementMapping mapping) {
			set("mapping", mapping); //$NON-NLS-1$
		}

		@Override
		public void setContainerViewExpression(String expression) {
			set("containerViewExpression", expression); //$NON-NLS-1$
		}

		@Override
		public String getVariableName() {
			return (String) get("variableName"); //$NON-NLS-1$
		}
	}
}
