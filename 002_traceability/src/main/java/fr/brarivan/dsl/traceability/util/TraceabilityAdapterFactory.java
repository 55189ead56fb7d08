package fr.brarivan.dsl.traceability.util;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactPackage;
import fr.brarivan.dsl.traceability.ArtifactProperty;
import fr.brarivan.dsl.traceability.ArtifactPropertyDef;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.IArtifactContainer;
import fr.brarivan.dsl.traceability.IIdentified;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.ILinkContainer;
import fr.brarivan.dsl.traceability.INamed;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;
import fr.brarivan.dsl.traceability.UrlPattern;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see fr.brarivan.dsl.traceability.TraceabilityPackage
 * @generated
 */
public class TraceabilityAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static TraceabilityPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TraceabilityAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TraceabilityPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TraceabilitySwitch<Adapter> modelSwitch =
		new TraceabilitySwitch<Adapter>() {
			@Override
			public Adapter caseIIdentified(IIdentified object) {
				return createIIdentifiedAdapter();
			}
			@Override
			public Adapter caseINamed(INamed object) {
				return createINamedAdapter();
			}
			@Override
			public Adapter caseDomain(Domain object) {
				return createDomainAdapter();
			}
			@Override
			public Adapter caseArtifactType(ArtifactType object) {
				return createArtifactTypeAdapter();
			}
			@Override
			public Adapter caseArtifactPropertyDef(ArtifactPropertyDef object) {
				return createArtifactPropertyDefAdapter();
			}
			@Override
			public Adapter caseLinkType(LinkType object) {
				return createLinkTypeAdapter();
			}
			@Override
			public Adapter caseArtifactStore(ArtifactStore object) {
				return createArtifactStoreAdapter();
			}
			@Override
			public Adapter caseArtifactRepository(ArtifactRepository object) {
				return createArtifactRepositoryAdapter();
			}
			@Override
			public Adapter caseLinkRange(LinkRange object) {
				return createLinkRangeAdapter();
			}
			@Override
			public Adapter caseArtifactPackage(ArtifactPackage object) {
				return createArtifactPackageAdapter();
			}
			@Override
			public Adapter caseIArtifact(IArtifact object) {
				return createIArtifactAdapter();
			}
			@Override
			public Adapter caseArtifact(Artifact object) {
				return createArtifactAdapter();
			}
			@Override
			public Adapter caseArtifactProperty(ArtifactProperty object) {
				return createArtifactPropertyAdapter();
			}
			@Override
			public Adapter caseILink(ILink object) {
				return createILinkAdapter();
			}
			@Override
			public Adapter caseLink(Link object) {
				return createLinkAdapter();
			}
			@Override
			public Adapter caseTraceability(Traceability object) {
				return createTraceabilityAdapter();
			}
			@Override
			public Adapter caseLinksByModelObjectId(LinksByModelObjectId object) {
				return createLinksByModelObjectIdAdapter();
			}
			@Override
			public Adapter caseILinkContainer(ILinkContainer object) {
				return createILinkContainerAdapter();
			}
			@Override
			public Adapter caseTraceabilitySnapshot(TraceabilitySnapshot object) {
				return createTraceabilitySnapshotAdapter();
			}
			@Override
			public Adapter caseIArtifactContainer(IArtifactContainer object) {
				return createIArtifactContainerAdapter();
			}
			@Override
			public Adapter caseLinkSnapshot(LinkSnapshot object) {
				return createLinkSnapshotAdapter();
			}
			@Override
			public Adapter caseUriPrefix(UriPrefix object) {
				return createUriPrefixAdapter();
			}
			@Override
			public Adapter caseSynchronizationPoint(SynchronizationPoint object) {
				return createSynchronizationPointAdapter();
			}
			@Override
			public Adapter casePublication(Publication object) {
				return createPublicationAdapter();
			}
			@Override
			public Adapter casePublicationSettings(PublicationSettings object) {
				return createPublicationSettingsAdapter();
			}
			@Override
			public Adapter caseUrlPattern(UrlPattern object) {
				return createUrlPatternAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.IIdentified <em>IIdentified</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.IIdentified
	 * @generated
	 */
	public Adapter createIIdentifiedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.INamed <em>INamed</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.INamed
	 * @generated
	 */
	public Adapter createINamedAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.Domain <em>Domain</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.Domain
	 * @generated
	 */
	public Adapter createDomainAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactType <em>Artifact Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactType
	 * @generated
	 */
	public Adapter createArtifactTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactPropertyDef <em>Artifact Property Def</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyDef
	 * @generated
	 */
	public Adapter createArtifactPropertyDefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.LinkType <em>Link Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.LinkType
	 * @generated
	 */
	public Adapter createLinkTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactStore <em>Artifact Store</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactStore
	 * @generated
	 */
	public Adapter createArtifactStoreAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactRepository <em>Artifact Repository</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository
	 * @generated
	 */
	public Adapter createArtifactRepositoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.LinkRange <em>Link Range</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.LinkRange
	 * @generated
	 */
	public Adapter createLinkRangeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactPackage <em>Artifact Package</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactPackage
	 * @generated
	 */
	public Adapter createArtifactPackageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.IArtifact <em>IArtifact</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.IArtifact
	 * @generated
	 */
	public Adapter createIArtifactAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.Artifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.Artifact
	 * @generated
	 */
	public Adapter createArtifactAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ArtifactProperty <em>Artifact Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ArtifactProperty
	 * @generated
	 */
	public Adapter createArtifactPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ILink <em>ILink</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ILink
	 * @generated
	 */
	public Adapter createILinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.Link <em>Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.Link
	 * @generated
	 */
	public Adapter createLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.Traceability <em>Traceability</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.Traceability
	 * @generated
	 */
	public Adapter createTraceabilityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.LinksByModelObjectId <em>Links By Model Object Id</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.LinksByModelObjectId
	 * @generated
	 */
	public Adapter createLinksByModelObjectIdAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.ILinkContainer <em>ILink Container</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.ILinkContainer
	 * @generated
	 */
	public Adapter createILinkContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.TraceabilitySnapshot <em>Traceability Snapshot</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.TraceabilitySnapshot
	 * @generated
	 */
	public Adapter createTraceabilitySnapshotAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.IArtifactContainer <em>IArtifact Container</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.IArtifactContainer
	 * @generated
	 */
	public Adapter createIArtifactContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.LinkSnapshot <em>Link Snapshot</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.LinkSnapshot
	 * @generated
	 */
	public Adapter createLinkSnapshotAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.UriPrefix <em>Uri Prefix</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.UriPrefix
	 * @generated
	 */
	public Adapter createUriPrefixAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.SynchronizationPoint <em>Synchronization Point</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.SynchronizationPoint
	 * @generated
	 */
	public Adapter createSynchronizationPointAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.Publication <em>Publication</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.Publication
	 * @generated
	 */
	public Adapter createPublicationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.PublicationSettings <em>Publication Settings</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings
	 * @generated
	 */
	public Adapter createPublicationSettingsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link fr.brarivan.dsl.traceability.UrlPattern <em>Url Pattern</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see fr.brarivan.dsl.traceability.UrlPattern
	 * @generated
	 */
	public Adapter createUrlPatternAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
