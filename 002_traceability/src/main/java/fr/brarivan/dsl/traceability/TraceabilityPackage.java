/*
 * Defines an Ecore package: an integer id for every classifier and structural feature, typed
 * getters that return the matching Ecore meta-objects, and a nested set of ready-made meta-object
 * constants. Feature ids are built by chaining. Each class numbers its own features starting right
 * after the feature count of the layout it builds on, and it copies the ids of features it reuses
 * from that layout. The singleton eINSTANCE is produced by TraceabilityPackageImpl.init(), and
 * every Literals constant is read through it, so the meta-objects exist only after that call.
 * Every operation count is zero, so the classes carry features and no operations.
 */
package fr.brarivan.dsl.traceability;

import fr.brarivan.dsl.traceability.impl.TraceabilityPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so the same object answers both generic Ecore queries and the typed getters
 * declared below.
 */
public interface TraceabilityPackage extends EPackage {
	/**
	 * The name, namespace URI and prefix identify the package. EMF writes the namespace URI into
	 * serialized models and uses it to find this package again, so changing it makes resources
	 * saved under the old value name a different namespace.
	 */
	String eNAME = "traceability";
	String eNS_URI = "http://www.brarivan.fr/dsl/traceability";
	String eNS_PREFIX = "traceability";
	/**
	 * Set when the interface is first initialized, and reading it runs
	 * TraceabilityPackageImpl.init(). The int ids below are compile-time constants, which Java
	 * inlines into callers. Reading them therefore never triggers that call, and callers keep old
	 * values until they are recompiled.
	 */
	TraceabilityPackage eINSTANCE = TraceabilityPackageImpl.init();
	/**
	 * Each classifier id from 0 to 30 is used exactly once, but the ids are not declared in
	 * numeric order; for example, ARTIFACT_PACKAGE is 9 and is declared before ARTIFACT_STORE at
	 * 6. A new classifier therefore needs a number not yet taken, not simply the next position in
	 * this list.
	 */
	int IIDENTIFIED = 0;
	int IIDENTIFIED__ID = 0;
	/**
	 * A feature count is the first free id for any class that builds on this layout, and the
	 * operation count plays the same role for operations. IIdentified has one feature, id, at 0.
	 */
	int IIDENTIFIED_FEATURE_COUNT = 1;
	int IIDENTIFIED_OPERATION_COUNT = 0;
	/**
	 * INamed reuses IIdentified's slot 0 for id and adds name at IIDENTIFIED_FEATURE_COUNT + 0 =
	 * 1, which gives INAMED_FEATURE_COUNT = 2.
	 */
	int INAMED = 1;
	int INAMED__ID = IIDENTIFIED__ID;
	int INAMED__NAME = IIDENTIFIED_FEATURE_COUNT + 0;
	int INAMED_FEATURE_COUNT = IIDENTIFIED_FEATURE_COUNT + 1;
	int INAMED_OPERATION_COUNT = IIDENTIFIED_OPERATION_COUNT + 0;
	/**
	 * Domain keeps id 0 and name 1 from INamed and numbers its own four features from
	 * INAMED_FEATURE_COUNT: uri 2, prefix 3, owned artifact types 4 and owned link types 5, for a
	 * total of 6.
	 */
	int DOMAIN = 2;
	int DOMAIN__ID = INAMED__ID;
	int DOMAIN__NAME = INAMED__NAME;
	int DOMAIN__URI = INAMED_FEATURE_COUNT + 0;
	int DOMAIN__PREFIX = INAMED_FEATURE_COUNT + 1;
	int DOMAIN__OWNED_ARTIFACT_TYPES = INAMED_FEATURE_COUNT + 2;
	int DOMAIN__OWNED_LINK_TYPES = INAMED_FEATURE_COUNT + 3;
	int DOMAIN_FEATURE_COUNT = INAMED_FEATURE_COUNT + 4;
	int DOMAIN_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	int ARTIFACT_TYPE = 3;
	int ARTIFACT_TYPE__ID = INAMED__ID;
	int ARTIFACT_TYPE__NAME = INAMED__NAME;
	/**
	 * Own features start at 2 because INamed occupies 0 and 1: owned property definitions is 2,
	 * uri is 3, and the count is 4.
	 */
	int ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS = INAMED_FEATURE_COUNT + 0;
	int ARTIFACT_TYPE__URI = INAMED_FEATURE_COUNT + 1;
	int ARTIFACT_TYPE_FEATURE_COUNT = INAMED_FEATURE_COUNT + 2;
	int ARTIFACT_TYPE_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	int ARTIFACT_PROPERTY_DEF = 4;
	int ARTIFACT_PROPERTY_DEF__ID = INAMED__ID;
	int ARTIFACT_PROPERTY_DEF__NAME = INAMED__NAME;
	/**
	 * ArtifactPropertyDef places default value at 2, informative at 3 and type at 4, for a count
	 * of 5; all three are attributes according to their getters.
	 */
	int ARTIFACT_PROPERTY_DEF__DEFAULT_VALUE = INAMED_FEATURE_COUNT + 0;
	int ARTIFACT_PROPERTY_DEF__INFORMATIVE = INAMED_FEATURE_COUNT + 1;
	int ARTIFACT_PROPERTY_DEF__TYPE = INAMED_FEATURE_COUNT + 2;
	int ARTIFACT_PROPERTY_DEF_FEATURE_COUNT = INAMED_FEATURE_COUNT + 3;
	int ARTIFACT_PROPERTY_DEF_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	int LINK_TYPE = 5;
	int LINK_TYPE__ID = INAMED__ID;
	int LINK_TYPE__NAME = INAMED__NAME;
	/**
	 * LinkType places inverse at 2 and artifact range at 4, which are references, and impact at 3
	 * and uri at 5, which are attributes, for a total of 6.
	 */
	int LINK_TYPE__INVERSE = INAMED_FEATURE_COUNT + 0;
	int LINK_TYPE__IMPACT = INAMED_FEATURE_COUNT + 1;
	int LINK_TYPE__ARTIFACT_RANGE = INAMED_FEATURE_COUNT + 2;
	int LINK_TYPE__URI = INAMED_FEATURE_COUNT + 3;
	int LINK_TYPE_FEATURE_COUNT = INAMED_FEATURE_COUNT + 4;
	int LINK_TYPE_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * ArtifactPackage and ArtifactStore share the same layout, with owned artifacts at 2, sub
	 * packages at 3 and a count of 4, so one numeric id addresses the matching feature in either
	 * class. IARTIFACT_CONTAINER__OWNED_ARTIFACTS is 0, which shows that feature ids are per
	 * class: an id taken from one class must not be used on another unless the constants are
	 * defined equal.
	 */
	int ARTIFACT_PACKAGE = 9;
	int ARTIFACT_PACKAGE__ID = INAMED__ID;
	int ARTIFACT_PACKAGE__NAME = INAMED__NAME;
	int ARTIFACT_PACKAGE__OWNED_ARTIFACTS = INAMED_FEATURE_COUNT + 0;
	int ARTIFACT_PACKAGE__SUB_PACKAGES = INAMED_FEATURE_COUNT + 1;
	int ARTIFACT_PACKAGE_FEATURE_COUNT = INAMED_FEATURE_COUNT + 2;
	int ARTIFACT_PACKAGE_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	int ARTIFACT_STORE = 6;
	int ARTIFACT_STORE__ID = INAMED__ID;
	int ARTIFACT_STORE__NAME = INAMED__NAME;
	int ARTIFACT_STORE__OWNED_ARTIFACTS = INAMED_FEATURE_COUNT + 0;
	int ARTIFACT_STORE__SUB_PACKAGES = INAMED_FEATURE_COUNT + 1;
	int ARTIFACT_STORE_FEATURE_COUNT = INAMED_FEATURE_COUNT + 2;
	int ARTIFACT_STORE_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * ArtifactRepository has six own features at 2 through 7, for a count of 8. According to the
	 * getters, url and configuration are attributes and the other four are references.
	 */
	int ARTIFACT_REPOSITORY = 7;
	int ARTIFACT_REPOSITORY__ID = INAMED__ID;
	int ARTIFACT_REPOSITORY__NAME = INAMED__NAME;
	int ARTIFACT_REPOSITORY__URL = INAMED_FEATURE_COUNT + 0;
	int ARTIFACT_REPOSITORY__CONFIGURATION = INAMED_FEATURE_COUNT + 1;
	int ARTIFACT_REPOSITORY__LINK_RANGES = INAMED_FEATURE_COUNT + 2;
	int ARTIFACT_REPOSITORY__STORE = INAMED_FEATURE_COUNT + 3;
	int ARTIFACT_REPOSITORY__SNAPSHOTS = INAMED_FEATURE_COUNT + 4;
	int ARTIFACT_REPOSITORY__URL_PATTERNS = INAMED_FEATURE_COUNT + 5;
	int ARTIFACT_REPOSITORY_FEATURE_COUNT = INAMED_FEATURE_COUNT + 6;
	int ARTIFACT_REPOSITORY_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * LinkRange places link type at 2, local range at 3, artifact range at 4, impact at 5 and
	 * direction constraint at 6, for a count of 7. Impact is at 3 in LinkType but at 5 here, so
	 * ids are not interchangeable even where feature names match.
	 */
	int LINK_RANGE = 8;
	int LINK_RANGE__ID = INAMED__ID;
	int LINK_RANGE__NAME = INAMED__NAME;
	int LINK_RANGE__LINK_TYPE = INAMED_FEATURE_COUNT + 0;
	int LINK_RANGE__LOCAL_RANGE = INAMED_FEATURE_COUNT + 1;
	int LINK_RANGE__ARTIFACT_RANGE = INAMED_FEATURE_COUNT + 2;
	int LINK_RANGE__IMPACT = INAMED_FEATURE_COUNT + 3;
	int LINK_RANGE__DIRECTION_CONSTRAINT = INAMED_FEATURE_COUNT + 4;
	int LINK_RANGE_FEATURE_COUNT = INAMED_FEATURE_COUNT + 5;
	int LINK_RANGE_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * ILinkContainer starts its own numbering at 0 instead of chaining from IIdentified, and its
	 * single owned links reference sits at 0.
	 */
	int ILINK_CONTAINER = 17;
	int ILINK_CONTAINER__OWNED_LINKS = 0;
	int ILINK_CONTAINER_FEATURE_COUNT = 1;
	int ILINK_CONTAINER_OPERATION_COUNT = 0;
	/**
	 * IArtifact builds on ILinkContainer. Owned links stays at 0, and IArtifact's own eight
	 * features fill 1 through 8, giving IARTIFACT_FEATURE_COUNT = 9.
	 */
	int IARTIFACT = 10;
	int IARTIFACT__OWNED_LINKS = ILINK_CONTAINER__OWNED_LINKS;
	int IARTIFACT__OWNED_ARTIFACTS = ILINK_CONTAINER_FEATURE_COUNT + 0;
	int IARTIFACT__TYPES = ILINK_CONTAINER_FEATURE_COUNT + 1;
	int IARTIFACT__TITLE = ILINK_CONTAINER_FEATURE_COUNT + 2;
	int IARTIFACT__URL = ILINK_CONTAINER_FEATURE_COUNT + 3;
	int IARTIFACT__ICON_URL = ILINK_CONTAINER_FEATURE_COUNT + 4;
	int IARTIFACT__OWNED_PROPERTIES = ILINK_CONTAINER_FEATURE_COUNT + 5;
	int IARTIFACT__IDENTIFIER = ILINK_CONTAINER_FEATURE_COUNT + 6;
	int IARTIFACT__SOURCE_URL = ILINK_CONTAINER_FEATURE_COUNT + 7;
	int IARTIFACT_FEATURE_COUNT = ILINK_CONTAINER_FEATURE_COUNT + 8;
	int IARTIFACT_OPERATION_COUNT = ILINK_CONTAINER_OPERATION_COUNT + 0;
	/**
	 * Artifact copies all nine IArtifact ids and places its id at IARTIFACT_FEATURE_COUNT + 0 = 9,
	 * not at IIDENTIFIED__ID's 0; slot 0 of an Artifact is owned links. Numeric access to an
	 * Artifact's id must therefore use ARTIFACT__ID.
	 */
	int ARTIFACT = 11;
	int ARTIFACT__OWNED_LINKS = IARTIFACT__OWNED_LINKS;
	int ARTIFACT__OWNED_ARTIFACTS = IARTIFACT__OWNED_ARTIFACTS;
	int ARTIFACT__TYPES = IARTIFACT__TYPES;
	int ARTIFACT__TITLE = IARTIFACT__TITLE;
	int ARTIFACT__URL = IARTIFACT__URL;
	int ARTIFACT__ICON_URL = IARTIFACT__ICON_URL;
	int ARTIFACT__OWNED_PROPERTIES = IARTIFACT__OWNED_PROPERTIES;
	int ARTIFACT__IDENTIFIER = IARTIFACT__IDENTIFIER;
	int ARTIFACT__SOURCE_URL = IARTIFACT__SOURCE_URL;
	int ARTIFACT__ID = IARTIFACT_FEATURE_COUNT + 0;
	int ARTIFACT_FEATURE_COUNT = IARTIFACT_FEATURE_COUNT + 1;
	int ARTIFACT_OPERATION_COUNT = IARTIFACT_OPERATION_COUNT + 0;
	/**
	 * ArtifactProperty chains from IIdentified, not INamed, so it has id at 0, definition at 1 and
	 * value at 2, with no name slot and a count of 3.
	 */
	int ARTIFACT_PROPERTY = 12;
	int ARTIFACT_PROPERTY__ID = IIDENTIFIED__ID;
	int ARTIFACT_PROPERTY__DEFINITION = IIDENTIFIED_FEATURE_COUNT + 0;
	int ARTIFACT_PROPERTY__VALUE = IIDENTIFIED_FEATURE_COUNT + 1;
	int ARTIFACT_PROPERTY_FEATURE_COUNT = IIDENTIFIED_FEATURE_COUNT + 2;
	int ARTIFACT_PROPERTY_OPERATION_COUNT = IIDENTIFIED_OPERATION_COUNT + 0;
	/**
	 * ILink numbers its four features from 0: type, model object and artifact are references, and
	 * direction is an attribute.
	 */
	int ILINK = 13;
	int ILINK__TYPE = 0;
	int ILINK__MODEL_OBJECT = 1;
	int ILINK__ARTIFACT = 2;
	int ILINK__DIRECTION = 3;
	int ILINK_FEATURE_COUNT = 4;
	int ILINK_OPERATION_COUNT = 0;
	/**
	 * Link keeps ILink's ids 0 to 3 and puts its id at ILINK_FEATURE_COUNT + 0 = 4, following the
	 * same pattern as Artifact's id at 9.
	 */
	int LINK = 14;
	int LINK__TYPE = ILINK__TYPE;
	int LINK__MODEL_OBJECT = ILINK__MODEL_OBJECT;
	int LINK__ARTIFACT = ILINK__ARTIFACT;
	int LINK__DIRECTION = ILINK__DIRECTION;
	int LINK__ID = ILINK_FEATURE_COUNT + 0;
	int LINK_FEATURE_COUNT = ILINK_FEATURE_COUNT + 1;
	int LINK_OPERATION_COUNT = ILINK_OPERATION_COUNT + 0;
	/**
	 * Traceability adds seven features after INamed, at 2 through 8, for a count of 9. Only model
	 * uri is an attribute. Here configuration is a reference, whereas ArtifactRepository's
	 * configuration is an attribute.
	 */
	int TRACEABILITY = 15;
	int TRACEABILITY__ID = INAMED__ID;
	int TRACEABILITY__NAME = INAMED__NAME;
	int TRACEABILITY__DOMAINS = INAMED_FEATURE_COUNT + 0;
	int TRACEABILITY__REPOSITORIES = INAMED_FEATURE_COUNT + 1;
	int TRACEABILITY__MODEL_URI = INAMED_FEATURE_COUNT + 2;
	int TRACEABILITY__CONFIGURATION = INAMED_FEATURE_COUNT + 3;
	int TRACEABILITY__PENDING_PUBLICATION = INAMED_FEATURE_COUNT + 4;
	int TRACEABILITY__LATEST_SYNCHRONIZATION_POINT = INAMED_FEATURE_COUNT + 5;
	int TRACEABILITY__PUBLICATION_SETTINGS = INAMED_FEATURE_COUNT + 6;
	int TRACEABILITY_FEATURE_COUNT = INAMED_FEATURE_COUNT + 7;
	int TRACEABILITY_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * LinksByModelObjectId numbers from 0 with no chained layout: the key at 0 is an attribute,
	 * and the value at 1 is a reference.
	 */
	int LINKS_BY_MODEL_OBJECT_ID = 16;
	int LINKS_BY_MODEL_OBJECT_ID__KEY = 0;
	int LINKS_BY_MODEL_OBJECT_ID__VALUE = 1;
	int LINKS_BY_MODEL_OBJECT_ID_FEATURE_COUNT = 2;
	int LINKS_BY_MODEL_OBJECT_ID_OPERATION_COUNT = 0;
	/**
	 * TraceabilitySnapshot places links by model object id at 0 and uri prefixes at 2, which are
	 * references, and timestamp at 1, which is an attribute.
	 */
	int TRACEABILITY_SNAPSHOT = 18;
	int TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID = 0;
	int TRACEABILITY_SNAPSHOT__TIMESTAMP = 1;
	int TRACEABILITY_SNAPSHOT__URI_PREFIXES = 2;
	int TRACEABILITY_SNAPSHOT_FEATURE_COUNT = 3;
	int TRACEABILITY_SNAPSHOT_OPERATION_COUNT = 0;
	int IARTIFACT_CONTAINER = 19;
	int IARTIFACT_CONTAINER__OWNED_ARTIFACTS = 0;
	int IARTIFACT_CONTAINER_FEATURE_COUNT = 1;
	int IARTIFACT_CONTAINER_OPERATION_COUNT = 0;
	/**
	 * LinkSnapshot's three features are all attributes (artifact URL, direction and type name), so
	 * it stores plain values instead of references to artifacts or link types.
	 */
	int LINK_SNAPSHOT = 20;
	int LINK_SNAPSHOT__ARTIFACT_URL = 0;
	int LINK_SNAPSHOT__DIRECTION = 1;
	int LINK_SNAPSHOT__TYPE_NAME = 2;
	int LINK_SNAPSHOT_FEATURE_COUNT = 3;
	int LINK_SNAPSHOT_OPERATION_COUNT = 0;
	/**
	 * UriPrefix is a pair of attributes, key at 0 and value at 1, unlike LinksByModelObjectId,
	 * whose value is a reference.
	 */
	int URI_PREFIX = 21;
	int URI_PREFIX__KEY = 0;
	int URI_PREFIX__VALUE = 1;
	int URI_PREFIX_FEATURE_COUNT = 2;
	int URI_PREFIX_OPERATION_COUNT = 0;
	/**
	 * SynchronizationPoint and Publication both put a traceability snapshots reference at 2, after
	 * INamed. Publication adds job id at 3, so their counts are 3 and 4.
	 */
	int SYNCHRONIZATION_POINT = 22;
	int SYNCHRONIZATION_POINT__ID = INAMED__ID;
	int SYNCHRONIZATION_POINT__NAME = INAMED__NAME;
	int SYNCHRONIZATION_POINT__TRACEABILITY_SNAPSHOTS = INAMED_FEATURE_COUNT + 0;
	int SYNCHRONIZATION_POINT_FEATURE_COUNT = INAMED_FEATURE_COUNT + 1;
	int SYNCHRONIZATION_POINT_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	int PUBLICATION = 23;
	int PUBLICATION__ID = INAMED__ID;
	int PUBLICATION__NAME = INAMED__NAME;
	int PUBLICATION__TRACEABILITY_SNAPSHOTS = INAMED_FEATURE_COUNT + 0;
	int PUBLICATION__JOB_ID = INAMED_FEATURE_COUNT + 1;
	int PUBLICATION_FEATURE_COUNT = INAMED_FEATURE_COUNT + 2;
	int PUBLICATION_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * PublicationSettings chains from IIdentified, so its five own attributes sit at 1 through 5
	 * with no name slot, for a count of 6.
	 */
	int PUBLICATION_SETTINGS = 24;
	int PUBLICATION_SETTINGS__ID = IIDENTIFIED__ID;
	int PUBLICATION_SETTINGS__EXCLUDE_PREFIX = IIDENTIFIED_FEATURE_COUNT + 0;
	int PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS = IIDENTIFIED_FEATURE_COUNT + 1;
	int PUBLICATION_SETTINGS__REFRESH_DIAGRAMS = IIDENTIFIED_FEATURE_COUNT + 2;
	int PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER = IIDENTIFIED_FEATURE_COUNT + 3;
	int PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH = IIDENTIFIED_FEATURE_COUNT + 4;
	int PUBLICATION_SETTINGS_FEATURE_COUNT = IIDENTIFIED_FEATURE_COUNT + 5;
	int PUBLICATION_SETTINGS_OPERATION_COUNT = IIDENTIFIED_OPERATION_COUNT + 0;
	/**
	 * UrlPattern places pattern at 2 and replacement at 3 after INamed, for a count of 4; both are
	 * attributes.
	 */
	int URL_PATTERN = 25;
	int URL_PATTERN__ID = INAMED__ID;
	int URL_PATTERN__NAME = INAMED__NAME;
	int URL_PATTERN__PATTERN = INAMED_FEATURE_COUNT + 0;
	int URL_PATTERN__REPLACEMENT = INAMED_FEATURE_COUNT + 1;
	int URL_PATTERN_FEATURE_COUNT = INAMED_FEATURE_COUNT + 2;
	int URL_PATTERN_OPERATION_COUNT = INAMED_OPERATION_COUNT + 0;
	/**
	 * Ids 26 to 30 belong to data types: four enums and the Instant data type. They have no
	 * feature or operation constants because only classes carry features.
	 */
	int ARTIFACT_PROPERTY_TYPE = 26;
	int LINK_DIRECTION_CONSTRAINT = 27;
	int IMPACT_TYPE = 28;
	int LINK_DIRECTION = 29;
	int INSTANT = 30;

	/**
	 * A feature whose id is copied from another layout, such as Domain's name, is reached through
	 * that layout's getter, here getINamed_Name, not through a Domain-specific method.
	 */
	EClass getIIdentified();

	EAttribute getIIdentified_Id();

	EClass getINamed();

	EAttribute getINamed_Name();

	EClass getDomain();

	EAttribute getDomain_Uri();

	EAttribute getDomain_Prefix();

	EReference getDomain_OwnedArtifactTypes();

	EReference getDomain_OwnedLinkTypes();

	EClass getArtifactType();

	EReference getArtifactType_OwnedPropertyDefinitions();

	EAttribute getArtifactType_Uri();

	EClass getArtifactPropertyDef();

	EAttribute getArtifactPropertyDef_DefaultValue();

	EAttribute getArtifactPropertyDef_Informative();

	EAttribute getArtifactPropertyDef_Type();

	EClass getLinkType();

	EReference getLinkType_Inverse();

	EAttribute getLinkType_Impact();

	EReference getLinkType_ArtifactRange();

	EAttribute getLinkType_Uri();

	EClass getArtifactStore();

	EClass getArtifactRepository();

	EAttribute getArtifactRepository_Url();

	EAttribute getArtifactRepository_Configuration();

	EReference getArtifactRepository_LinkRanges();

	EReference getArtifactRepository_Store();

	EReference getArtifactRepository_Snapshots();

	EReference getArtifactRepository_UrlPatterns();

	EClass getLinkRange();

	EReference getLinkRange_LinkType();

	EAttribute getLinkRange_LocalRange();

	EReference getLinkRange_ArtifactRange();

	EAttribute getLinkRange_Impact();

	EAttribute getLinkRange_DirectionConstraint();

	EClass getArtifactPackage();

	EReference getArtifactPackage_SubPackages();

	EClass getIArtifact();

	EReference getIArtifact_Types();

	EAttribute getIArtifact_Title();

	EAttribute getIArtifact_Url();

	EAttribute getIArtifact_IconURL();

	EReference getIArtifact_OwnedProperties();

	EAttribute getIArtifact_Identifier();

	EAttribute getIArtifact_SourceURL();

	EClass getArtifact();

	EClass getArtifactProperty();

	EReference getArtifactProperty_Definition();

	EAttribute getArtifactProperty_Value();

	EClass getILink();

	EReference getILink_Type();

	EReference getILink_ModelObject();

	EReference getILink_Artifact();

	EAttribute getILink_Direction();

	EClass getLink();

	EClass getTraceability();

	EReference getTraceability_Domains();

	EReference getTraceability_Repositories();

	EAttribute getTraceability_ModelUri();

	EReference getTraceability_Configuration();

	EReference getTraceability_PendingPublication();

	EReference getTraceability_LatestSynchronizationPoint();

	EReference getTraceability_PublicationSettings();

	EClass getLinksByModelObjectId();

	EAttribute getLinksByModelObjectId_Key();

	EReference getLinksByModelObjectId_Value();

	EClass getILinkContainer();

	EReference getILinkContainer_OwnedLinks();

	EClass getTraceabilitySnapshot();

	EReference getTraceabilitySnapshot_LinksByModelObjectId();

	EAttribute getTraceabilitySnapshot_Timestamp();

	EReference getTraceabilitySnapshot_UriPrefixes();

	EClass getIArtifactContainer();

	EReference getIArtifactContainer_OwnedArtifacts();

	EClass getLinkSnapshot();

	EAttribute getLinkSnapshot_ArtifactURL();

	EAttribute getLinkSnapshot_Direction();

	EAttribute getLinkSnapshot_TypeName();

	EClass getUriPrefix();

	EAttribute getUriPrefix_Key();

	EAttribute getUriPrefix_Value();

	EClass getSynchronizationPoint();

	EReference getSynchronizationPoint_TraceabilitySnapshots();

	EClass getPublication();

	EAttribute getPublication_JobId();

	EClass getPublicationSettings();

	EAttribute getPublicationSettings_ExcludePrefix();

	EAttribute getPublicationSettings_PublishDiagrams();

	EAttribute getPublicationSettings_RefreshDiagrams();

	EAttribute getPublicationSettings_PublishSemanticBrowser();

	EAttribute getPublicationSettings_FilterDiagramsToPublish();

	EClass getUrlPattern();

	EAttribute getUrlPattern_Pattern();

	EAttribute getUrlPattern_Replacement();

	EEnum getArtifactPropertyType();

	EEnum getLinkDirectionConstraint();

	EEnum getImpactType();

	EEnum getLinkDirection();

	/**
	 * Instant is returned as an EDataType, not an EEnum or EClass, so its values are held as
	 * attribute values rather than as model objects.
	 */
	EDataType getInstant();

	/**
	 * Returns the factory that belongs to this package, which is used to create instances of the
	 * classes these meta-objects describe.
	 */
	TraceabilityFactory getTraceabilityFactory();

	/**
	 * Holds each meta-object as a constant so callers need not call the eINSTANCE getters
	 * repeatedly. The fields are filled from eINSTANCE when Literals is first initialized and do
	 * not change afterward. There is no entry for a feature reused from another layout, such as
	 * Domain's name; it is reached through INAMED__NAME.
	 */
	public interface Literals {
		/**
		 * Unlike the int ids above, these fields are not compile-time constants. Reading any of
		 * them initializes Literals and, through eINSTANCE, runs TraceabilityPackageImpl.init() if
		 * it has not already run.
		 */
		EClass IIDENTIFIED = TraceabilityPackage.eINSTANCE.getIIdentified();
		EAttribute IIDENTIFIED__ID = TraceabilityPackage.eINSTANCE.getIIdentified_Id();
		EClass INAMED = TraceabilityPackage.eINSTANCE.getINamed();
		EAttribute INAMED__NAME = TraceabilityPackage.eINSTANCE.getINamed_Name();
		EClass DOMAIN = TraceabilityPackage.eINSTANCE.getDomain();
		EAttribute DOMAIN__URI = TraceabilityPackage.eINSTANCE.getDomain_Uri();
		EAttribute DOMAIN__PREFIX = TraceabilityPackage.eINSTANCE.getDomain_Prefix();
		EReference DOMAIN__OWNED_ARTIFACT_TYPES = TraceabilityPackage.eINSTANCE.getDomain_OwnedArtifactTypes();
		EReference DOMAIN__OWNED_LINK_TYPES = TraceabilityPackage.eINSTANCE.getDomain_OwnedLinkTypes();
		EClass ARTIFACT_TYPE = TraceabilityPackage.eINSTANCE.getArtifactType();
		EReference ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS = TraceabilityPackage.eINSTANCE.getArtifactType_OwnedPropertyDefinitions();
		EAttribute ARTIFACT_TYPE__URI = TraceabilityPackage.eINSTANCE.getArtifactType_Uri();
		EClass ARTIFACT_PROPERTY_DEF = TraceabilityPackage.eINSTANCE.getArtifactPropertyDef();
		EAttribute ARTIFACT_PROPERTY_DEF__DEFAULT_VALUE = TraceabilityPackage.eINSTANCE.getArtifactPropertyDef_DefaultValue();
		EAttribute ARTIFACT_PROPERTY_DEF__INFORMATIVE = TraceabilityPackage.eINSTANCE.getArtifactPropertyDef_Informative();
		EAttribute ARTIFACT_PROPERTY_DEF__TYPE = TraceabilityPackage.eINSTANCE.getArtifactPropertyDef_Type();
		EClass LINK_TYPE = TraceabilityPackage.eINSTANCE.getLinkType();
		EReference LINK_TYPE__INVERSE = TraceabilityPackage.eINSTANCE.getLinkType_Inverse();
		EAttribute LINK_TYPE__IMPACT = TraceabilityPackage.eINSTANCE.getLinkType_Impact();
		EReference LINK_TYPE__ARTIFACT_RANGE = TraceabilityPackage.eINSTANCE.getLinkType_ArtifactRange();
		EAttribute LINK_TYPE__URI = TraceabilityPackage.eINSTANCE.getLinkType_Uri();
		EClass ARTIFACT_STORE = TraceabilityPackage.eINSTANCE.getArtifactStore();
		EClass ARTIFACT_REPOSITORY = TraceabilityPackage.eINSTANCE.getArtifactRepository();
		EAttribute ARTIFACT_REPOSITORY__URL = TraceabilityPackage.eINSTANCE.getArtifactRepository_Url();
		EAttribute ARTIFACT_REPOSITORY__CONFIGURATION = TraceabilityPackage.eINSTANCE.getArtifactRepository_Configuration();
		EReference ARTIFACT_REPOSITORY__LINK_RANGES = TraceabilityPackage.eINSTANCE.getArtifactRepository_LinkRanges();
		EReference ARTIFACT_REPOSITORY__STORE = TraceabilityPackage.eINSTANCE.getArtifactRepository_Store();
		EReference ARTIFACT_REPOSITORY__SNAPSHOTS = TraceabilityPackage.eINSTANCE.getArtifactRepository_Snapshots();
		EReference ARTIFACT_REPOSITORY__URL_PATTERNS = TraceabilityPackage.eINSTANCE.getArtifactRepository_UrlPatterns();
		EClass LINK_RANGE = TraceabilityPackage.eINSTANCE.getLinkRange();
		EReference LINK_RANGE__LINK_TYPE = TraceabilityPackage.eINSTANCE.getLinkRange_LinkType();
		EAttribute LINK_RANGE__LOCAL_RANGE = TraceabilityPackage.eINSTANCE.getLinkRange_LocalRange();
		EReference LINK_RANGE__ARTIFACT_RANGE = TraceabilityPackage.eINSTANCE.getLinkRange_ArtifactRange();
		EAttribute LINK_RANGE__IMPACT = TraceabilityPackage.eINSTANCE.getLinkRange_Impact();
		EAttribute LINK_RANGE__DIRECTION_CONSTRAINT = TraceabilityPackage.eINSTANCE.getLinkRange_DirectionConstraint();
		EClass ARTIFACT_PACKAGE = TraceabilityPackage.eINSTANCE.getArtifactPackage();
		EReference ARTIFACT_PACKAGE__SUB_PACKAGES = TraceabilityPackage.eINSTANCE.getArtifactPackage_SubPackages();
		EClass IARTIFACT = TraceabilityPackage.eINSTANCE.getIArtifact();
		EReference IARTIFACT__TYPES = TraceabilityPackage.eINSTANCE.getIArtifact_Types();
		EAttribute IARTIFACT__TITLE = TraceabilityPackage.eINSTANCE.getIArtifact_Title();
		EAttribute IARTIFACT__URL = TraceabilityPackage.eINSTANCE.getIArtifact_Url();
		EAttribute IARTIFACT__ICON_URL = TraceabilityPackage.eINSTANCE.getIArtifact_IconURL();
		EReference IARTIFACT__OWNED_PROPERTIES = TraceabilityPackage.eINSTANCE.getIArtifact_OwnedProperties();
		EAttribute IARTIFACT__IDENTIFIER = TraceabilityPackage.eINSTANCE.getIArtifact_Identifier();
		EAttribute IARTIFACT__SOURCE_URL = TraceabilityPackage.eINSTANCE.getIArtifact_SourceURL();
		EClass ARTIFACT = TraceabilityPackage.eINSTANCE.getArtifact();
		EClass ARTIFACT_PROPERTY = TraceabilityPackage.eINSTANCE.getArtifactProperty();
		EReference ARTIFACT_PROPERTY__DEFINITION = TraceabilityPackage.eINSTANCE.getArtifactProperty_Definition();
		EAttribute ARTIFACT_PROPERTY__VALUE = TraceabilityPackage.eINSTANCE.getArtifactProperty_Value();
		EClass ILINK = TraceabilityPackage.eINSTANCE.getILink();
		EReference ILINK__TYPE = TraceabilityPackage.eINSTANCE.getILink_Type();
		EReference ILINK__MODEL_OBJECT = TraceabilityPackage.eINSTANCE.getILink_ModelObject();
		EReference ILINK__ARTIFACT = TraceabilityPackage.eINSTANCE.getILink_Artifact();
		EAttribute ILINK__DIRECTION = TraceabilityPackage.eINSTANCE.getILink_Direction();
		EClass LINK = TraceabilityPackage.eINSTANCE.getLink();
		EClass TRACEABILITY = TraceabilityPackage.eINSTANCE.getTraceability();
		EReference TRACEABILITY__DOMAINS = TraceabilityPackage.eINSTANCE.getTraceability_Domains();
		EReference TRACEABILITY__REPOSITORIES = TraceabilityPackage.eINSTANCE.getTraceability_Repositories();
		EAttribute TRACEABILITY__MODEL_URI = TraceabilityPackage.eINSTANCE.getTraceability_ModelUri();
		EReference TRACEABILITY__CONFIGURATION = TraceabilityPackage.eINSTANCE.getTraceability_Configuration();
		EReference TRACEABILITY__PENDING_PUBLICATION = TraceabilityPackage.eINSTANCE.getTraceability_PendingPublication();
		EReference TRACEABILITY__LATEST_SYNCHRONIZATION_POINT = TraceabilityPackage.eINSTANCE.getTraceability_LatestSynchronizationPoint();
		EReference TRACEABILITY__PUBLICATION_SETTINGS = TraceabilityPackage.eINSTANCE.getTraceability_PublicationSettings();
		EClass LINKS_BY_MODEL_OBJECT_ID = TraceabilityPackage.eINSTANCE.getLinksByModelObjectId();
		EAttribute LINKS_BY_MODEL_OBJECT_ID__KEY = TraceabilityPackage.eINSTANCE.getLinksByModelObjectId_Key();
		EReference LINKS_BY_MODEL_OBJECT_ID__VALUE = TraceabilityPackage.eINSTANCE.getLinksByModelObjectId_Value();
		EClass ILINK_CONTAINER = TraceabilityPackage.eINSTANCE.getILinkContainer();
		EReference ILINK_CONTAINER__OWNED_LINKS = TraceabilityPackage.eINSTANCE.getILinkContainer_OwnedLinks();
		EClass TRACEABILITY_SNAPSHOT = TraceabilityPackage.eINSTANCE.getTraceabilitySnapshot();
		EReference TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID = TraceabilityPackage.eINSTANCE.getTraceabilitySnapshot_LinksByModelObjectId();
		EAttribute TRACEABILITY_SNAPSHOT__TIMESTAMP = TraceabilityPackage.eINSTANCE.getTraceabilitySnapshot_Timestamp();
		EReference TRACEABILITY_SNAPSHOT__URI_PREFIXES = TraceabilityPackage.eINSTANCE.getTraceabilitySnapshot_UriPrefixes();
		EClass IARTIFACT_CONTAINER = TraceabilityPackage.eINSTANCE.getIArtifactContainer();
		EReference IARTIFACT_CONTAINER__OWNED_ARTIFACTS = TraceabilityPackage.eINSTANCE.getIArtifactContainer_OwnedArtifacts();
		EClass LINK_SNAPSHOT = TraceabilityPackage.eINSTANCE.getLinkSnapshot();
		EAttribute LINK_SNAPSHOT__ARTIFACT_URL = TraceabilityPackage.eINSTANCE.getLinkSnapshot_ArtifactURL();
		EAttribute LINK_SNAPSHOT__DIRECTION = TraceabilityPackage.eINSTANCE.getLinkSnapshot_Direction();
		EAttribute LINK_SNAPSHOT__TYPE_NAME = TraceabilityPackage.eINSTANCE.getLinkSnapshot_TypeName();
		EClass URI_PREFIX = TraceabilityPackage.eINSTANCE.getUriPrefix();
		EAttribute URI_PREFIX__KEY = TraceabilityPackage.eINSTANCE.getUriPrefix_Key();
		EAttribute URI_PREFIX__VALUE = TraceabilityPackage.eINSTANCE.getUriPrefix_Value();
		EClass SYNCHRONIZATION_POINT = TraceabilityPackage.eINSTANCE.getSynchronizationPoint();
		EReference SYNCHRONIZATION_POINT__TRACEABILITY_SNAPSHOTS = TraceabilityPackage.eINSTANCE.getSynchronizationPoint_TraceabilitySnapshots();
		EClass PUBLICATION = TraceabilityPackage.eINSTANCE.getPublication();
		EAttribute PUBLICATION__JOB_ID = TraceabilityPackage.eINSTANCE.getPublication_JobId();
		EClass PUBLICATION_SETTINGS = TraceabilityPackage.eINSTANCE.getPublicationSettings();
		EAttribute PUBLICATION_SETTINGS__EXCLUDE_PREFIX = TraceabilityPackage.eINSTANCE.getPublicationSettings_ExcludePrefix();
		EAttribute PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS = TraceabilityPackage.eINSTANCE.getPublicationSettings_PublishDiagrams();
		EAttribute PUBLICATION_SETTINGS__REFRESH_DIAGRAMS = TraceabilityPackage.eINSTANCE.getPublicationSettings_RefreshDiagrams();
		EAttribute PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER = TraceabilityPackage.eINSTANCE.getPublicationSettings_PublishSemanticBrowser();
		EAttribute PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH = TraceabilityPackage.eINSTANCE.getPublicationSettings_FilterDiagramsToPublish();
		EClass URL_PATTERN = TraceabilityPackage.eINSTANCE.getUrlPattern();
		EAttribute URL_PATTERN__PATTERN = TraceabilityPackage.eINSTANCE.getUrlPattern_Pattern();
		EAttribute URL_PATTERN__REPLACEMENT = TraceabilityPackage.eINSTANCE.getUrlPattern_Replacement();
		EEnum ARTIFACT_PROPERTY_TYPE = TraceabilityPackage.eINSTANCE.getArtifactPropertyType();
		EEnum LINK_DIRECTION_CONSTRAINT = TraceabilityPackage.eINSTANCE.getLinkDirectionConstraint();
		EEnum IMPACT_TYPE = TraceabilityPackage.eINSTANCE.getImpactType();
		EEnum LINK_DIRECTION = TraceabilityPackage.eINSTANCE.getLinkDirection();
		EDataType INSTANT = TraceabilityPackage.eINSTANCE.getInstant();
	}

}
