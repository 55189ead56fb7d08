/*
 * Creates model objects and converts data values for the traceability package, choosing the work
 * by classifier ID. init returns the factory registered for the package namespace URI, or builds a
 * new one. create maps class IDs to creation methods, most of which stamp a new random UUID as the
 * object's id. createFromString and convertToString map data type IDs 26 to 30 to parse and format
 * helpers: four for enumerations and one for Instant. Every ID without a case makes the dispatcher
 * throw IllegalArgumentException.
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

public class TraceabilityFactoryImpl extends EFactoryImpl implements TraceabilityFactory {
    /**
     * Creates the default factory implementation.
     */
    public static TraceabilityFactory init() {
        try {
            // Looking up the registry by namespace URI lets callers share a factory that is
            // already registered instead of creating a second one.
            TraceabilityFactory theTraceabilityFactory = (TraceabilityFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.brarivan.fr/dsl/traceability");
            if (theTraceabilityFactory != null) {
                return theTraceabilityFactory;
            }
        } catch (Exception exception) {
            // A failed lookup, such as a ClassCastException when the registered factory has
            // another type, is logged rather than thrown, and control falls through to a new
            // instance.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached both when nothing is registered and after a logged failure.
        return new TraceabilityFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public TraceabilityFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Case numbers must match the classifier IDs the package assigns; IDs with no case here,
        // such as 0, 1, 10, 13, 17 and 19, reach the default branch.
        switch (eClass.getClassifierID()) {
            case 2: return createDomain();
            case 3: return createArtifactType();
            case 4: return createArtifactPropertyDef();
            case 5: return createLinkType();
            case 6: return createArtifactStore();
            case 7: return createArtifactRepository();
            case 8: return createLinkRange();
            case 9: return createArtifactPackage();
            case 11: return createArtifact();
            case 12: return createArtifactProperty();
            case 14: return createLink();
            case 15: return createTraceability();
            case 16: return createLinksByModelObjectId();
            case 18: return createTraceabilitySnapshot();
            case 20: return createLinkSnapshot();
            case 21: return createUriPrefix();
            case 22: return createSynchronizationPoint();
            case 23: return createPublication();
            case 24: return createPublicationSettings();
            case 25: return createUrlPattern();
            default:
                // The message names the class, e.g. "The class 'X' is not a valid classifier" for
                // a classifier X with an unmapped ID.
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        // Only data type IDs 26 to 30 are parsed here; the same numbering must be kept in
        // convertToString so text round-trips through matching helpers.
        switch (eDataType.getClassifierID()) {
            case 26:
                return createArtifactPropertyTypeFromString(eDataType, initialValue);
            case 27:
                return createLinkDirectionConstraintFromString(eDataType, initialValue);
            case 28:
                return createImpactTypeFromString(eDataType, initialValue);
            case 29:
                return createLinkDirectionFromString(eDataType, initialValue);
            case 30:
                return createInstantFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        // Mirrors createFromString case by case, so each data type is formatted by the helper
        // whose output its parser accepts.
        switch (eDataType.getClassifierID()) {
            case 26:
                return convertArtifactPropertyTypeToString(eDataType, instanceValue);
            case 27:
                return convertLinkDirectionConstraintToString(eDataType, instanceValue);
            case 28:
                return convertImpactTypeToString(eDataType, instanceValue);
            case 29:
                return convertLinkDirectionToString(eDataType, instanceValue);
            case 30:
                return convertInstantToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public Domain createDomain() {
        DomainImpl domain = new DomainImpl();
                // Every call draws a new random type-4 UUID string of 36 characters, so objects
                // made here get different ids without any shared counter.
                domain.setId(UUID.randomUUID().toString());
        return domain;
    }

    public ArtifactType createArtifactType() {
        ArtifactTypeImpl artifactType = new ArtifactTypeImpl();
                artifactType.setId(UUID.randomUUID().toString());
        return artifactType;
    }

    public ArtifactPropertyDef createArtifactPropertyDef() {
        ArtifactPropertyDefImpl artifactPropertyDef = new ArtifactPropertyDefImpl();
                artifactPropertyDef.setId(UUID.randomUUID().toString());
        return artifactPropertyDef;
    }

    public LinkType createLinkType() {
        LinkTypeImpl linkType = new LinkTypeImpl();
                linkType.setId(UUID.randomUUID().toString());
        return linkType;
    }

    public ArtifactStore createArtifactStore() {
        ArtifactStoreImpl artifactStore = new ArtifactStoreImpl();
                artifactStore.setId(UUID.randomUUID().toString());
        return artifactStore;
    }

    public ArtifactRepository createArtifactRepository() {
        ArtifactRepositoryImpl artifactRepository = new ArtifactRepositoryImpl();
                artifactRepository.setId(UUID.randomUUID().toString());
        return artifactRepository;
    }

    public LinkRange createLinkRange() {
        LinkRangeImpl linkRange = new LinkRangeImpl();
                linkRange.setId(UUID.randomUUID().toString());
        return linkRange;
    }

    public ArtifactPackage createArtifactPackage() {
        ArtifactPackageImpl artifactPackage = new ArtifactPackageImpl();
                artifactPackage.setId(UUID.randomUUID().toString());
        return artifactPackage;
    }

    public Artifact createArtifact() {
        ArtifactImpl artifact = new ArtifactImpl();
                artifact.setId(UUID.randomUUID().toString());
        return artifact;
    }

    public ArtifactProperty createArtifactProperty() {
        ArtifactPropertyImpl artifactProperty = new ArtifactPropertyImpl();
                artifactProperty.setId(UUID.randomUUID().toString());
        return artifactProperty;
    }

    public Link createLink() {
        LinkImpl link = new LinkImpl();
                link.setId(UUID.randomUUID().toString());
        return link;
    }

    public Traceability createTraceability() {
        TraceabilityImpl traceability = new TraceabilityImpl();
                traceability.setId(UUID.randomUUID().toString());
        return traceability;
    }

    public LinksByModelObjectId createLinksByModelObjectId() {
        LinksByModelObjectIdImpl linksByModelObjectId = new LinksByModelObjectIdImpl();
        // Unlike most create methods, no id is stamped here.
        return linksByModelObjectId;
    }

    public TraceabilitySnapshot createTraceabilitySnapshot() {
        TraceabilitySnapshotImpl traceabilitySnapshot = new TraceabilitySnapshotImpl();
        // No id is assigned to snapshots by this factory.
        return traceabilitySnapshot;
    }

    public LinkSnapshot createLinkSnapshot() {
        LinkSnapshotImpl linkSnapshot = new LinkSnapshotImpl();
        // No id is assigned to link snapshots by this factory.
        return linkSnapshot;
    }

    public UriPrefix createUriPrefix() {
        UriPrefixImpl uriPrefix = new UriPrefixImpl();
        // No id is assigned to URI prefixes by this factory.
        return uriPrefix;
    }

    public SynchronizationPoint createSynchronizationPoint() {
        SynchronizationPointImpl synchronizationPoint = new SynchronizationPointImpl();
                // Only the id is set; the name stays at its default until a caller sets it.
                synchronizationPoint.setId(UUID.randomUUID().toString());
        return synchronizationPoint;
    }

    public Publication createPublication() {
        PublicationImpl publication = new PublicationImpl();
                publication.setId(UUID.randomUUID().toString());
        return publication;
    }

    public PublicationSettings createPublicationSettings() {
        PublicationSettingsImpl publicationSettings = new PublicationSettingsImpl();
                // Because the id default is null, the fresh UUID makes eIsSet(0) true on every
                // object returned here, while the other five settings still match their defaults.
                publicationSettings.setId(UUID.randomUUID().toString());
        return publicationSettings;
    }

    public UrlPattern createUrlPattern() {
        UrlPatternImpl urlPattern = new UrlPatternImpl();
                urlPattern.setId(UUID.randomUUID().toString());
        return urlPattern;
    }

    public ArtifactPropertyType createArtifactPropertyTypeFromString(EDataType eDataType, String initialValue) {
        // get returns null for text that matches no literal; that null is turned into an
        // IllegalArgumentException naming both the value and the data type, e.g. "The value 'foo'
        // is not a valid enumerator of ...".
        ArtifactPropertyType result = ArtifactPropertyType.get(initialValue);
                    if (result == null) {
                        throw new IllegalArgumentException(
                            "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName()
                                + "'");
                    }
                    return result;
                }

    public String convertArtifactPropertyTypeToString(EDataType eDataType, Object instanceValue) {
        // A null value stays null; otherwise the enumerator's own toString supplies the text.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public LinkDirectionConstraint createLinkDirectionConstraintFromString(EDataType eDataType, String initialValue) {
        // Same lookup-or-throw pattern as the property type parser, with the same message form for
        // unknown text.
        LinkDirectionConstraint result = LinkDirectionConstraint.get(initialValue);
                    if (result == null) {
                        throw new IllegalArgumentException(
                            "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName()
                                + "'");
                    }
                    return result;
                }

    public String convertLinkDirectionConstraintToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public ImpactType createImpactTypeFromString(EDataType eDataType, String initialValue) {
        // Unknown text raises IllegalArgumentException rather than returning null.
        ImpactType result = ImpactType.get(initialValue);
                    if (result == null) {
                        throw new IllegalArgumentException(
                            "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName()
                                + "'");
                    }
                    return result;
                }

    public String convertImpactTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public LinkDirection createLinkDirectionFromString(EDataType eDataType, String initialValue) {
        // Unknown text raises IllegalArgumentException naming the value and the data type.
        LinkDirection result = LinkDirection.get(initialValue);
                    if (result == null) {
                        throw new IllegalArgumentException(
                            "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName()
                                + "'");
                    }
                    return result;
                }

    public String convertLinkDirectionToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public Instant createInstantFromString(EDataType eDataType, String initialValue) {
        // Instant.parse accepts ISO-8601 instant text; malformed text throws
        // DateTimeParseException and null throws NullPointerException, and neither is caught here.
        return Instant.parse(initialValue);
    }

    public String convertInstantToString(EDataType eDataType, Object instanceValue) {
        // Formatting is delegated to EFactoryImpl's generic conversion rather than to a dedicated
        // Instant formatter.
        return super.convertToString(eDataType, instanceValue);
    }

    public TraceabilityPackage getTraceabilityPackage() {
        // Casts the package this factory is attached to, so the result depends on the package
        // having been set on the factory.
        return (TraceabilityPackage)getEPackage();
    }

    @Deprecated
    public static TraceabilityPackage getPackage() {
        return TraceabilityPackage.eINSTANCE;
    }

} //TraceabilityFactoryImpl
