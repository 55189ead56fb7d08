/*
 * Part of the host stand-ins (not Sirius/Capella code): builds and registers the small stand-in
 * EPackages of the Sirius and Capella model objects the plug-ins navigate, so that sessions, models
 * and .odesign files load from and save to XMI (XMI element/attribute names = the feature names
 * below; uid/id are ID attributes, used by XMI references). Registration happens when this class is
 * first used. Also gives the item-provider adapter factory the stand-ins label and show models with.
 */
package host.standins.emf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.description.AbstractNodeMapping;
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
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.ViewpointPackage;
import org.eclipse.sirius.viewpoint.description.DAnnotationEntry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.polarsys.capella.core.data.capellacore.AbstractPropertyValue;
import org.polarsys.capella.core.data.capellacore.CapellaElement;
import org.polarsys.capella.core.data.capellacore.PropertyValueGroup;
import org.polarsys.capella.core.data.capellacore.StringPropertyValue;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.Part;

public final class StandInPackages {

	/**
	 * These namespace URIs differ from the ones Sirius and Capella register for their packages.
	 * XMI written here therefore carries these URIs, and a file saved with the real namespaces
	 * does not resolve to the packages that build puts in the global registry.
	 */
	public static final String VIEWPOINT_NS_URI = "http://standins/sirius/viewpoint"; //$NON-NLS-1$
	public static final String DESCRIPTION_NS_URI = "http://standins/sirius/viewpoint/description"; //$NON-NLS-1$
	public static final String DIAGRAM_NS_URI = "http://standins/sirius/diagram"; //$NON-NLS-1$
	public static final String DIAGRAM_DESCRIPTION_NS_URI = "http://standins/sirius/diagram/description"; //$NON-NLS-1$
	public static final String CAPELLACORE_NS_URI = "http://standins/capella/core/data/capellacore"; //$NON-NLS-1$
	public static final String CS_NS_URI = "http://standins/capella/core/data/cs"; //$NON-NLS-1$

	private static final EcorePackage ECORE = EcorePackage.eINSTANCE;

	private static final Map<String, EClass> CLASSES = new HashMap<>();

	private static final Map<EClass, Supplier<? extends EObject>> IMPLS = new HashMap<>();

	private static final ViewpointPackageImpl VIEWPOINT = new ViewpointPackageImpl();

	static {
		build();
	}

	private StandInPackages() {
	}

	public static ViewpointPackage viewpoint() {
		return VIEWPOINT;
	}

	/** Creates an instance of the stand-in EClass of that name (names are unique), with a fresh id/uid. */
	public static EObject create(String eClassName) {
		EClass eClass = CLASSES.get(eClassName);
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	/** A resource set that reads any file the global registry does not know as XMI. */
	public static ResourceSet newResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setResourceFactoryRegistry(new ResourceFactoryRegistryImpl() {
			@Override
			protected Resource.Factory delegatedGetFactory(URI uri, String contentTypeIdentifier) {
				Resource.Factory factory = super.delegatedGetFactory(uri, contentTypeIdentifier);
				return factory != null ? factory : new XMIResourceFactoryImpl();
			}
		});
		return resourceSet;
	}

	/** The item providers registered for the models, with reflective ones for the classes no registered factory serves. */
	public static ComposedAdapterFactory newAdapterFactory() {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		factory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		return factory;
	}

	private static void build() {
		// diagram.description
		EPackage dd = pkg(EcoreFactory.eINSTANCE.createEPackage(), "description", DIAGRAM_DESCRIPTION_NS_URI, //$NON-NLS-1$
				"diagramdescription"); //$NON-NLS-1$
		EClass mapping = cls(dd, "DiagramElementMapping", DiagramElementMapping.class, true, null); //$NON-NLS-1$
		attr(mapping, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(mapping, "createElements", ECORE.getEBoolean(), 1, false); //$NON-NLS-1$
		EClass nodeBase = cls(dd, "AbstractNodeMapping", AbstractNodeMapping.class, true, null, mapping); //$NON-NLS-1$
		attr(nodeBase, "domainClass", ECORE.getEString(), 1, false); //$NON-NLS-1$
		EClass node = cls(dd, "NodeMapping", NodeMapping.class, false, SiriusObjects.NodeMappingImpl::new, nodeBase); //$NON-NLS-1$
		EClass container = cls(dd, "ContainerMapping", ContainerMapping.class, false, //$NON-NLS-1$
				SiriusObjects.ContainerMappingImpl::new, nodeBase);
		EClass edge = cls(dd, "EdgeMapping", EdgeMapping.class, false, SiriusObjects.EdgeMappingImpl::new, mapping); //$NON-NLS-1$
		attr(edge, "domainClass", ECORE.getEString(), 1, false); //$NON-NLS-1$
		EClass layer = cls(dd, "Layer", Layer.class, false, SiriusObjects.LayerImpl::new); //$NON-NLS-1$
		attr(layer, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(layer, "label", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(layer, "nodeMappings", node, true, -1); //$NON-NLS-1$
		ref(layer, "containerMappings", container, true, -1); //$NON-NLS-1$
		ref(layer, "edgeMappings", edge, true, -1); //$NON-NLS-1$
		ref(layer, "reusedMappings", mapping, false, -1); //$NON-NLS-1$
		EClass diagramDescription = cls(dd, "DiagramDescription", DiagramDescription.class, false, //$NON-NLS-1$
				SiriusObjects.DiagramDescriptionImpl::new);
		attr(diagramDescription, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(diagramDescription, "label", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(diagramDescription, "defaultLayer", layer, true, 1); //$NON-NLS-1$
		ref(diagramDescription, "additionalLayers", layer, true, -1); //$NON-NLS-1$
		// In Sirius, DiagramExtensionDescription has its own Java interface. Here the class gets
		// neither an instance class nor a supplier, so Factory.create makes a plain StandInEObject
		// for it, reachable only through eGet and eSet.
		EClass extension = cls(dd, "DiagramExtensionDescription", null, false, null); //$NON-NLS-1$
		attr(extension, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(extension, "representationName", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(extension, "layers", layer, true, -1); //$NON-NLS-1$
		EClass createView = cls(dd, "CreateView", CreateView.class, false, SiriusObjects.CreateViewImpl::new); //$NON-NLS-1$
		ref(createView, "mapping", mapping, false, 1); //$NON-NLS-1$
		attr(createView, "containerViewExpression", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(createView, "variableName", ECORE.getEString(), 1, false).setDefaultValueLiteral("createdView"); //$NON-NLS-1$ //$NON-NLS-2$

		// viewpoint.description
		EPackage vd = pkg(EcoreFactory.eINSTANCE.createEPackage(), "description", DESCRIPTION_NS_URI, "description"); //$NON-NLS-1$ //$NON-NLS-2$
		EClass viewpointClass = cls(vd, "Viewpoint", Viewpoint.class, false, SiriusObjects.ViewpointImpl::new); //$NON-NLS-1$
		attr(viewpointClass, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(viewpointClass, "label", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(viewpointClass, "ownedRepresentations", diagramDescription, true, -1); //$NON-NLS-1$
		ref(viewpointClass, "ownedRepresentationExtensions", extension, true, -1); //$NON-NLS-1$
		EClass annotation = cls(vd, "DAnnotationEntry", DAnnotationEntry.class, false, //$NON-NLS-1$
				SiriusObjects.DAnnotationEntryImpl::new);
		attr(annotation, "source", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(annotation, "details", ECORE.getEString(), -1, false); //$NON-NLS-1$

		// viewpoint
		EPackage vp = pkg(VIEWPOINT, "viewpoint", VIEWPOINT_NS_URI, "viewpoint"); //$NON-NLS-1$ //$NON-NLS-2$
		EDataType resourceDescriptor = EcoreFactory.eINSTANCE.createEDataType();
		resourceDescriptor.setName("ResourceDescriptor"); //$NON-NLS-1$
		resourceDescriptor.setInstanceClass(ResourceDescriptor.class);
		vp.getEClassifiers().add(resourceDescriptor);
		EClass decorator = cls(vp, "DSemanticDecorator", DSemanticDecorator.class, true, null); //$NON-NLS-1$
		ref(decorator, "target", ECORE.getEObject(), false, 1); //$NON-NLS-1$
		EClass representation = cls(vp, "DRepresentation", DRepresentation.class, true, null); //$NON-NLS-1$
		attr(representation, "uid", ECORE.getEString(), 1, true); //$NON-NLS-1$
		attr(representation, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		EClass descriptor = cls(vp, "DRepresentationDescriptor", DRepresentationDescriptor.class, false, //$NON-NLS-1$
				SiriusObjects.DRepresentationDescriptorImpl::new);
		attr(descriptor, "uid", ECORE.getEString(), 1, true); //$NON-NLS-1$
		attr(descriptor, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(descriptor, "documentation", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(descriptor, "target", ECORE.getEObject(), false, 1); //$NON-NLS-1$
		ref(descriptor, "description", ECORE.getEObject(), false, 1); //$NON-NLS-1$
		ref(descriptor, "representation", representation, false, 1); //$NON-NLS-1$
		attr(descriptor, "repPath", resourceDescriptor, 1, false); //$NON-NLS-1$
		EClass view = cls(vp, "DView", DView.class, false, SiriusObjects.DViewImpl::new); //$NON-NLS-1$
		attr(view, "uid", ECORE.getEString(), 1, true); //$NON-NLS-1$
		ref(view, "viewpoint", viewpointClass, false, 1); //$NON-NLS-1$
		ref(view, "ownedRepresentationDescriptors", descriptor, true, -1); //$NON-NLS-1$
		EClass analysis = cls(vp, "DAnalysis", DAnalysis.class, false, SiriusObjects.DAnalysisImpl::new); //$NON-NLS-1$
		attr(analysis, "uid", ECORE.getEString(), 1, true); //$NON-NLS-1$
		attr(analysis, "semanticResources", resourceDescriptor, -1, false).setUnique(true); //$NON-NLS-1$
		ref(analysis, "ownedViews", view, true, -1); //$NON-NLS-1$
		ref(analysis, "selectedViews", view, false, -1); //$NON-NLS-1$
		ref(analysis, "referencedAnalysis", analysis, false, -1); //$NON-NLS-1$
		ref(analysis, "eAnnotations", annotation, true, -1); //$NON-NLS-1$

		// diagram
		EPackage dg = pkg(EcoreFactory.eINSTANCE.createEPackage(), "diagram", DIAGRAM_NS_URI, "diagram"); //$NON-NLS-1$ //$NON-NLS-2$
		// DDiagramElement is concrete here and contains further elements through its own
		// ownedDiagramElements. In Sirius it is abstract, and nodes, containers and edges are
		// separate subclasses.
		EClass element = cls(dg, "DDiagramElement", DDiagramElement.class, false, //$NON-NLS-1$
				SiriusObjects.DDiagramElementImpl::new, decorator);
		attr(element, "uid", ECORE.getEString(), 1, true); //$NON-NLS-1$
		attr(element, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		attr(element, "visible", ECORE.getEBoolean(), 1, false).setDefaultValueLiteral("true"); //$NON-NLS-1$ //$NON-NLS-2$
		ref(element, "mapping", mapping, false, 1); //$NON-NLS-1$
		ref(element, "ownedDiagramElements", element, true, -1); //$NON-NLS-1$
		EClass diagram = cls(dg, "DDiagram", DDiagram.class, true, null, representation); //$NON-NLS-1$
		ref(diagram, "description", diagramDescription, false, 1); //$NON-NLS-1$
		ref(diagram, "activatedLayers", layer, false, -1); //$NON-NLS-1$
		ref(diagram, "ownedDiagramElements", element, true, -1); //$NON-NLS-1$
		EClass semanticDiagram = cls(dg, "DSemanticDiagram", DSemanticDiagram.class, false, //$NON-NLS-1$
				SiriusObjects.DSemanticDiagramImpl::new, diagram, decorator);
		cls(dg, "SequenceDDiagram", SequenceDDiagram.class, false, SiriusObjects.SequenceDDiagramImpl::new, //$NON-NLS-1$
				semanticDiagram);

		// capellacore
		EPackage core = pkg(EcoreFactory.eINSTANCE.createEPackage(), "capellacore", CAPELLACORE_NS_URI, //$NON-NLS-1$
				"capellacore"); //$NON-NLS-1$
		EClass capellaElement = cls(core, "CapellaElement", CapellaElement.class, true, null); //$NON-NLS-1$
		EClass propertyValue = cls(core, "AbstractPropertyValue", AbstractPropertyValue.class, true, null, //$NON-NLS-1$
				capellaElement);
		EClass group = cls(core, "PropertyValueGroup", PropertyValueGroup.class, false, //$NON-NLS-1$
				CapellaObjects.PropertyValueGroupImpl::new, capellaElement);
		// CapellaElement declares id and name itself here, so every Capella class built below has
		// both. In Capella the id is inherited from the modellingcore ModelElement and the name
		// comes only from the named-element types.
		attr(capellaElement, "id", ECORE.getEString(), 1, true); //$NON-NLS-1$
		attr(capellaElement, "name", ECORE.getEString(), 1, false); //$NON-NLS-1$
		ref(capellaElement, "ownedPropertyValues", propertyValue, true, -1); //$NON-NLS-1$
		ref(capellaElement, "ownedPropertyValueGroups", group, true, -1); //$NON-NLS-1$
		ref(capellaElement, "appliedPropertyValues", propertyValue, false, -1); //$NON-NLS-1$
		ref(capellaElement, "appliedPropertyValueGroups", group, false, -1); //$NON-NLS-1$
		EClass stringValue = cls(core, "StringPropertyValue", StringPropertyValue.class, false, //$NON-NLS-1$
				CapellaObjects.StringPropertyValueImpl::new, propertyValue);
		attr(stringValue, "value", ECORE.getEString(), 1, false); //$NON-NLS-1$

		// cs
		EPackage cs = pkg(EcoreFactory.eINSTANCE.createEPackage(), "cs", CS_NS_URI, "cs"); //$NON-NLS-1$ //$NON-NLS-2$
		EClass component = cls(cs, "Component", Component.class, false, CapellaObjects.ComponentImpl::new, //$NON-NLS-1$
				capellaElement);
		EClass part = cls(cs, "Part", Part.class, false, CapellaObjects.PartImpl::new, capellaElement); //$NON-NLS-1$
		// The part's type is kept in a reference named type. In Capella, Part stores it in the
		// abstractType feature of modellingcore and derives type from it, so the XMI feature name
		// differs.
		ref(part, "type", component, false, 1); //$NON-NLS-1$
		ref(component, "ownedComponents", component, true, -1); //$NON-NLS-1$
		ref(component, "ownedParts", part, true, -1); //$NON-NLS-1$

		for (EPackage p : new EPackage[] { dd, vd, vp, dg, core, cs }) {
			EPackage.Registry.INSTANCE.put(p.getNsURI(), p);
		}
	}

	private static EPackage pkg(EPackage p, String name, String nsURI, String prefix) {
		p.setName(name);
		p.setNsURI(nsURI);
		p.setNsPrefix(prefix);
		p.setEFactoryInstance(new Factory());
		return p;
	}

	private static EClass cls(EPackage p, String name, Class<?> instanceClass, boolean isAbstract,
			Supplier<? extends EObject> impl, EClass... supers) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		if (instanceClass != null) {
			c.setInstanceClass(instanceClass);
		}
		for (EClass s : supers) {
			c.getESuperTypes().add(s);
		}
		p.getEClassifiers().add(c);
		CLASSES.put(name, c);
		if (impl != null) {
			IMPLS.put(c, impl);
		}
		return c;
	}

	private static EAttribute attr(EClass c, String name, EClassifier type, int upper, boolean id) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setUpperBound(upper);
		a.setID(id);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	private static EReference ref(EClass c, String name, EClass type, boolean containment, int upper) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setResolveProxies(!containment);
		r.setUpperBound(upper);
		c.getEStructuralFeatures().add(r);
		return r;
	}

	/** Creates the stand-in objects; gives each a fresh id/uid. */
	private static final class Factory extends EFactoryImpl {
		@Override
		public EObject create(EClass eClass) {
			Supplier<? extends EObject> impl = IMPLS.get(eClass);
			EObject result = impl != null ? impl.get() : new StandInEObject();
			((DynamicEObjectImpl) result).eSetClass(eClass);
			EAttribute id = eClass.getEIDAttribute();
			if (id != null) {
				result.eSet(id, EcoreUtil.generateUUID());
			}
			return result;
		}

		@Override
		public Object createFromString(EDataType eDataType, String value) {
			if (eDataType.getInstanceClass() == ResourceDescriptor.class) {
				return value == null ? null : new ResourceDescriptor(value);
			}
			return super.createFromString(eDataType, value);
		}

		@Override
		public String convertToString(EDataType eDataType, Object value) {
			if (eDataType.getInstanceClass() == ResourceDescriptor.class) {
				return value == null ? null : value.toString();
			}
			return super.convertToString(eDataType, value);
		}
	}

	/** The stand-in viewpoint package. */
	private static final class ViewpointPackageImpl extends EPackageImpl implements ViewpointPackage {
		/**
		 * Finds the feature by class name and feature name on every call. An EMF-generated package
		 * such as Sirius's instead returns the feature from the EClass it built when the package
		 * was initialized.
		 */
		@Override
		public EAttribute getDAnalysis_SemanticResources() {
			return (EAttribute) ((EClass) getEClassifier("DAnalysis")).getEStructuralFeature("semanticResources"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
