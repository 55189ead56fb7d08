package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactPackage;
import fr.brarivan.dsl.traceability.ArtifactProperty;
import fr.brarivan.dsl.traceability.ArtifactPropertyDef;
import fr.brarivan.dsl.traceability.ArtifactPropertyType;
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
import fr.brarivan.dsl.traceability.ImpactType;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkDirectionConstraint;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;
import fr.brarivan.dsl.traceability.UrlPattern;

import java.time.Instant;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TraceabilityPackageImpl extends EPackageImpl implements TraceabilityPackage {
	private EClass iIdentifiedEClass = null;

	private EClass iNamedEClass = null;

	private EClass domainEClass = null;

	private EClass artifactTypeEClass = null;

	private EClass artifactPropertyDefEClass = null;

	private EClass linkTypeEClass = null;

	private EClass artifactStoreEClass = null;

	private EClass artifactRepositoryEClass = null;

	private EClass linkRangeEClass = null;

	private EClass artifactPackageEClass = null;

	private EClass iArtifactEClass = null;

	private EClass artifactEClass = null;

	private EClass artifactPropertyEClass = null;

	private EClass iLinkEClass = null;

	private EClass linkEClass = null;

	private EClass traceabilityEClass = null;

	private EClass linksByModelObjectIdEClass = null;

	private EClass iLinkContainerEClass = null;

	private EClass traceabilitySnapshotEClass = null;

	private EClass iArtifactContainerEClass = null;

	private EClass linkSnapshotEClass = null;

	private EClass uriPrefixEClass = null;

	private EClass synchronizationPointEClass = null;

	private EClass publicationEClass = null;

	private EClass publicationSettingsEClass = null;

	private EClass urlPatternEClass = null;

	private EEnum artifactPropertyTypeEEnum = null;

	private EEnum linkDirectionConstraintEEnum = null;

	private EEnum impactTypeEEnum = null;

	private EEnum linkDirectionEEnum = null;

	private EDataType instantEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>
	 * Note: the correct way to obtain the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or returns the
	 * registered package, if one already exists.
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private TraceabilityPackageImpl() {
		super("http://www.brarivan.fr/dsl/traceability", TraceabilityFactory.eINSTANCE);
	}

	/**
	 * Set once {@link #init()} has created and registered the package.
	 */
	private static boolean isInited = false;

	/**
	 * Ensures that the package has been created, initialized, frozen and registered, and returns it.
	 * 
	 * @see #createPackageContents
	 * @see #initializePackageContents
	 */
	public static TraceabilityPackage init() {
		// Only initialize the Traceability package if it has not already been initialized.
		if (isInited) {
			// Obtain the initialized package.
			return (TraceabilityPackage)EPackage.Registry.INSTANCE
					.getEPackage("http://www.brarivan.fr/dsl/traceability");
		}
		// Create (or locate) the package instance for the model, and initialize it.
		final Object registeredTraceabilityPackage = EPackage.Registry.INSTANCE
				.get("http://www.brarivan.fr/dsl/traceability");
		final TraceabilityPackageImpl theTraceabilityPackage;
		if (registeredTraceabilityPackage instanceof TraceabilityPackageImpl) {
			theTraceabilityPackage = (TraceabilityPackageImpl)registeredTraceabilityPackage;
		} else {
			theTraceabilityPackage = new TraceabilityPackageImpl();
		}
		isInited = true;

		// Initialize simple dependencies.
		EcorePackage.eINSTANCE.eClass();

		// Create package meta-data objects.
		theTraceabilityPackage.createPackageContents();

		// Initialize created meta-data.
		theTraceabilityPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed.
		theTraceabilityPackage.freeze();

		// Update the registry and return the package.
		EPackage.Registry.INSTANCE.put("http://www.brarivan.fr/dsl/traceability", theTraceabilityPackage);
		return theTraceabilityPackage;
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.IIdentified <em>IIdentified</em>}'.
	 * 
	 * @return the meta object for class '<em>IIdentified</em>'.
	 * @see fr.brarivan.dsl.traceability.IIdentified
	 * @generated
	 */
	public EClass getIIdentified() {
		return iIdentifiedEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IIdentified#getId <em>Id</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see fr.brarivan.dsl.traceability.IIdentified#getId()
	 * @see #getIIdentified()
	 * @generated
	 */
	public EAttribute getIIdentified_Id() {
		return (EAttribute)iIdentifiedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.INamed <em>INamed</em>}'.
	 * 
	 * @return the meta object for class '<em>INamed</em>'.
	 * @see fr.brarivan.dsl.traceability.INamed
	 * @generated
	 */
	public EClass getINamed() {
		return iNamedEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.INamed#getName <em>Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see fr.brarivan.dsl.traceability.INamed#getName()
	 * @see #getINamed()
	 * @generated
	 */
	public EAttribute getINamed_Name() {
		return (EAttribute)iNamedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.Domain <em>Domain</em>}'.
	 * 
	 * @return the meta object for class '<em>Domain</em>'.
	 * @see fr.brarivan.dsl.traceability.Domain
	 * @generated
	 */
	public EClass getDomain() {
		return domainEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.Domain#getUri <em>Uri</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see fr.brarivan.dsl.traceability.Domain#getUri()
	 * @see #getDomain()
	 * @generated
	 */
	public EAttribute getDomain_Uri() {
		return (EAttribute)domainEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.Domain#getPrefix <em>Prefix</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Prefix</em>'.
	 * @see fr.brarivan.dsl.traceability.Domain#getPrefix()
	 * @see #getDomain()
	 * @generated
	 */
	public EAttribute getDomain_Prefix() {
		return (EAttribute)domainEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.Domain#getOwnedArtifactTypes <em>Owned Artifact Types</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Artifact Types</em>'.
	 * @see fr.brarivan.dsl.traceability.Domain#getOwnedArtifactTypes()
	 * @see #getDomain()
	 * @generated
	 */
	public EReference getDomain_OwnedArtifactTypes() {
		return (EReference)domainEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.Domain#getOwnedLinkTypes <em>Owned Link Types</em>}'.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Link Types</em>'.
	 * @see fr.brarivan.dsl.traceability.Domain#getOwnedLinkTypes()
	 * @see #getDomain()
	 * @generated
	 */
	public EReference getDomain_OwnedLinkTypes() {
		return (EReference)domainEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactType <em>Artifact Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Type</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactType
	 * @generated
	 */
	public EClass getArtifactType() {
		return artifactTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ArtifactType#getOwnedPropertyDefinitions <em>Owned Property
	 * Definitions</em>}'.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Property Definitions</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactType#getOwnedPropertyDefinitions()
	 * @see #getArtifactType()
	 * @generated
	 */
	public EReference getArtifactType_OwnedPropertyDefinitions() {
		return (EReference)artifactTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactType#getUri <em>Uri</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactType#getUri()
	 * @see #getArtifactType()
	 * @generated
	 */
	public EAttribute getArtifactType_Uri() {
		return (EAttribute)artifactTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactPropertyDef <em>Artifact Property Def</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Property Def</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyDef
	 * @generated
	 */
	public EClass getArtifactPropertyDef() {
		return artifactPropertyDefEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactPropertyDef#getDefaultValue <em>Default Value</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Default Value</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyDef#getDefaultValue()
	 * @see #getArtifactPropertyDef()
	 * @generated
	 */
	public EAttribute getArtifactPropertyDef_DefaultValue() {
		return (EAttribute)artifactPropertyDefEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactPropertyDef#getInformative <em>Informative</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Informative</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyDef#getInformative()
	 * @see #getArtifactPropertyDef()
	 * @generated
	 */
	public EAttribute getArtifactPropertyDef_Informative() {
		return (EAttribute)artifactPropertyDefEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactPropertyDef#getType <em>Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyDef#getType()
	 * @see #getArtifactPropertyDef()
	 * @generated
	 */
	public EAttribute getArtifactPropertyDef_Type() {
		return (EAttribute)artifactPropertyDefEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.LinkType <em>Link Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Link Type</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkType
	 * @generated
	 */
	public EClass getLinkType() {
		return linkTypeEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.LinkType#getInverse <em>Inverse</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Inverse</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkType#getInverse()
	 * @see #getLinkType()
	 * @generated
	 */
	public EReference getLinkType_Inverse() {
		return (EReference)linkTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkType#getImpact <em>Impact</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Impact</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkType#getImpact()
	 * @see #getLinkType()
	 * @generated
	 */
	public EAttribute getLinkType_Impact() {
		return (EAttribute)linkTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link fr.brarivan.dsl.traceability.LinkType#getArtifactRange <em>Artifact Range</em>}'.
	 * 
	 * @return the meta object for the reference list '<em>Artifact Range</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkType#getArtifactRange()
	 * @see #getLinkType()
	 * @generated
	 */
	public EReference getLinkType_ArtifactRange() {
		return (EReference)linkTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkType#getUri <em>Uri</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkType#getUri()
	 * @see #getLinkType()
	 * @generated
	 */
	public EAttribute getLinkType_Uri() {
		return (EAttribute)linkTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactStore <em>Artifact Store</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Store</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactStore
	 * @generated
	 */
	public EClass getArtifactStore() {
		return artifactStoreEClass;
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactRepository <em>Artifact Repository</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Repository</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository
	 * @generated
	 */
	public EClass getArtifactRepository() {
		return artifactRepositoryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getUrl <em>Url</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getUrl()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EAttribute getArtifactRepository_Url() {
		return (EAttribute)artifactRepositoryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getConfiguration <em>Configuration</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Configuration</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getConfiguration()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EAttribute getArtifactRepository_Configuration() {
		return (EAttribute)artifactRepositoryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getLinkRanges <em>Link Ranges</em>}'.
	 * 
	 * @return the meta object for the containment reference list '<em>Link Ranges</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getLinkRanges()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EReference getArtifactRepository_LinkRanges() {
		return (EReference)artifactRepositoryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getStore <em>Store</em>}'.
	 * 
	 * @return the meta object for the containment reference '<em>Store</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getStore()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EReference getArtifactRepository_Store() {
		return (EReference)artifactRepositoryEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getSnapshots <em>Snapshots</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Snapshots</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getSnapshots()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EReference getArtifactRepository_Snapshots() {
		return (EReference)artifactRepositoryEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ArtifactRepository#getUrlPatterns <em>Url Patterns</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Url Patterns</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactRepository#getUrlPatterns()
	 * @see #getArtifactRepository()
	 * @generated
	 */
	public EReference getArtifactRepository_UrlPatterns() {
		return (EReference)artifactRepositoryEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.LinkRange <em>Link Range</em>}'.
	 * 
	 * @return the meta object for class '<em>Link Range</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange
	 * @generated
	 */
	public EClass getLinkRange() {
		return linkRangeEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.LinkRange#getLinkType <em>Link Type</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Link Type</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange#getLinkType()
	 * @see #getLinkRange()
	 * @generated
	 */
	public EReference getLinkRange_LinkType() {
		return (EReference)linkRangeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '{@link fr.brarivan.dsl.traceability.LinkRange#getLocalRange <em>Local Range</em>}'.
	 * 
	 * @return the meta object for the attribute list '<em>Local Range</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange#getLocalRange()
	 * @see #getLinkRange()
	 * @generated
	 */
	public EAttribute getLinkRange_LocalRange() {
		return (EAttribute)linkRangeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link fr.brarivan.dsl.traceability.LinkRange#getArtifactRange <em>Artifact Range</em>}'.
	 * 
	 * @return the meta object for the reference list '<em>Artifact Range</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange#getArtifactRange()
	 * @see #getLinkRange()
	 * @generated
	 */
	public EReference getLinkRange_ArtifactRange() {
		return (EReference)linkRangeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkRange#getImpact <em>Impact</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Impact</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange#getImpact()
	 * @see #getLinkRange()
	 * @generated
	 */
	public EAttribute getLinkRange_Impact() {
		return (EAttribute)linkRangeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkRange#getDirectionConstraint <em>Direction Constraint</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Direction Constraint</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkRange#getDirectionConstraint()
	 * @see #getLinkRange()
	 * @generated
	 */
	public EAttribute getLinkRange_DirectionConstraint() {
		return (EAttribute)linkRangeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactPackage <em>Artifact Package</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Package</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPackage
	 * @generated
	 */
	public EClass getArtifactPackage() {
		return artifactPackageEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ArtifactPackage#getSubPackages <em>Sub Packages</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Sub Packages</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPackage#getSubPackages()
	 * @see #getArtifactPackage()
	 * @generated
	 */
	public EReference getArtifactPackage_SubPackages() {
		return (EReference)artifactPackageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.IArtifact <em>IArtifact</em>}'.
	 * 
	 * @return the meta object for class '<em>IArtifact</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact
	 * @generated
	 */
	public EClass getIArtifact() {
		return iArtifactEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link fr.brarivan.dsl.traceability.IArtifact#getTypes <em>Types</em>}'.
	 * 
	 * @return the meta object for the reference list '<em>Types</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getTypes()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EReference getIArtifact_Types() {
		return (EReference)iArtifactEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IArtifact#getTitle <em>Title</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Title</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getTitle()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EAttribute getIArtifact_Title() {
		return (EAttribute)iArtifactEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IArtifact#getUrl <em>Url</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getUrl()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EAttribute getIArtifact_Url() {
		return (EAttribute)iArtifactEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IArtifact#getIconURL <em>Icon URL</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Icon URL</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getIconURL()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EAttribute getIArtifact_IconURL() {
		return (EAttribute)iArtifactEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.IArtifact#getOwnedProperties <em>Owned Properties</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Properties</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getOwnedProperties()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EReference getIArtifact_OwnedProperties() {
		return (EReference)iArtifactEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IArtifact#getIdentifier <em>Identifier</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Identifier</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getIdentifier()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EAttribute getIArtifact_Identifier() {
		return (EAttribute)iArtifactEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.IArtifact#getSourceURL <em>Source URL</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Source URL</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifact#getSourceURL()
	 * @see #getIArtifact()
	 * @generated
	 */
	public EAttribute getIArtifact_SourceURL() {
		return (EAttribute)iArtifactEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.Artifact <em>Artifact</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact</em>'.
	 * @see fr.brarivan.dsl.traceability.Artifact
	 * @generated
	 */
	public EClass getArtifact() {
		return artifactEClass;
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ArtifactProperty <em>Artifact Property</em>}'.
	 * 
	 * @return the meta object for class '<em>Artifact Property</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactProperty
	 * @generated
	 */
	public EClass getArtifactProperty() {
		return artifactPropertyEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.ArtifactProperty#getDefinition <em>Definition</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Definition</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactProperty#getDefinition()
	 * @see #getArtifactProperty()
	 * @generated
	 */
	public EReference getArtifactProperty_Definition() {
		return (EReference)artifactPropertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ArtifactProperty#getValue <em>Value</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactProperty#getValue()
	 * @see #getArtifactProperty()
	 * @generated
	 */
	public EAttribute getArtifactProperty_Value() {
		return (EAttribute)artifactPropertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ILink <em>ILink</em>}'.
	 * 
	 * @return the meta object for class '<em>ILink</em>'.
	 * @see fr.brarivan.dsl.traceability.ILink
	 * @generated
	 */
	public EClass getILink() {
		return iLinkEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.ILink#getType <em>Type</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see fr.brarivan.dsl.traceability.ILink#getType()
	 * @see #getILink()
	 * @generated
	 */
	public EReference getILink_Type() {
		return (EReference)iLinkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.ILink#getModelObject <em>Model Object</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Model Object</em>'.
	 * @see fr.brarivan.dsl.traceability.ILink#getModelObject()
	 * @see #getILink()
	 * @generated
	 */
	public EReference getILink_ModelObject() {
		return (EReference)iLinkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.ILink#getArtifact <em>Artifact</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Artifact</em>'.
	 * @see fr.brarivan.dsl.traceability.ILink#getArtifact()
	 * @see #getILink()
	 * @generated
	 */
	public EReference getILink_Artifact() {
		return (EReference)iLinkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.ILink#getDirection <em>Direction</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Direction</em>'.
	 * @see fr.brarivan.dsl.traceability.ILink#getDirection()
	 * @see #getILink()
	 * @generated
	 */
	public EAttribute getILink_Direction() {
		return (EAttribute)iLinkEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.Link <em>Link</em>}'.
	 * 
	 * @return the meta object for class '<em>Link</em>'.
	 * @see fr.brarivan.dsl.traceability.Link
	 * @generated
	 */
	public EClass getLink() {
		return linkEClass;
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.Traceability <em>Traceability</em>}'.
	 * 
	 * @return the meta object for class '<em>Traceability</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability
	 * @generated
	 */
	public EClass getTraceability() {
		return traceabilityEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.Traceability#getDomains <em>Domains</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Domains</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getDomains()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_Domains() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.Traceability#getRepositories <em>Repositories</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Repositories</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getRepositories()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_Repositories() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.Traceability#getModelUri <em>Model Uri</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Model Uri</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getModelUri()
	 * @see #getTraceability()
	 * @generated
	 */
	public EAttribute getTraceability_ModelUri() {
		return (EAttribute)traceabilityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference '{@link fr.brarivan.dsl.traceability.Traceability#getConfiguration <em>Configuration</em>}
	 * '.
	 * 
	 * @return the meta object for the reference '<em>Configuration</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getConfiguration()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_Configuration() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link fr.brarivan.dsl.traceability.Traceability#getPendingPublication <em>Pending Publication</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference '<em>Pending Publication</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getPendingPublication()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_PendingPublication() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the containment reference '{@link fr.brarivan.dsl.traceability.Traceability#getLatestSynchronizationPoint <em>Latest Synchronization Point</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference '<em>Latest Synchronization Point</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getLatestSynchronizationPoint()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_LatestSynchronizationPoint() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the containment reference '{@link fr.brarivan.dsl.traceability.Traceability#getPublicationSettings <em>Publication Settings</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference '<em>Publication Settings</em>'.
	 * @see fr.brarivan.dsl.traceability.Traceability#getPublicationSettings()
	 * @see #getTraceability()
	 * @generated
	 */
	public EReference getTraceability_PublicationSettings() {
		return (EReference)traceabilityEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.LinksByModelObjectId <em>Links By Model Object Id</em>}'.
	 * 
	 * @return the meta object for class '<em>Links By Model Object Id</em>'.
	 * @see fr.brarivan.dsl.traceability.LinksByModelObjectId
	 * @generated
	 */
	public EClass getLinksByModelObjectId() {
		return linksByModelObjectIdEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinksByModelObjectId#getKey <em>Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see fr.brarivan.dsl.traceability.LinksByModelObjectId#getKey()
	 * @see #getLinksByModelObjectId()
	 * @generated
	 */
	public EAttribute getLinksByModelObjectId_Key() {
		return (EAttribute)linksByModelObjectIdEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.LinksByModelObjectId#getValue <em>Value</em>}'.
	 * 
	 * @return the meta object for the containment reference list '<em>Value</em>'.
	 * @see fr.brarivan.dsl.traceability.LinksByModelObjectId#getValue()
	 * @see #getLinksByModelObjectId()
	 * @generated
	 */
	public EReference getLinksByModelObjectId_Value() {
		return (EReference)linksByModelObjectIdEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.ILinkContainer <em>ILink Container</em>}'.
	 * 
	 * @return the meta object for class '<em>ILink Container</em>'.
	 * @see fr.brarivan.dsl.traceability.ILinkContainer
	 * @generated
	 */
	public EClass getILinkContainer() {
		return iLinkContainerEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.ILinkContainer#getOwnedLinks <em>Owned Links</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Links</em>'.
	 * @see fr.brarivan.dsl.traceability.ILinkContainer#getOwnedLinks()
	 * @see #getILinkContainer()
	 * @generated
	 */
	public EReference getILinkContainer_OwnedLinks() {
		return (EReference)iLinkContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.TraceabilitySnapshot <em>Traceability Snapshot</em>}'.
	 * 
	 * @return the meta object for class '<em>Traceability Snapshot</em>'.
	 * @see fr.brarivan.dsl.traceability.TraceabilitySnapshot
	 * @generated
	 */
	public EClass getTraceabilitySnapshot() {
		return traceabilitySnapshotEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.TraceabilitySnapshot#getLinksByModelObjectId <em>Links By Model Object Id</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Links By Model Object Id</em>'.
	 * @see fr.brarivan.dsl.traceability.TraceabilitySnapshot#getLinksByModelObjectId()
	 * @see #getTraceabilitySnapshot()
	 * @generated
	 */
	public EReference getTraceabilitySnapshot_LinksByModelObjectId() {
		return (EReference)traceabilitySnapshotEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.TraceabilitySnapshot#getTimestamp <em>Timestamp</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Timestamp</em>'.
	 * @see fr.brarivan.dsl.traceability.TraceabilitySnapshot#getTimestamp()
	 * @see #getTraceabilitySnapshot()
	 * @generated
	 */
	public EAttribute getTraceabilitySnapshot_Timestamp() {
		return (EAttribute)traceabilitySnapshotEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.TraceabilitySnapshot#getUriPrefixes <em>Uri Prefixes</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Uri Prefixes</em>'.
	 * @see fr.brarivan.dsl.traceability.TraceabilitySnapshot#getUriPrefixes()
	 * @see #getTraceabilitySnapshot()
	 * @generated
	 */
	public EReference getTraceabilitySnapshot_UriPrefixes() {
		return (EReference)traceabilitySnapshotEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.IArtifactContainer <em>IArtifact Container</em>}'.
	 * 
	 * @return the meta object for class '<em>IArtifact Container</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifactContainer
	 * @generated
	 */
	public EClass getIArtifactContainer() {
		return iArtifactContainerEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link fr.brarivan.dsl.traceability.IArtifactContainer#getOwnedArtifacts <em>Owned Artifacts</em>}
	 * '.
	 * 
	 * @return the meta object for the containment reference list '<em>Owned Artifacts</em>'.
	 * @see fr.brarivan.dsl.traceability.IArtifactContainer#getOwnedArtifacts()
	 * @see #getIArtifactContainer()
	 * @generated
	 */
	public EReference getIArtifactContainer_OwnedArtifacts() {
		return (EReference)iArtifactContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.LinkSnapshot <em>Link Snapshot</em>}'.
	 * 
	 * @return the meta object for class '<em>Link Snapshot</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkSnapshot
	 * @generated
	 */
	public EClass getLinkSnapshot() {
		return linkSnapshotEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkSnapshot#getArtifactURL <em>Artifact URL</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Artifact URL</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkSnapshot#getArtifactURL()
	 * @see #getLinkSnapshot()
	 * @generated
	 */
	public EAttribute getLinkSnapshot_ArtifactURL() {
		return (EAttribute)linkSnapshotEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkSnapshot#getDirection <em>Direction</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Direction</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkSnapshot#getDirection()
	 * @see #getLinkSnapshot()
	 * @generated
	 */
	public EAttribute getLinkSnapshot_Direction() {
		return (EAttribute)linkSnapshotEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.LinkSnapshot#getTypeName <em>Type Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Type Name</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkSnapshot#getTypeName()
	 * @see #getLinkSnapshot()
	 * @generated
	 */
	public EAttribute getLinkSnapshot_TypeName() {
		return (EAttribute)linkSnapshotEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.UriPrefix <em>Uri Prefix</em>}'.
	 * 
	 * @return the meta object for class '<em>Uri Prefix</em>'.
	 * @see fr.brarivan.dsl.traceability.UriPrefix
	 * @generated
	 */
	public EClass getUriPrefix() {
		return uriPrefixEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.UriPrefix#getKey <em>Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see fr.brarivan.dsl.traceability.UriPrefix#getKey()
	 * @see #getUriPrefix()
	 * @generated
	 */
	public EAttribute getUriPrefix_Key() {
		return (EAttribute)uriPrefixEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.UriPrefix#getValue <em>Value</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see fr.brarivan.dsl.traceability.UriPrefix#getValue()
	 * @see #getUriPrefix()
	 * @generated
	 */
	public EAttribute getUriPrefix_Value() {
		return (EAttribute)uriPrefixEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.SynchronizationPoint <em>Synchronization Point</em>}'.
	 * 
	 * @return the meta object for class '<em>Synchronization Point</em>'.
	 * @see fr.brarivan.dsl.traceability.SynchronizationPoint
	 * @generated
	 */
	public EClass getSynchronizationPoint() {
		return synchronizationPointEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link fr.brarivan.dsl.traceability.SynchronizationPoint#getTraceabilitySnapshots <em>Traceability Snapshots</em>}
	 * '.
	 * 
	 * @return the meta object for the reference list '<em>Traceability Snapshots</em>'.
	 * @see fr.brarivan.dsl.traceability.SynchronizationPoint#getTraceabilitySnapshots()
	 * @see #getSynchronizationPoint()
	 * @generated
	 */
	public EReference getSynchronizationPoint_TraceabilitySnapshots() {
		return (EReference)synchronizationPointEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.Publication <em>Publication</em>}'.
	 * 
	 * @return the meta object for class '<em>Publication</em>'.
	 * @see fr.brarivan.dsl.traceability.Publication
	 * @generated
	 */
	public EClass getPublication() {
		return publicationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.Publication#getJobId <em>Job Id</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Job Id</em>'.
	 * @see fr.brarivan.dsl.traceability.Publication#getJobId()
	 * @see #getPublication()
	 * @generated
	 */
	public EAttribute getPublication_JobId() {
		return (EAttribute)publicationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.PublicationSettings <em>Publication Settings</em>}'.
	 * 
	 * @return the meta object for class '<em>Publication Settings</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings
	 * @generated
	 */
	public EClass getPublicationSettings() {
		return publicationSettingsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.PublicationSettings#getExcludePrefix <em>Exclude Prefix</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Exclude Prefix</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings#getExcludePrefix()
	 * @see #getPublicationSettings()
	 * @generated
	 */
	public EAttribute getPublicationSettings_ExcludePrefix() {
		return (EAttribute)publicationSettingsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.PublicationSettings#getPublishDiagrams <em>Publish Diagrams</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Publish Diagrams</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings#getPublishDiagrams()
	 * @see #getPublicationSettings()
	 * @generated
	 */
	public EAttribute getPublicationSettings_PublishDiagrams() {
		return (EAttribute)publicationSettingsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.PublicationSettings#getRefreshDiagrams <em>Refresh Diagrams</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Refresh Diagrams</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings#getRefreshDiagrams()
	 * @see #getPublicationSettings()
	 * @generated
	 */
	public EAttribute getPublicationSettings_RefreshDiagrams() {
		return (EAttribute)publicationSettingsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.PublicationSettings#getPublishSemanticBrowser <em>Publish Semantic Browser</em>}
	 * '.
	 * 
	 * @return the meta object for the attribute '<em>Publish Semantic Browser</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings#getPublishSemanticBrowser()
	 * @see #getPublicationSettings()
	 * @generated
	 */
	public EAttribute getPublicationSettings_PublishSemanticBrowser() {
		return (EAttribute)publicationSettingsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.PublicationSettings#getFilterDiagramsToPublish <em>Filter Diagrams
	 * To Publish</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Filter Diagrams To Publish</em>'.
	 * @see fr.brarivan.dsl.traceability.PublicationSettings#getFilterDiagramsToPublish()
	 * @see #getPublicationSettings()
	 * @generated
	 */
	public EAttribute getPublicationSettings_FilterDiagramsToPublish() {
		return (EAttribute)publicationSettingsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link fr.brarivan.dsl.traceability.UrlPattern <em>Url Pattern</em>}'.
	 * 
	 * @return the meta object for class '<em>Url Pattern</em>'.
	 * @see fr.brarivan.dsl.traceability.UrlPattern
	 * @generated
	 */
	public EClass getUrlPattern() {
		return urlPatternEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.UrlPattern#getPattern <em>Pattern</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Pattern</em>'.
	 * @see fr.brarivan.dsl.traceability.UrlPattern#getPattern()
	 * @see #getUrlPattern()
	 * @generated
	 */
	public EAttribute getUrlPattern_Pattern() {
		return (EAttribute)urlPatternEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link fr.brarivan.dsl.traceability.UrlPattern#getReplacement <em>Replacement</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Replacement</em>'.
	 * @see fr.brarivan.dsl.traceability.UrlPattern#getReplacement()
	 * @see #getUrlPattern()
	 * @generated
	 */
	public EAttribute getUrlPattern_Replacement() {
		return (EAttribute)urlPatternEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for enum '{@link fr.brarivan.dsl.traceability.ArtifactPropertyType <em>Artifact Property Type</em>}'.
	 * 
	 * @return the meta object for enum '<em>Artifact Property Type</em>'.
	 * @see fr.brarivan.dsl.traceability.ArtifactPropertyType
	 * @generated
	 */
	public EEnum getArtifactPropertyType() {
		return artifactPropertyTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link fr.brarivan.dsl.traceability.LinkDirectionConstraint <em>Link Direction Constraint</em>}'.
	 * 
	 * @return the meta object for enum '<em>Link Direction Constraint</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkDirectionConstraint
	 * @generated
	 */
	public EEnum getLinkDirectionConstraint() {
		return linkDirectionConstraintEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link fr.brarivan.dsl.traceability.ImpactType <em>Impact Type</em>}'.
	 * 
	 * @return the meta object for enum '<em>Impact Type</em>'.
	 * @see fr.brarivan.dsl.traceability.ImpactType
	 * @generated
	 */
	public EEnum getImpactType() {
		return impactTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link fr.brarivan.dsl.traceability.LinkDirection <em>Link Direction</em>}'.
	 * 
	 * @return the meta object for enum '<em>Link Direction</em>'.
	 * @see fr.brarivan.dsl.traceability.LinkDirection
	 * @generated
	 */
	public EEnum getLinkDirection() {
		return linkDirectionEEnum;
	}

	/**
	 * Returns the meta object for data type '{@link java.time.Instant <em>Instant</em>}'.
	 * 
	 * @return the meta object for data type '<em>Instant</em>'.
	 * @see java.time.Instant
	 * @generated
	 */
	public EDataType getInstant() {
		return instantEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public TraceabilityFactory getTraceabilityFactory() {
		return (TraceabilityFactory)getEFactoryInstance();
	}

	/**
	 * Guards {@link #createPackageContents()} so that only its first invocation has an effect.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		iIdentifiedEClass = createEClass(0);
		createEAttribute(iIdentifiedEClass, 0);

		iNamedEClass = createEClass(1);
		createEAttribute(iNamedEClass, 1);

		domainEClass = createEClass(2);
		createEAttribute(domainEClass, 2);
		createEAttribute(domainEClass, 3);
		createEReference(domainEClass, 4);
		createEReference(domainEClass, 5);

		artifactTypeEClass = createEClass(3);
		createEReference(artifactTypeEClass, 2);
		createEAttribute(artifactTypeEClass, 3);

		artifactPropertyDefEClass = createEClass(4);
		createEAttribute(artifactPropertyDefEClass, 2);
		createEAttribute(artifactPropertyDefEClass, 3);
		createEAttribute(artifactPropertyDefEClass, 4);

		linkTypeEClass = createEClass(5);
		createEReference(linkTypeEClass, 2);
		createEAttribute(linkTypeEClass, 3);
		createEReference(linkTypeEClass, 4);
		createEAttribute(linkTypeEClass, 5);

		artifactStoreEClass = createEClass(6);

		artifactRepositoryEClass = createEClass(7);
		createEAttribute(artifactRepositoryEClass, 2);
		createEAttribute(artifactRepositoryEClass, 3);
		createEReference(artifactRepositoryEClass, 4);
		createEReference(artifactRepositoryEClass, 5);
		createEReference(artifactRepositoryEClass, 6);
		createEReference(artifactRepositoryEClass, 7);

		linkRangeEClass = createEClass(8);
		createEReference(linkRangeEClass, 2);
		createEAttribute(linkRangeEClass, 3);
		createEReference(linkRangeEClass, 4);
		createEAttribute(linkRangeEClass, 5);
		createEAttribute(linkRangeEClass, 6);

		artifactPackageEClass = createEClass(9);
		createEReference(artifactPackageEClass, 3);

		iArtifactEClass = createEClass(10);
		createEReference(iArtifactEClass, 2);
		createEAttribute(iArtifactEClass, 3);
		createEAttribute(iArtifactEClass, 4);
		createEAttribute(iArtifactEClass, 5);
		createEReference(iArtifactEClass, 6);
		createEAttribute(iArtifactEClass, 7);
		createEAttribute(iArtifactEClass, 8);

		artifactEClass = createEClass(11);

		artifactPropertyEClass = createEClass(12);
		createEReference(artifactPropertyEClass, 1);
		createEAttribute(artifactPropertyEClass, 2);

		iLinkEClass = createEClass(13);
		createEReference(iLinkEClass, 0);
		createEReference(iLinkEClass, 1);
		createEReference(iLinkEClass, 2);
		createEAttribute(iLinkEClass, 3);

		linkEClass = createEClass(14);

		traceabilityEClass = createEClass(15);
		createEReference(traceabilityEClass, 2);
		createEReference(traceabilityEClass, 3);
		createEAttribute(traceabilityEClass, 4);
		createEReference(traceabilityEClass, 5);
		createEReference(traceabilityEClass, 6);
		createEReference(traceabilityEClass, 7);
		createEReference(traceabilityEClass, 8);

		linksByModelObjectIdEClass = createEClass(16);
		createEAttribute(linksByModelObjectIdEClass, 0);
		createEReference(linksByModelObjectIdEClass, 1);

		iLinkContainerEClass = createEClass(17);
		createEReference(iLinkContainerEClass, 0);

		traceabilitySnapshotEClass = createEClass(18);
		createEReference(traceabilitySnapshotEClass, 0);
		createEAttribute(traceabilitySnapshotEClass, 1);
		createEReference(traceabilitySnapshotEClass, 2);

		iArtifactContainerEClass = createEClass(19);
		createEReference(iArtifactContainerEClass, 0);

		linkSnapshotEClass = createEClass(20);
		createEAttribute(linkSnapshotEClass, 0);
		createEAttribute(linkSnapshotEClass, 1);
		createEAttribute(linkSnapshotEClass, 2);

		uriPrefixEClass = createEClass(21);
		createEAttribute(uriPrefixEClass, 0);
		createEAttribute(uriPrefixEClass, 1);

		synchronizationPointEClass = createEClass(22);
		createEReference(synchronizationPointEClass, 2);

		publicationEClass = createEClass(23);
		createEAttribute(publicationEClass, 3);

		publicationSettingsEClass = createEClass(24);
		createEAttribute(publicationSettingsEClass, 1);
		createEAttribute(publicationSettingsEClass, 2);
		createEAttribute(publicationSettingsEClass, 3);
		createEAttribute(publicationSettingsEClass, 4);
		createEAttribute(publicationSettingsEClass, 5);

		urlPatternEClass = createEClass(25);
		createEAttribute(urlPatternEClass, 2);
		createEAttribute(urlPatternEClass, 3);

		// Create enums
		artifactPropertyTypeEEnum = createEEnum(26);
		linkDirectionConstraintEEnum = createEEnum(27);
		impactTypeEEnum = createEEnum(28);
		linkDirectionEEnum = createEEnum(29);

		// Create data types
		instantEDataType = createEDataType(30);
	}

	/**
	 * Guards {@link #initializePackageContents()} so that only its first invocation has an effect.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("traceability");
		setNsPrefix("traceability");
		setNsURI("http://www.brarivan.fr/dsl/traceability");

		// Add supertypes to classes
		iNamedEClass.getESuperTypes().add(this.getIIdentified());
		domainEClass.getESuperTypes().add(this.getINamed());
		artifactTypeEClass.getESuperTypes().add(this.getINamed());
		artifactPropertyDefEClass.getESuperTypes().add(this.getINamed());
		linkTypeEClass.getESuperTypes().add(this.getINamed());
		artifactStoreEClass.getESuperTypes().add(this.getArtifactPackage());
		artifactRepositoryEClass.getESuperTypes().add(this.getINamed());
		linkRangeEClass.getESuperTypes().add(this.getINamed());
		artifactPackageEClass.getESuperTypes().add(this.getINamed());
		artifactPackageEClass.getESuperTypes().add(this.getIArtifactContainer());
		iArtifactEClass.getESuperTypes().add(this.getILinkContainer());
		iArtifactEClass.getESuperTypes().add(this.getIArtifactContainer());
		artifactEClass.getESuperTypes().add(this.getIArtifact());
		artifactEClass.getESuperTypes().add(this.getIIdentified());
		artifactPropertyEClass.getESuperTypes().add(this.getIIdentified());
		linkEClass.getESuperTypes().add(this.getILink());
		linkEClass.getESuperTypes().add(this.getIIdentified());
		traceabilityEClass.getESuperTypes().add(this.getINamed());
		synchronizationPointEClass.getESuperTypes().add(this.getINamed());
		publicationEClass.getESuperTypes().add(this.getSynchronizationPoint());
		publicationSettingsEClass.getESuperTypes().add(this.getIIdentified());
		urlPatternEClass.getESuperTypes().add(this.getINamed());

		// Initialize classes, features, and operations; add parameters
		initEClass(iIdentifiedEClass, fr.brarivan.dsl.traceability.IIdentified.class, "IIdentified", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getIIdentified_Id(), ecorePackage.getEString(), "id", null, 0, 1, fr.brarivan.dsl.traceability.IIdentified.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iNamedEClass, fr.brarivan.dsl.traceability.INamed.class, "INamed", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getINamed_Name(), ecorePackage.getEString(), "name", null, 0, 1, fr.brarivan.dsl.traceability.INamed.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(domainEClass, fr.brarivan.dsl.traceability.Domain.class, "Domain", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getDomain_Uri(), ecorePackage.getEString(), "uri", null, 0, 1, fr.brarivan.dsl.traceability.Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getDomain_Prefix(), ecorePackage.getEString(), "prefix", null, 1, 1, fr.brarivan.dsl.traceability.Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getDomain_OwnedArtifactTypes(), this.getArtifactType(), null, "ownedArtifactTypes", null, 0, -1, fr.brarivan.dsl.traceability.Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(this.getDomain_OwnedLinkTypes(), this.getLinkType(), null, "ownedLinkTypes", null, 0, -1, fr.brarivan.dsl.traceability.Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(artifactTypeEClass, fr.brarivan.dsl.traceability.ArtifactType.class, "ArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getArtifactType_OwnedPropertyDefinitions(), this.getArtifactPropertyDef(), null, "ownedPropertyDefinitions", null, 0, -1, fr.brarivan.dsl.traceability.ArtifactType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getArtifactType_Uri(), ecorePackage.getEString(), "uri", null, 1, 1, fr.brarivan.dsl.traceability.ArtifactType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(artifactPropertyDefEClass, fr.brarivan.dsl.traceability.ArtifactPropertyDef.class, "ArtifactPropertyDef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getArtifactPropertyDef_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, fr.brarivan.dsl.traceability.ArtifactPropertyDef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getArtifactPropertyDef_Informative(), ecorePackage.getEBoolean(), "informative", "false", 1, 1, fr.brarivan.dsl.traceability.ArtifactPropertyDef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getArtifactPropertyDef_Type(), this.getArtifactPropertyType(), "type", null, 1, 1, fr.brarivan.dsl.traceability.ArtifactPropertyDef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkTypeEClass, fr.brarivan.dsl.traceability.LinkType.class, "LinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getLinkType_Inverse(), this.getLinkType(), null, "inverse", null, 0, 1, fr.brarivan.dsl.traceability.LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkType_Impact(), this.getImpactType(), "impact", "NO_IMPACT", 1, 1, fr.brarivan.dsl.traceability.LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getLinkType_ArtifactRange(), this.getArtifactType(), null, "artifactRange", null, 0, -1, fr.brarivan.dsl.traceability.LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkType_Uri(), ecorePackage.getEString(), "uri", null, 1, 1, fr.brarivan.dsl.traceability.LinkType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(artifactStoreEClass, fr.brarivan.dsl.traceability.ArtifactStore.class, "ArtifactStore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(artifactRepositoryEClass, fr.brarivan.dsl.traceability.ArtifactRepository.class, "ArtifactRepository", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getArtifactRepository_Url(), ecorePackage.getEString(), "url", null, 0, 1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getArtifactRepository_Configuration(), ecorePackage.getEString(), "configuration", null, 0, 1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getArtifactRepository_LinkRanges(), this.getLinkRange(), null, "linkRanges", null, 0, -1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getArtifactRepository_Store(), this.getArtifactStore(), null, "store", null, 1, 1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(this.getArtifactRepository_Snapshots(), this.getTraceabilitySnapshot(), null, "snapshots", null, 0, -1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		getArtifactRepository_Snapshots().getEKeys().add(this.getTraceabilitySnapshot_Timestamp());
		initEReference(this.getArtifactRepository_UrlPatterns(), this.getUrlPattern(), null, "urlPatterns", null, 0, -1, fr.brarivan.dsl.traceability.ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkRangeEClass, fr.brarivan.dsl.traceability.LinkRange.class, "LinkRange", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getLinkRange_LinkType(), this.getLinkType(), null, "linkType", null, 1, 1, fr.brarivan.dsl.traceability.LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkRange_LocalRange(), ecorePackage.getEString(), "localRange", null, 0, -1, fr.brarivan.dsl.traceability.LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(this.getLinkRange_ArtifactRange(), this.getArtifactType(), null, "artifactRange", null, 0, -1, fr.brarivan.dsl.traceability.LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkRange_Impact(), this.getImpactType(), "impact", null, 0, 1, fr.brarivan.dsl.traceability.LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkRange_DirectionConstraint(), this.getLinkDirectionConstraint(), "directionConstraint", null, 1, 1, fr.brarivan.dsl.traceability.LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(artifactPackageEClass, fr.brarivan.dsl.traceability.ArtifactPackage.class, "ArtifactPackage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getArtifactPackage_SubPackages(), this.getArtifactPackage(), null, "subPackages", null, 0, -1, fr.brarivan.dsl.traceability.ArtifactPackage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iArtifactEClass, fr.brarivan.dsl.traceability.IArtifact.class, "IArtifact", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getIArtifact_Types(), this.getArtifactType(), null, "types", null, 1, -1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIArtifact_Title(), ecorePackage.getEString(), "title", null, 0, 1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIArtifact_Url(), ecorePackage.getEString(), "url", null, 1, 1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIArtifact_IconURL(), ecorePackage.getEString(), "iconURL", null, 0, 1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getIArtifact_OwnedProperties(), this.getArtifactProperty(), null, "ownedProperties", null, 0, -1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIArtifact_Identifier(), ecorePackage.getEString(), "identifier", null, 0, 1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getIArtifact_SourceURL(), ecorePackage.getEString(), "sourceURL", null, 0, 1, fr.brarivan.dsl.traceability.IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(artifactEClass, fr.brarivan.dsl.traceability.Artifact.class, "Artifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(artifactPropertyEClass, fr.brarivan.dsl.traceability.ArtifactProperty.class, "ArtifactProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getArtifactProperty_Definition(), this.getArtifactPropertyDef(), null, "definition", null, 1, 1, fr.brarivan.dsl.traceability.ArtifactProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getArtifactProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, fr.brarivan.dsl.traceability.ArtifactProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iLinkEClass, fr.brarivan.dsl.traceability.ILink.class, "ILink", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getILink_Type(), this.getLinkType(), null, "type", null, 1, 1, fr.brarivan.dsl.traceability.ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getILink_ModelObject(), ecorePackage.getEObject(), null, "modelObject", null, 1, 1, fr.brarivan.dsl.traceability.ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getILink_Artifact(), this.getIArtifact(), null, "artifact", null, 1, 1, fr.brarivan.dsl.traceability.ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getILink_Direction(), this.getLinkDirection(), "direction", "MODEL_TO_ARTIFACT", 1, 1, fr.brarivan.dsl.traceability.ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkEClass, fr.brarivan.dsl.traceability.Link.class, "Link", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(traceabilityEClass, fr.brarivan.dsl.traceability.Traceability.class, "Traceability", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getTraceability_Domains(), this.getDomain(), null, "domains", null, 0, -1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		getTraceability_Domains().getEKeys().add(this.getDomain_Prefix());
		initEReference(this.getTraceability_Repositories(), this.getArtifactRepository(), null, "repositories", null, 0, -1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(this.getTraceability_ModelUri(), ecorePackage.getEString(), "modelUri", null, 0, 1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTraceability_Configuration(), this.getIArtifact(), null, "configuration", null, 0, 1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTraceability_PendingPublication(), this.getPublication(), null, "pendingPublication", null, 0, 1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTraceability_LatestSynchronizationPoint(), this.getSynchronizationPoint(), null, "latestSynchronizationPoint", null, 0, 1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTraceability_PublicationSettings(), this.getPublicationSettings(), null, "publicationSettings", null, 0, 1, fr.brarivan.dsl.traceability.Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linksByModelObjectIdEClass, fr.brarivan.dsl.traceability.LinksByModelObjectId.class, "LinksByModelObjectId", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getLinksByModelObjectId_Key(), ecorePackage.getEString(), "key", null, 0, 1, fr.brarivan.dsl.traceability.LinksByModelObjectId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getLinksByModelObjectId_Value(), this.getLinkSnapshot(), null, "value", null, 0, -1, fr.brarivan.dsl.traceability.LinksByModelObjectId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(iLinkContainerEClass, fr.brarivan.dsl.traceability.ILinkContainer.class, "ILinkContainer", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getILinkContainer_OwnedLinks(), this.getILink(), null, "ownedLinks", null, 0, -1, fr.brarivan.dsl.traceability.ILinkContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(traceabilitySnapshotEClass, fr.brarivan.dsl.traceability.TraceabilitySnapshot.class, "TraceabilitySnapshot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getTraceabilitySnapshot_LinksByModelObjectId(), this.getLinksByModelObjectId(), null, "linksByModelObjectId", null, 0, -1, fr.brarivan.dsl.traceability.TraceabilitySnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getTraceabilitySnapshot_Timestamp(), this.getInstant(), "timestamp", null, 0, 1, fr.brarivan.dsl.traceability.TraceabilitySnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(this.getTraceabilitySnapshot_UriPrefixes(), this.getUriPrefix(), null, "uriPrefixes", null, 0, -1, fr.brarivan.dsl.traceability.TraceabilitySnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iArtifactContainerEClass, fr.brarivan.dsl.traceability.IArtifactContainer.class, "IArtifactContainer", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getIArtifactContainer_OwnedArtifacts(), this.getIArtifact(), null, "ownedArtifacts", null, 0, -1, fr.brarivan.dsl.traceability.IArtifactContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(linkSnapshotEClass, fr.brarivan.dsl.traceability.LinkSnapshot.class, "LinkSnapshot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getLinkSnapshot_ArtifactURL(), ecorePackage.getEString(), "artifactURL", null, 1, 1, fr.brarivan.dsl.traceability.LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkSnapshot_Direction(), this.getLinkDirection(), "direction", "MODEL_TO_ARTIFACT", 1, 1, fr.brarivan.dsl.traceability.LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getLinkSnapshot_TypeName(), ecorePackage.getEString(), "typeName", null, 1, 1, fr.brarivan.dsl.traceability.LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(uriPrefixEClass, fr.brarivan.dsl.traceability.UriPrefix.class, "UriPrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getUriPrefix_Key(), ecorePackage.getEString(), "key", null, 0, 1, fr.brarivan.dsl.traceability.UriPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getUriPrefix_Value(), ecorePackage.getEString(), "value", null, 0, 1, fr.brarivan.dsl.traceability.UriPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(synchronizationPointEClass, fr.brarivan.dsl.traceability.SynchronizationPoint.class, "SynchronizationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(this.getSynchronizationPoint_TraceabilitySnapshots(), this.getTraceabilitySnapshot(), null, "traceabilitySnapshots", null, 0, -1, fr.brarivan.dsl.traceability.SynchronizationPoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(publicationEClass, fr.brarivan.dsl.traceability.Publication.class, "Publication", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getPublication_JobId(), ecorePackage.getEString(), "jobId", null, 0, 1, fr.brarivan.dsl.traceability.Publication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(publicationSettingsEClass, fr.brarivan.dsl.traceability.PublicationSettings.class, "PublicationSettings", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getPublicationSettings_ExcludePrefix(), ecorePackage.getEString(), "excludePrefix", "[PRIVATE]", 0, 1, fr.brarivan.dsl.traceability.PublicationSettings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPublicationSettings_PublishDiagrams(), ecorePackage.getEBoolean(), "publishDiagrams", "true", 0, 1, fr.brarivan.dsl.traceability.PublicationSettings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPublicationSettings_RefreshDiagrams(), ecorePackage.getEBoolean(), "refreshDiagrams", "true", 0, 1, fr.brarivan.dsl.traceability.PublicationSettings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPublicationSettings_PublishSemanticBrowser(), ecorePackage.getEBoolean(), "publishSemanticBrowser", "true", 0, 1, fr.brarivan.dsl.traceability.PublicationSettings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getPublicationSettings_FilterDiagramsToPublish(), ecorePackage.getEBoolean(), "filterDiagramsToPublish", "false", 0, 1, fr.brarivan.dsl.traceability.PublicationSettings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(urlPatternEClass, fr.brarivan.dsl.traceability.UrlPattern.class, "UrlPattern", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(this.getUrlPattern_Pattern(), ecorePackage.getEString(), "pattern", null, 1, 1, fr.brarivan.dsl.traceability.UrlPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(this.getUrlPattern_Replacement(), ecorePackage.getEString(), "replacement", null, 1, 1, fr.brarivan.dsl.traceability.UrlPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(artifactPropertyTypeEEnum, ArtifactPropertyType.class, "ArtifactPropertyType");
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.STRING);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.INTEGER);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DECIMAL);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.BOOLEAN);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DATE);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DATE_TIME);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.XML_LITERAL);

		initEEnum(linkDirectionConstraintEEnum, fr.brarivan.dsl.traceability.LinkDirectionConstraint.class, "LinkDirectionConstraint");
		addEEnumLiteral(linkDirectionConstraintEEnum, fr.brarivan.dsl.traceability.LinkDirectionConstraint.BOTH);
		addEEnumLiteral(linkDirectionConstraintEEnum, fr.brarivan.dsl.traceability.LinkDirectionConstraint.MODEL_TO_ARTIFACT);
		addEEnumLiteral(linkDirectionConstraintEEnum, fr.brarivan.dsl.traceability.LinkDirectionConstraint.ARTIFACT_TO_MODEL);

		initEEnum(impactTypeEEnum, fr.brarivan.dsl.traceability.ImpactType.class, "ImpactType");
		addEEnumLiteral(impactTypeEEnum, fr.brarivan.dsl.traceability.ImpactType.FOLLOWS_LINK);
		addEEnumLiteral(impactTypeEEnum, fr.brarivan.dsl.traceability.ImpactType.OPPOSITE_LINK);
		addEEnumLiteral(impactTypeEEnum, fr.brarivan.dsl.traceability.ImpactType.SYMMETRIC_IMPACT);
		addEEnumLiteral(impactTypeEEnum, fr.brarivan.dsl.traceability.ImpactType.NO_IMPACT);

		initEEnum(linkDirectionEEnum, fr.brarivan.dsl.traceability.LinkDirection.class, "LinkDirection");
		addEEnumLiteral(linkDirectionEEnum, fr.brarivan.dsl.traceability.LinkDirection.MODEL_TO_ARTIFACT);
		addEEnumLiteral(linkDirectionEEnum, fr.brarivan.dsl.traceability.LinkDirection.ARTIFACT_TO_MODEL);

		// Initialize data types
		initEDataType(instantEDataType, java.time.Instant.class, "Instant", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.brarivan.fr/dsl/traceability");
	}

}
