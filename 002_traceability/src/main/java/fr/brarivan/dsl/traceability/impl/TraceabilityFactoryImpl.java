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
import java.util.UUID;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TraceabilityFactoryImpl extends EFactoryImpl implements TraceabilityFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static TraceabilityFactory init() {
		try {
			TraceabilityFactory theTraceabilityFactory = (TraceabilityFactory) EPackage.Registry.INSTANCE
					.getEFactory(TraceabilityPackage.eNS_URI);
			if (theTraceabilityFactory != null) {
				return theTraceabilityFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TraceabilityFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public TraceabilityFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case TraceabilityPackage.DOMAIN:
				return createDomain();
			case TraceabilityPackage.ARTIFACT_TYPE:
				return createArtifactType();
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF:
				return createArtifactPropertyDef();
			case TraceabilityPackage.LINK_TYPE:
				return createLinkType();
			case TraceabilityPackage.ARTIFACT_STORE:
				return createArtifactStore();
			case TraceabilityPackage.ARTIFACT_REPOSITORY:
				return createArtifactRepository();
			case TraceabilityPackage.LINK_RANGE:
				return createLinkRange();
			case TraceabilityPackage.ARTIFACT_PACKAGE:
				return createArtifactPackage();
			case TraceabilityPackage.ARTIFACT:
				return createArtifact();
			case TraceabilityPackage.ARTIFACT_PROPERTY:
				return createArtifactProperty();
			case TraceabilityPackage.LINK:
				return createLink();
			case TraceabilityPackage.TRACEABILITY:
				return createTraceability();
			case TraceabilityPackage.LINKS_BY_MODEL_OBJECT_ID:
				return createLinksByModelObjectId();
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT:
				return createTraceabilitySnapshot();
			case TraceabilityPackage.LINK_SNAPSHOT:
				return createLinkSnapshot();
			case TraceabilityPackage.URI_PREFIX:
				return createUriPrefix();
			case TraceabilityPackage.SYNCHRONIZATION_POINT:
				return createSynchronizationPoint();
			case TraceabilityPackage.PUBLICATION:
				return createPublication();
			case TraceabilityPackage.PUBLICATION_SETTINGS:
				return createPublicationSettings();
			case TraceabilityPackage.URL_PATTERN:
				return createUrlPattern();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case TraceabilityPackage.ARTIFACT_PROPERTY_TYPE:
				return createArtifactPropertyTypeFromString(eDataType, initialValue);
			case TraceabilityPackage.LINK_DIRECTION_CONSTRAINT:
				return createLinkDirectionConstraintFromString(eDataType, initialValue);
			case TraceabilityPackage.IMPACT_TYPE:
				return createImpactTypeFromString(eDataType, initialValue);
			case TraceabilityPackage.LINK_DIRECTION:
				return createLinkDirectionFromString(eDataType, initialValue);
			case TraceabilityPackage.INSTANT:
				return createInstantFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException(
						"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case TraceabilityPackage.ARTIFACT_PROPERTY_TYPE:
				return convertArtifactPropertyTypeToString(eDataType, instanceValue);
			case TraceabilityPackage.LINK_DIRECTION_CONSTRAINT:
				return convertLinkDirectionConstraintToString(eDataType, instanceValue);
			case TraceabilityPackage.IMPACT_TYPE:
				return convertImpactTypeToString(eDataType, instanceValue);
			case TraceabilityPackage.LINK_DIRECTION:
				return convertLinkDirectionToString(eDataType, instanceValue);
			case TraceabilityPackage.INSTANT:
				return convertInstantToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException(
						"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Domain createDomain() {
		DomainImpl domain = new DomainImpl();
		domain.setId(UUID.randomUUID().toString());
		return domain;
	}

	@Override
	public ArtifactType createArtifactType() {
		ArtifactTypeImpl artifactType = new ArtifactTypeImpl();
		artifactType.setId(UUID.randomUUID().toString());
		return artifactType;
	}

	@Override
	public ArtifactPropertyDef createArtifactPropertyDef() {
		ArtifactPropertyDefImpl artifactPropertyDef = new ArtifactPropertyDefImpl();
		artifactPropertyDef.setId(UUID.randomUUID().toString());
		return artifactPropertyDef;
	}

	@Override
	public LinkType createLinkType() {
		LinkTypeImpl linkType = new LinkTypeImpl();
		linkType.setId(UUID.randomUUID().toString());
		return linkType;
	}

	@Override
	public ArtifactStore createArtifactStore() {
		ArtifactStoreImpl artifactStore = new ArtifactStoreImpl();
		artifactStore.setId(UUID.randomUUID().toString());
		return artifactStore;
	}

	@Override
	public ArtifactRepository createArtifactRepository() {
		ArtifactRepositoryImpl artifactRepository = new ArtifactRepositoryImpl();
		artifactRepository.setId(UUID.randomUUID().toString());
		return artifactRepository;
	}

	@Override
	public LinkRange createLinkRange() {
		LinkRangeImpl linkRange = new LinkRangeImpl();
		linkRange.setId(UUID.randomUUID().toString());
		linkRange.setDirectionConstraint(LinkDirectionConstraint.MODEL_TO_ARTIFACT);
		return linkRange;
	}

	@Override
	public ArtifactPackage createArtifactPackage() {
		ArtifactPackageImpl artifactPackage = new ArtifactPackageImpl();
		artifactPackage.setId(UUID.randomUUID().toString());
		return artifactPackage;
	}

	@Override
	public Artifact createArtifact() {
		ArtifactImpl artifact = new ArtifactImpl();
		artifact.setId(UUID.randomUUID().toString());
		return artifact;
	}

	@Override
	public ArtifactProperty createArtifactProperty() {
		ArtifactPropertyImpl artifactProperty = new ArtifactPropertyImpl();
		artifactProperty.setId(UUID.randomUUID().toString());
		return artifactProperty;
	}

	@Override
	public Link createLink() {
		LinkImpl link = new LinkImpl();
		link.setId(UUID.randomUUID().toString());
		return link;
	}

	@Override
	public Traceability createTraceability() {
		TraceabilityImpl traceability = new TraceabilityImpl();
		traceability.setId(UUID.randomUUID().toString());
		return traceability;
	}

	@Override
	public LinksByModelObjectId createLinksByModelObjectId() {
		LinksByModelObjectIdImpl linksByModelObjectId = new LinksByModelObjectIdImpl();
		return linksByModelObjectId;
	}

	@Override
	public TraceabilitySnapshot createTraceabilitySnapshot() {
		TraceabilitySnapshotImpl traceabilitySnapshot = new TraceabilitySnapshotImpl();
		return traceabilitySnapshot;
	}

	@Override
	public LinkSnapshot createLinkSnapshot() {
		LinkSnapshotImpl linkSnapshot = new LinkSnapshotImpl();
		return linkSnapshot;
	}

	@Override
	public UriPrefix createUriPrefix() {
		UriPrefixImpl uriPrefix = new UriPrefixImpl();
		return uriPrefix;
	}

	@Override
	public SynchronizationPoint createSynchronizationPoint() {
		SynchronizationPointImpl synchronizationPoint = new SynchronizationPointImpl();
		synchronizationPoint.setId(UUID.randomUUID().toString());
		return synchronizationPoint;
	}

	@Override
	public Publication createPublication() {
		PublicationImpl publication = new PublicationImpl();
		publication.setId(UUID.randomUUID().toString());
		return publication;
	}

	@Override
	public PublicationSettings createPublicationSettings() {
		PublicationSettingsImpl publicationSettings = new PublicationSettingsImpl();
		publicationSettings.setId(UUID.randomUUID().toString());
		return publicationSettings;
	}

	@Override
	public UrlPattern createUrlPattern() {
		UrlPatternImpl urlPattern = new UrlPatternImpl();
		urlPattern.setId(UUID.randomUUID().toString());
		return urlPattern;
	}

	public ArtifactPropertyType createArtifactPropertyTypeFromString(EDataType eDataType, String initialValue) {
		ArtifactPropertyType result = ArtifactPropertyType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException(
					"The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertArtifactPropertyTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public LinkDirectionConstraint createLinkDirectionConstraintFromString(EDataType eDataType, String initialValue) {
		LinkDirectionConstraint result = LinkDirectionConstraint.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException(
					"The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertLinkDirectionConstraintToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public LinkDirection createLinkDirectionFromString(EDataType eDataType, String initialValue) {
		LinkDirection result = LinkDirection.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException(
					"The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertLinkDirectionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ImpactType createImpactTypeFromString(EDataType eDataType, String initialValue) {
		ImpactType result = ImpactType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException(
					"The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertImpactTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Instant createInstantFromString(EDataType eDataType, String initialValue) {
		return Instant.parse(initialValue);
	}

	public String convertInstantToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	@Override
	public TraceabilityPackage getTraceabilityPackage() {
		return (TraceabilityPackage) getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static TraceabilityPackage getPackage() {
		return TraceabilityPackage.eINSTANCE;
	}

} //TraceabilityFactoryImpl
