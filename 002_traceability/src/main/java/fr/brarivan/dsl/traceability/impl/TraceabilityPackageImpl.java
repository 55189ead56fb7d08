/*
 * Builds and registers the Ecore metamodel of the traceability language: domains of artifact and
 * link types, repositories with link ranges, artifacts with typed properties, links from model
 * objects to artifacts, and snapshots and publications. init() is the entry point. It creates or
 * reuses the registered package, calls createPackageContents() to allocate every classifier and
 * feature with numeric IDs, then calls initializePackageContents() to set supertypes, types,
 * bounds, defaults and enum literals. It then freezes the package and stores it in the global
 * registry under the namespace URI. The public getters return the objects built here and are only
 * usable once that sequence has run.
 */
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
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class TraceabilityPackageImpl extends EPackageImpl implements TraceabilityPackage {
	/**
	 * Holds the IIdentified classifier. Like every classifier field below, it stays null until
	 * createPackageContents() assigns it, so class getters return null and feature getters throw
	 * before that call.
	 */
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

	/**
	 * Enum classifiers numbered 26 to 29, after the 26 classes numbered 0 to 25. Their literals
	 * are only added in initializePackageContents().
	 */
	private EEnum artifactPropertyTypeEEnum = null;

	private EEnum linkDirectionConstraintEEnum = null;

	private EEnum impactTypeEEnum = null;

	private EEnum linkDirectionEEnum = null;

	/**
	 * Data type wrapping java.time.Instant. It is the last classifier, with ID 30, and types the
	 * snapshot timestamp.
	 */
	private EDataType instantEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also performs initialization of the package, or returns
	 * the registered package, if one already exists.
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private TraceabilityPackageImpl() {
		// Binds the package to its namespace URI and to the shared factory instance. The
		// constructor is private, so init() is the only place an instance is made.
		super("http://www.brarivan.fr/dsl/traceability", TraceabilityFactory.eINSTANCE);
	}

	/**
	 * A flag indicating if the package has been initialized to avoid multiple initialization.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static TraceabilityPackage init() {
		// After a first init() the static flag short-circuits, and the package is fetched back
		// from the global registry instead of being rebuilt.
		if (isInited) {
			return (TraceabilityPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.brarivan.fr/dsl/traceability");
		}

		// Obtain or create and register package
		Object registeredTraceabilityPackage = EPackage.Registry.INSTANCE.get("http://www.brarivan.fr/dsl/traceability");
		// The registry may already hold this implementation under the URI, and then it is reused.
		// A new instance is made for anything else found there, such as no entry or a descriptor.
		TraceabilityPackageImpl theTraceabilityPackage = registeredTraceabilityPackage instanceof TraceabilityPackageImpl ? (TraceabilityPackageImpl) registeredTraceabilityPackage
				: new TraceabilityPackageImpl();

		// The flag is set before the contents are built. A call to init() made while they are
		// being built therefore takes the registry path above instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theTraceabilityPackage.createPackageContents();

		// Initialize created meta-data
		theTraceabilityPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTraceabilityPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.brarivan.fr/dsl/traceability", theTraceabilityPackage);
		// The returned package is frozen and registered, and later init() calls return the object
		// registered under the same URI.
		return theTraceabilityPackage;
	}

	@Override
	public EClass getIIdentified() {
		// Returns the classifier allocated in createPackageContents(). Before that call, this and
		// every other classifier getter returns null.
		return iIdentifiedEClass;
	}

	@Override
	public EAttribute getIIdentified_Id() {
		// Feature getters index the class's own feature list, not the feature ID. IIdentified has
		// no supertype, so index 0 and ID 0 coincide here, but the two differ for classes that
		// inherit features.
		return (EAttribute) iIdentifiedEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getINamed() {
		return iNamedEClass;
	}

	@Override
	public EAttribute getINamed_Name() {
		return (EAttribute) iNamedEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDomain() {
		return domainEClass;
	}

	@Override
	public EAttribute getDomain_Uri() {
		// Index 0 of Domain's own features is uri, which createPackageContents() created with
		// feature ID 2 because id (0) and name (1) are inherited through INamed. The index in each
		// getter must match the creation order there.
		return (EAttribute) domainEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDomain_Prefix() {
		return (EAttribute) domainEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDomain_OwnedArtifactTypes() {
		return (EReference) domainEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDomain_OwnedLinkTypes() {
		return (EReference) domainEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getArtifactType() {
		return artifactTypeEClass;
	}

	@Override
	public EReference getArtifactType_OwnedPropertyDefinitions() {
		// ArtifactType's own list starts with the ownedPropertyDefinitions reference because it
		// was created first (ID 2), ahead of the uri attribute (ID 3).
		return (EReference) artifactTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getArtifactType_Uri() {
		return (EAttribute) artifactTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getArtifactPropertyDef() {
		return artifactPropertyDefEClass;
	}

	@Override
	public EAttribute getArtifactPropertyDef_DefaultValue() {
		return (EAttribute) artifactPropertyDefEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getArtifactPropertyDef_Informative() {
		return (EAttribute) artifactPropertyDefEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getArtifactPropertyDef_Type() {
		return (EAttribute) artifactPropertyDefEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getLinkType() {
		return linkTypeEClass;
	}

	@Override
	public EReference getLinkType_Inverse() {
		return (EReference) linkTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLinkType_Impact() {
		return (EAttribute) linkTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getLinkType_ArtifactRange() {
		return (EReference) linkTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLinkType_Uri() {
		return (EAttribute) linkTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getArtifactStore() {
		return artifactStoreEClass;
	}

	@Override
	public EClass getArtifactRepository() {
		return artifactRepositoryEClass;
	}

	@Override
	public EAttribute getArtifactRepository_Url() {
		return (EAttribute) artifactRepositoryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getArtifactRepository_Configuration() {
		return (EAttribute) artifactRepositoryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getArtifactRepository_LinkRanges() {
		return (EReference) artifactRepositoryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getArtifactRepository_Store() {
		return (EReference) artifactRepositoryEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getArtifactRepository_Snapshots() {
		return (EReference) artifactRepositoryEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getArtifactRepository_UrlPatterns() {
		return (EReference) artifactRepositoryEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getLinkRange() {
		return linkRangeEClass;
	}

	@Override
	public EReference getLinkRange_LinkType() {
		return (EReference) linkRangeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLinkRange_LocalRange() {
		return (EAttribute) linkRangeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getLinkRange_ArtifactRange() {
		return (EReference) linkRangeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLinkRange_Impact() {
		return (EAttribute) linkRangeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getLinkRange_DirectionConstraint() {
		return (EAttribute) linkRangeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getArtifactPackage() {
		return artifactPackageEClass;
	}

	@Override
	public EReference getArtifactPackage_SubPackages() {
		return (EReference) artifactPackageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getIArtifact() {
		return iArtifactEClass;
	}

	@Override
	public EReference getIArtifact_Types() {
		// IArtifact inherits ownedLinks (0) from ILinkContainer and ownedArtifacts (1) from
		// IArtifactContainer. Its own index 0, types, therefore carries feature ID 2, and
		// sourceURL at index 6 carries ID 8.
		return (EReference) iArtifactEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIArtifact_Title() {
		return (EAttribute) iArtifactEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIArtifact_Url() {
		return (EAttribute) iArtifactEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getIArtifact_IconURL() {
		return (EAttribute) iArtifactEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getIArtifact_OwnedProperties() {
		return (EReference) iArtifactEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getIArtifact_Identifier() {
		return (EAttribute) iArtifactEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getIArtifact_SourceURL() {
		return (EAttribute) iArtifactEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getArtifact() {
		return artifactEClass;
	}

	@Override
	public EClass getArtifactProperty() {
		return artifactPropertyEClass;
	}

	@Override
	public EReference getArtifactProperty_Definition() {
		// ArtifactProperty inherits only id from IIdentified, so definition at index 0 has feature
		// ID 1 and value at index 1 has ID 2.
		return (EReference) artifactPropertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getArtifactProperty_Value() {
		return (EAttribute) artifactPropertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getILink() {
		return iLinkEClass;
	}

	@Override
	public EReference getILink_Type() {
		// ILink has no supertype, so its local indexes 0 to 3 equal the feature IDs used when the
		// features were created. Link gains these features plus IIdentified's id.
		return (EReference) iLinkEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getILink_ModelObject() {
		return (EReference) iLinkEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getILink_Artifact() {
		return (EReference) iLinkEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getILink_Direction() {
		return (EAttribute) iLinkEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getLink() {
		return linkEClass;
	}

	@Override
	public EClass getTraceability() {
		return traceabilityEClass;
	}

	@Override
	public EReference getTraceability_Domains() {
		// Traceability inherits id and name through INamed, so its seven local features at indexes
		// 0 to 6 have feature IDs 2 to 8.
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTraceability_Repositories() {
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTraceability_ModelUri() {
		return (EAttribute) traceabilityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTraceability_Configuration() {
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTraceability_PendingPublication() {
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getTraceability_LatestSynchronizationPoint() {
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getTraceability_PublicationSettings() {
		return (EReference) traceabilityEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getLinksByModelObjectId() {
		return linksByModelObjectIdEClass;
	}

	@Override
	public EAttribute getLinksByModelObjectId_Key() {
		// LinksByModelObjectId has no supertype. Its key string at index 0 pairs with the list of
		// LinkSnapshot values at index 1.
		return (EAttribute) linksByModelObjectIdEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getLinksByModelObjectId_Value() {
		return (EReference) linksByModelObjectIdEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getILinkContainer() {
		return iLinkContainerEClass;
	}

	@Override
	public EReference getILinkContainer_OwnedLinks() {
		return (EReference) iLinkContainerEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getTraceabilitySnapshot() {
		return traceabilitySnapshotEClass;
	}

	@Override
	public EReference getTraceabilitySnapshot_LinksByModelObjectId() {
		return (EReference) traceabilitySnapshotEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTraceabilitySnapshot_Timestamp() {
		return (EAttribute) traceabilitySnapshotEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTraceabilitySnapshot_UriPrefixes() {
		return (EReference) traceabilitySnapshotEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getIArtifactContainer() {
		return iArtifactContainerEClass;
	}

	@Override
	public EReference getIArtifactContainer_OwnedArtifacts() {
		return (EReference) iArtifactContainerEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getLinkSnapshot() {
		return linkSnapshotEClass;
	}

	@Override
	public EAttribute getLinkSnapshot_ArtifactURL() {
		return (EAttribute) linkSnapshotEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLinkSnapshot_Direction() {
		return (EAttribute) linkSnapshotEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getLinkSnapshot_TypeName() {
		return (EAttribute) linkSnapshotEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getUriPrefix() {
		return uriPrefixEClass;
	}

	@Override
	public EAttribute getUriPrefix_Key() {
		return (EAttribute) uriPrefixEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUriPrefix_Value() {
		return (EAttribute) uriPrefixEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSynchronizationPoint() {
		return synchronizationPointEClass;
	}

	@Override
	public EReference getSynchronizationPoint_TraceabilitySnapshots() {
		// SynchronizationPoint's own feature, created with ID 2 after the inherited id and name.
		// Publication inherits it as well.
		return (EReference) synchronizationPointEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPublication() {
		return publicationEClass;
	}

	@Override
	public EAttribute getPublication_JobId() {
		// Publication inherits id, name and traceabilitySnapshots from SynchronizationPoint. Its
		// only own feature, jobId, therefore sits at index 0 with feature ID 3.
		return (EAttribute) publicationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPublicationSettings() {
		return publicationSettingsEClass;
	}

	@Override
	public EAttribute getPublicationSettings_ExcludePrefix() {
		return (EAttribute) publicationSettingsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPublicationSettings_PublishDiagrams() {
		return (EAttribute) publicationSettingsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPublicationSettings_RefreshDiagrams() {
		return (EAttribute) publicationSettingsEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPublicationSettings_PublishSemanticBrowser() {
		return (EAttribute) publicationSettingsEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getPublicationSettings_FilterDiagramsToPublish() {
		return (EAttribute) publicationSettingsEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getUrlPattern() {
		return urlPatternEClass;
	}

	@Override
	public EAttribute getUrlPattern_Pattern() {
		return (EAttribute) urlPatternEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUrlPattern_Replacement() {
		return (EAttribute) urlPatternEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EEnum getArtifactPropertyType() {
		return artifactPropertyTypeEEnum;
	}

	@Override
	public EEnum getLinkDirectionConstraint() {
		return linkDirectionConstraintEEnum;
	}

	@Override
	public EEnum getImpactType() {
		return impactTypeEEnum;
	}

	@Override
	public EEnum getLinkDirection() {
		return linkDirectionEEnum;
	}

	@Override
	public EDataType getInstant() {
		return instantEDataType;
	}

	@Override
	public TraceabilityFactory getTraceabilityFactory() {
		// Returns the factory given to the constructor, held by EPackageImpl, cast to the model's
		// own factory type.
		return (TraceabilityFactory) getEFactoryInstance();
	}

	/**
	 * A flag indicating if the package contents have been created to avoid multiple creation.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Guarded by an instance flag, set before any classifier is made, so a repeated call
		// leaves the classifiers already made untouched.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		iIdentifiedEClass = createEClass(0);
		// Feature IDs count inherited features first. IIdentified has none, so its id is feature
		// 0.
		createEAttribute(iIdentifiedEClass, 0);

		iNamedEClass = createEClass(1);
		// INamed's name gets feature ID 1 because IIdentified's id, inherited through the
		// supertype set later in initializePackageContents(), occupies 0.
		createEAttribute(iNamedEClass, 1);

		domainEClass = createEClass(2);
		// Domain's four features take IDs 2 to 5 after the inherited id and name. The order of
		// these calls fixes the indexes used by the Domain feature getters, so reordering them
		// would make those getters return the wrong feature or fail their cast.
		createEAttribute(domainEClass, 2);
		createEAttribute(domainEClass, 3);
		createEReference(domainEClass, 4);
		createEReference(domainEClass, 5);

		artifactTypeEClass = createEClass(3);
		// Creating the reference before the attribute makes ownedPropertyDefinitions local index 0
		// and uri index 1, matching the two ArtifactType getters.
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

		// ArtifactStore declares no features of its own. Everything it has comes from
		// ArtifactPackage, which initializePackageContents() sets as its supertype.
		artifactStoreEClass = createEClass(6);

		// ArtifactRepository's url, configuration, linkRanges, store, snapshots and urlPatterns
		// take IDs 2 to 7 after the inherited id and name.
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
		// subPackages starts at ID 3 because ArtifactPackage inherits id and name from INamed (0,
		// 1) and ownedArtifacts from IArtifactContainer (2).
		createEReference(artifactPackageEClass, 3);

		iArtifactEClass = createEClass(10);
		// Numbering starts at 2 because ownedLinks (0) and ownedArtifacts (1) come from
		// IArtifact's two container supertypes. Attribute and reference calls interleave so that
		// the getter indexes 0 to 6 line up.
		createEReference(iArtifactEClass, 2);
		createEAttribute(iArtifactEClass, 3);
		createEAttribute(iArtifactEClass, 4);
		createEAttribute(iArtifactEClass, 5);
		createEReference(iArtifactEClass, 6);
		createEAttribute(iArtifactEClass, 7);
		createEAttribute(iArtifactEClass, 8);

		// Artifact adds no features. It gains IArtifact's features and IIdentified's id through
		// the two supertypes listed later.
		artifactEClass = createEClass(11);

		artifactPropertyEClass = createEClass(12);
		// ArtifactProperty's numbering starts at 1, after the id it inherits from IIdentified.
		createEReference(artifactPropertyEClass, 1);
		createEAttribute(artifactPropertyEClass, 2);

		iLinkEClass = createEClass(13);
		// ILink has no supertype, so type, modelObject, artifact and direction take IDs 0 to 3.
		createEReference(iLinkEClass, 0);
		createEReference(iLinkEClass, 1);
		createEReference(iLinkEClass, 2);
		createEAttribute(iLinkEClass, 3);

		linkEClass = createEClass(14);

		traceabilityEClass = createEClass(15);
		// IDs 2 to 8 follow the inherited id and name. The attribute modelUri sits at 4, between
		// the domains and repositories references and the four remaining references.
		createEReference(traceabilityEClass, 2);
		createEReference(traceabilityEClass, 3);
		createEAttribute(traceabilityEClass, 4);
		createEReference(traceabilityEClass, 5);
		createEReference(traceabilityEClass, 6);
		createEReference(traceabilityEClass, 7);
		createEReference(traceabilityEClass, 8);

		linksByModelObjectIdEClass = createEClass(16);
		// No supertype, so key and value take IDs 0 and 1.
		createEAttribute(linksByModelObjectIdEClass, 0);
		createEReference(linksByModelObjectIdEClass, 1);

		iLinkContainerEClass = createEClass(17);
		// ILinkContainer's single reference, ownedLinks, is feature 0, which is why IArtifact's
		// own features start after it.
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
		// traceabilitySnapshots takes ID 2 after id and name from INamed. Publication, which
		// extends this class, therefore starts its own numbering at 3.
		createEReference(synchronizationPointEClass, 2);

		publicationEClass = createEClass(23);
		createEAttribute(publicationEClass, 3);

		publicationSettingsEClass = createEClass(24);
		// PublicationSettings extends only IIdentified, so excludePrefix and the four boolean
		// flags take IDs 1 to 5.
		createEAttribute(publicationSettingsEClass, 1);
		createEAttribute(publicationSettingsEClass, 2);
		createEAttribute(publicationSettingsEClass, 3);
		createEAttribute(publicationSettingsEClass, 4);
		createEAttribute(publicationSettingsEClass, 5);

		urlPatternEClass = createEClass(25);
		// UrlPattern extends INamed, so pattern and replacement take IDs 2 and 3.
		createEAttribute(urlPatternEClass, 2);
		createEAttribute(urlPatternEClass, 3);

		// Create enums
		artifactPropertyTypeEEnum = createEEnum(26);
		// Enum IDs continue after the 26 classes. ArtifactPropertyType took 26, these take 27 to
		// 29, and the Instant data type takes 30 last.
		linkDirectionConstraintEEnum = createEEnum(27);
		impactTypeEEnum = createEEnum(28);
		linkDirectionEEnum = createEEnum(29);

		// Create data types
		instantEDataType = createEDataType(30);
	}

	/**
	 * A flag indicating if the package contents have been initialized to avoid multiple initialization.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents(). It reads classifiers and features through the
		// getters, so it must run after createPackageContents() or it fails on null fields. init()
		// uses that order.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("traceability");
		// Name, prefix and namespace URI identify the package. The URI set here is the same string
		// used by the constructor, the registry calls in init() and the resource created at the
		// end of this method.
		setNsPrefix("traceability");
		setNsURI("http://www.brarivan.fr/dsl/traceability");

		// Add supertypes to classes
		iNamedEClass.getESuperTypes().add(this.getIIdentified());
		// Supertypes form the inheritance graph that the feature IDs in createPackageContents()
		// already assume. Domain gets name from INamed and id from IIdentified through INamed.
		domainEClass.getESuperTypes().add(this.getINamed());
		artifactTypeEClass.getESuperTypes().add(this.getINamed());
		artifactPropertyDefEClass.getESuperTypes().add(this.getINamed());
		linkTypeEClass.getESuperTypes().add(this.getINamed());
		// ArtifactStore is an ArtifactPackage, so a store is a named package with sub-packages and
		// owned artifacts.
		artifactStoreEClass.getESuperTypes().add(this.getArtifactPackage());
		artifactRepositoryEClass.getESuperTypes().add(this.getINamed());
		linkRangeEClass.getESuperTypes().add(this.getINamed());
		artifactPackageEClass.getESuperTypes().add(this.getINamed());
		// ArtifactPackage has two supertypes. INamed comes first, so its features precede
		// ownedArtifacts, matching IDs 0 to 2 before subPackages.
		artifactPackageEClass.getESuperTypes().add(this.getIArtifactContainer());
		iArtifactEClass.getESuperTypes().add(this.getILinkContainer());
		iArtifactEClass.getESuperTypes().add(this.getIArtifactContainer());
		// Artifact combines IArtifact's features with IIdentified's id, so a concrete artifact
		// carries an id while IArtifact itself declares none.
		artifactEClass.getESuperTypes().add(this.getIArtifact());
		artifactEClass.getESuperTypes().add(this.getIIdentified());
		artifactPropertyEClass.getESuperTypes().add(this.getIIdentified());
		linkEClass.getESuperTypes().add(this.getILink());
		linkEClass.getESuperTypes().add(this.getIIdentified());
		traceabilityEClass.getESuperTypes().add(this.getINamed());
		synchronizationPointEClass.getESuperTypes().add(this.getINamed());
		// Publication is a SynchronizationPoint, so it inherits the name and the non-containment
		// list of traceability snapshots.
		publicationEClass.getESuperTypes().add(this.getSynchronizationPoint());
		publicationSettingsEClass.getESuperTypes().add(this.getIIdentified());
		urlPatternEClass.getESuperTypes().add(this.getINamed());

		// Initialize classes and features; add operations and parameters
		initEClass(iIdentifiedEClass, IIdentified.class, "IIdentified", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// id is flagged IS_ID, so EMF treats its value as the object's identifier for every class
		// here that inherits IIdentified, directly or through INamed. Its bounds 0..1 make it
		// optional and single-valued.
		initEAttribute(getIIdentified_Id(), ecorePackage.getEString(), "id", null, 0, 1, IIdentified.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iNamedEClass, INamed.class, "INamed", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// name is optional (0..1) and not an ID. Each INamed subclass inherits it along with id.
		initEAttribute(getINamed_Name(), ecorePackage.getEString(), "name", null, 0, 1, INamed.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(domainEClass, Domain.class, "Domain", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDomain_Uri(), ecorePackage.getEString(), "uri", null, 0, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// prefix has lower bound 1, making it the only required Domain attribute. It also serves
		// as the key of Traceability.domains, set further down.
		initEAttribute(getDomain_Prefix(), ecorePackage.getEString(), "prefix", null, 1, 1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means an unbounded list, and IS_COMPOSITE makes the domain own its
		// artifact types. In this package every containment reference is declared without proxy
		// resolution, and every non-containment one with it.
		initEReference(getDomain_OwnedArtifactTypes(), this.getArtifactType(), null, "ownedArtifactTypes", null, 0, -1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(getDomain_OwnedLinkTypes(), this.getLinkType(), null, "ownedLinkTypes", null, 0, -1, Domain.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(artifactTypeEClass, ArtifactType.class, "ArtifactType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getArtifactType_OwnedPropertyDefinitions(), this.getArtifactPropertyDef(), null, "ownedPropertyDefinitions", null, 0, -1, ArtifactType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ArtifactType.uri is transient, volatile, derived and not changeable. It has no stored
		// field, is not saved, gets no setter, and its value comes from the implementation class
		// on each read. Its lower bound of 1 is still declared.
		initEAttribute(getArtifactType_Uri(), ecorePackage.getEString(), "uri", null, 1, 1, ArtifactType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(artifactPropertyDefEClass, ArtifactPropertyDef.class, "ArtifactPropertyDef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getArtifactPropertyDef_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, ArtifactPropertyDef.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "false" becomes the attribute's default value, so a new property
		// definition is not informative unless set.
		initEAttribute(getArtifactPropertyDef_Informative(), ecorePackage.getEBoolean(), "informative", "false", 1, 1, ArtifactPropertyDef.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArtifactPropertyDef_Type(), this.getArtifactPropertyType(), "type", null, 1, 1, ArtifactPropertyDef.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkTypeEClass, LinkType.class, "LinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// inverse points back to LinkType with no declared opposite, so setting it on one link
		// type does not update the other. As a non-containment reference it may resolve proxies
		// across resources.
		initEReference(getLinkType_Inverse(), this.getLinkType(), null, "inverse", null, 0, 1, LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// impact is required (1..1) and defaults to ImpactType's NO_IMPACT literal.
		initEAttribute(getLinkType_Impact(), this.getImpactType(), "impact", "NO_IMPACT", 1, 1, LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLinkType_ArtifactRange(), this.getArtifactType(), null, "artifactRange", null, 0, -1, LinkType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLinkType_Uri(), ecorePackage.getEString(), "uri", null, 1, 1, LinkType.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(artifactStoreEClass, ArtifactStore.class, "ArtifactStore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(artifactRepositoryEClass, ArtifactRepository.class, "ArtifactRepository", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getArtifactRepository_Url(), ecorePackage.getEString(), "url", null, 0, 1, ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArtifactRepository_Configuration(), ecorePackage.getEString(), "configuration", null, 0, 1, ArtifactRepository.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getArtifactRepository_LinkRanges(), this.getLinkRange(), null, "linkRanges", null, 0, -1, ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each repository must contain exactly one store (bounds 1..1). The store is owned and
		// unordered.
		initEReference(getArtifactRepository_Store(), this.getArtifactStore(), null, "store", null, 1, 1, ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(getArtifactRepository_Snapshots(), this.getTraceabilitySnapshot(), null, "snapshots", null, 0, -1, ArtifactRepository.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Adding timestamp as an eKey of snapshots lets EMF identify a snapshot in this list by
		// its timestamp value, for example in the fragment of a reference to it, rather than by
		// its position.
		getArtifactRepository_Snapshots().getEKeys().add(getTraceabilitySnapshot_Timestamp());
		initEReference(getArtifactRepository_UrlPatterns(), this.getUrlPattern(), null, "urlPatterns", null, 0, -1, ArtifactRepository.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkRangeEClass, LinkRange.class, "LinkRange", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLinkRange_LinkType(), this.getLinkType(), null, "linkType", null, 1, 1, LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// localRange is an unbounded, unordered list of plain strings, unlike artifactRange below,
		// which references ArtifactType objects.
		initEAttribute(getLinkRange_LocalRange(), ecorePackage.getEString(), "localRange", null, 0, -1, LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(getLinkRange_ArtifactRange(), this.getArtifactType(), null, "artifactRange", null, 0, -1, LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// LinkRange.impact has no default and lower bound 0, whereas LinkType.impact is required
		// and defaults to NO_IMPACT.
		initEAttribute(getLinkRange_Impact(), this.getImpactType(), "impact", null, 0, 1, LinkRange.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// directionConstraint is required and is declared without a default value literal.
		initEAttribute(getLinkRange_DirectionConstraint(), this.getLinkDirectionConstraint(), "directionConstraint", null, 1, 1, LinkRange.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(artifactPackageEClass, ArtifactPackage.class, "ArtifactPackage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getArtifactPackage_SubPackages(), this.getArtifactPackage(), null, "subPackages", null, 0, -1, ArtifactPackage.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iArtifactEClass, IArtifact.class, "IArtifact", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// types has lower bound 1 and no upper bound, so every artifact must reference at least
		// one ArtifactType. The types are shared, not owned.
		initEReference(getIArtifact_Types(), this.getArtifactType(), null, "types", null, 1, -1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIArtifact_Title(), ecorePackage.getEString(), "title", null, 0, 1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// url is the only required IArtifact attribute. title, iconURL, identifier and sourceURL
		// may be left unset.
		initEAttribute(getIArtifact_Url(), ecorePackage.getEString(), "url", null, 1, 1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIArtifact_IconURL(), ecorePackage.getEString(), "iconURL", null, 0, 1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIArtifact_OwnedProperties(), this.getArtifactProperty(), null, "ownedProperties", null, 0, -1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIArtifact_Identifier(), ecorePackage.getEString(), "identifier", null, 0, 1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIArtifact_SourceURL(), ecorePackage.getEString(), "sourceURL", null, 0, 1, IArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(artifactEClass, Artifact.class, "Artifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(artifactPropertyEClass, ArtifactProperty.class, "ArtifactProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getArtifactProperty_Definition(), this.getArtifactPropertyDef(), null, "definition", null, 1, 1, ArtifactProperty.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArtifactProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, ArtifactProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iLinkEClass, ILink.class, "ILink", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getILink_Type(), this.getLinkType(), null, "type", null, 1, 1, ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// modelObject is typed as Ecore's EObject, so a link can target an object of any
		// metamodel, not only this one.
		initEReference(getILink_ModelObject(), ecorePackage.getEObject(), null, "modelObject", null, 1, 1, ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getILink_Artifact(), this.getIArtifact(), null, "artifact", null, 1, 1, ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A link's direction defaults to MODEL_TO_ARTIFACT. LinkSnapshot.direction below uses the
		// same enum and default.
		initEAttribute(getILink_Direction(), this.getLinkDirection(), "direction", "MODEL_TO_ARTIFACT", 1, 1, ILink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linkEClass, Link.class, "Link", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(traceabilityEClass, Traceability.class, "Traceability", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// domains and repositories are owned, unbounded and unordered, so their order carries no
		// meaning.
		initEReference(getTraceability_Domains(), this.getDomain(), null, "domains", null, 0, -1, Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		// Domains inside a Traceability are keyed by their required prefix attribute, so EMF can
		// pick a domain out of this list by prefix value rather than by index.
		getTraceability_Domains().getEKeys().add(getDomain_Prefix());
		initEReference(getTraceability_Repositories(), this.getArtifactRepository(), null, "repositories", null, 0, -1, Traceability.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEAttribute(getTraceability_ModelUri(), ecorePackage.getEString(), "modelUri", null, 0, 1, Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// configuration only references an artifact owned elsewhere. Unlike the three references
		// that follow, it is not contained.
		initEReference(getTraceability_Configuration(), this.getIArtifact(), null, "configuration", null, 0, 1, Traceability.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// pendingPublication and latestSynchronizationPoint are both owned single slots. A
		// Publication is also a SynchronizationPoint, so either slot can hold one.
		initEReference(getTraceability_PendingPublication(), this.getPublication(), null, "pendingPublication", null, 0, 1, Traceability.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTraceability_LatestSynchronizationPoint(), this.getSynchronizationPoint(), null, "latestSynchronizationPoint", null, 0, 1, Traceability.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTraceability_PublicationSettings(), this.getPublicationSettings(), null, "publicationSettings", null, 0, 1, Traceability.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(linksByModelObjectIdEClass, LinksByModelObjectId.class, "LinksByModelObjectId", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLinksByModelObjectId_Key(), ecorePackage.getEString(), "key", null, 0, 1, LinksByModelObjectId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each entry owns an unordered list of LinkSnapshot values for its key string.
		// TraceabilitySnapshot owns a list of such entries, which groups link snapshots by key
		// like a map.
		initEReference(getLinksByModelObjectId_Value(), this.getLinkSnapshot(), null, "value", null, 0, -1, LinksByModelObjectId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(iLinkContainerEClass, ILinkContainer.class, "ILinkContainer", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getILinkContainer_OwnedLinks(), this.getILink(), null, "ownedLinks", null, 0, -1, ILinkContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(traceabilitySnapshotEClass, TraceabilitySnapshot.class, "TraceabilitySnapshot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The entries are owned and kept in order, unlike the values inside each entry.
		initEReference(getTraceabilitySnapshot_LinksByModelObjectId(), this.getLinksByModelObjectId(), null, "linksByModelObjectId", null, 0, -1, TraceabilitySnapshot.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// timestamp uses the Instant data type defined by this package. It is also the eKey of
		// ArtifactRepository.snapshots.
		initEAttribute(getTraceabilitySnapshot_Timestamp(), this.getInstant(), "timestamp", null, 0, 1, TraceabilitySnapshot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTraceabilitySnapshot_UriPrefixes(), this.getUriPrefix(), null, "uriPrefixes", null, 0, -1, TraceabilitySnapshot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iArtifactContainerEClass, IArtifactContainer.class, "IArtifactContainer", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIArtifactContainer_OwnedArtifacts(), this.getIArtifact(), null, "ownedArtifacts", null, 0, -1, IArtifactContainer.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(linkSnapshotEClass, LinkSnapshot.class, "LinkSnapshot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLinkSnapshot_ArtifactURL(), ecorePackage.getEString(), "artifactURL", null, 1, 1, LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLinkSnapshot_Direction(), this.getLinkDirection(), "direction", "MODEL_TO_ARTIFACT", 1, 1, LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLinkSnapshot_TypeName(), ecorePackage.getEString(), "typeName", null, 1, 1, LinkSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(uriPrefixEClass, UriPrefix.class, "UriPrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUriPrefix_Key(), ecorePackage.getEString(), "key", null, 0, 1, UriPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUriPrefix_Value(), ecorePackage.getEString(), "value", null, 0, 1, UriPrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(synchronizationPointEClass, SynchronizationPoint.class, "SynchronizationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The snapshots are only referenced, so a synchronization point does not own the snapshots
		// it lists.
		initEReference(getSynchronizationPoint_TraceabilitySnapshots(), this.getTraceabilitySnapshot(), null, "traceabilitySnapshots", null, 0, -1, SynchronizationPoint.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(publicationEClass, Publication.class, "Publication", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// jobId is an optional string and the only feature Publication adds.
		initEAttribute(getPublication_JobId(), ecorePackage.getEString(), "jobId", null, 0, 1, Publication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(publicationSettingsEClass, PublicationSettings.class, "PublicationSettings", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// excludePrefix defaults to the literal string "[PRIVATE]". Of the four boolean flags
		// below, three default to true and filterDiagramsToPublish defaults to false.
		initEAttribute(getPublicationSettings_ExcludePrefix(), ecorePackage.getEString(), "excludePrefix", "[PRIVATE]", 0, 1, PublicationSettings.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicationSettings_PublishDiagrams(), ecorePackage.getEBoolean(), "publishDiagrams", "true", 0, 1, PublicationSettings.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicationSettings_RefreshDiagrams(), ecorePackage.getEBoolean(), "refreshDiagrams", "true", 0, 1, PublicationSettings.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicationSettings_PublishSemanticBrowser(), ecorePackage.getEBoolean(), "publishSemanticBrowser", "true", 0, 1, PublicationSettings.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublicationSettings_FilterDiagramsToPublish(), ecorePackage.getEBoolean(), "filterDiagramsToPublish", "false", 0, 1, PublicationSettings.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(urlPatternEClass, UrlPattern.class, "UrlPattern", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// pattern and replacement are both required strings.
		initEAttribute(getUrlPattern_Pattern(), ecorePackage.getEString(), "pattern", null, 1, 1, UrlPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUrlPattern_Replacement(), ecorePackage.getEString(), "replacement", null, 1, 1, UrlPattern.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(artifactPropertyTypeEEnum, ArtifactPropertyType.class, "ArtifactPropertyType");
		// Literals are added in call order, which fixes their position in the enum's literal list.
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.STRING);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.INTEGER);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DECIMAL);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.BOOLEAN);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DATE);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.DATE_TIME);
		addEEnumLiteral(artifactPropertyTypeEEnum, ArtifactPropertyType.XML_LITERAL);

		initEEnum(linkDirectionConstraintEEnum, LinkDirectionConstraint.class, "LinkDirectionConstraint");
		// LinkDirectionConstraint adds BOTH to the two values of LinkDirection, so a link range
		// can allow either direction.
		addEEnumLiteral(linkDirectionConstraintEEnum, LinkDirectionConstraint.BOTH);
		addEEnumLiteral(linkDirectionConstraintEEnum, LinkDirectionConstraint.MODEL_TO_ARTIFACT);
		addEEnumLiteral(linkDirectionConstraintEEnum, LinkDirectionConstraint.ARTIFACT_TO_MODEL);

		initEEnum(impactTypeEEnum, ImpactType.class, "ImpactType");
		// ImpactType has four literals. NO_IMPACT, the last one, is the default of
		// LinkType.impact.
		addEEnumLiteral(impactTypeEEnum, ImpactType.FOLLOWS_LINK);
		addEEnumLiteral(impactTypeEEnum, ImpactType.OPPOSITE_LINK);
		addEEnumLiteral(impactTypeEEnum, ImpactType.SYMMETRIC_IMPACT);
		addEEnumLiteral(impactTypeEEnum, ImpactType.NO_IMPACT);

		initEEnum(linkDirectionEEnum, LinkDirection.class, "LinkDirection");
		// LinkDirection has two literals. MODEL_TO_ARTIFACT is the default of both ILink.direction
		// and LinkSnapshot.direction.
		addEEnumLiteral(linkDirectionEEnum, LinkDirection.MODEL_TO_ARTIFACT);
		addEEnumLiteral(linkDirectionEEnum, LinkDirection.ARTIFACT_TO_MODEL);

		// Initialize data types
		initEDataType(instantEDataType, Instant.class, "Instant", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.brarivan.fr/dsl/traceability");
	}

} // TraceabilityPackageImpl
