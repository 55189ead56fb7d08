package fr.brarivan.dsl.traceability;

import fr.brarivan.dsl.traceability.impl.TraceabilityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 *
 */
public interface TraceabilityFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 */
	TraceabilityFactory eINSTANCE = TraceabilityFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Domain</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Domain</em>'.
	 */
	Domain createDomain();

	/**
	 * Returns a new object of class '<em>Artifact Type</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact Type</em>'.
	 */
	ArtifactType createArtifactType();

	/**
	 * Returns a new object of class '<em>Artifact Property Def</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact Property Def</em>'.
	 */
	ArtifactPropertyDef createArtifactPropertyDef();

	/**
	 * Returns a new object of class '<em>Link Type</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Link Type</em>'.
	 */
	LinkType createLinkType();

	/**
	 * Returns a new object of class '<em>Artifact Store</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact Store</em>'.
	 */
	ArtifactStore createArtifactStore();

	/**
	 * Returns a new object of class '<em>Repository</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Repository</em>'.
	 */
	ArtifactRepository createArtifactRepository();

	/**
	 * Returns a new object of class '<em>Linking Range</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Linking Range</em>'.
	 */
	LinkRange createLinkRange();

	/**
	 * Returns a new object of class '<em>Artifact Package</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact Package</em>'.
	 */
	ArtifactPackage createArtifactPackage();

	/**
	 * Returns a new object of class '<em>Artifact</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact</em>'.
	 */
	Artifact createArtifact();

	/**
	 * Returns a new object of class '<em>Artifact Property</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Artifact Property</em>'.
	 */
	ArtifactProperty createArtifactProperty();

	/**
	 * Returns a new object of class '<em>Link</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Link</em>'.
	 */
	Link createLink();

	/**
	 * Returns a new object of class '<em>Traceability</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Traceability</em>'.
	 */
	Traceability createTraceability();

	/**
	 * Returns a new object of class '<em>Links By Model Object Id</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Links By Model Object Id</em>'.
	 */
	LinksByModelObjectId createLinksByModelObjectId();

	/**
	 * Returns a new object of class '<em>Traceability Snapshot</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Traceability Snapshot</em>'.
	 */
	TraceabilitySnapshot createTraceabilitySnapshot();

	/**
	 * Returns a new object of class '<em>Link Snapshot</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Link Snapshot</em>'.
	 */
	LinkSnapshot createLinkSnapshot();

	/**
	 * Returns a new object of class '<em>Uri Prefix</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Uri Prefix</em>'.
	 */
	UriPrefix createUriPrefix();

	/**
	 * Returns a new object of class '<em>Synchronization Point</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Synchronization Point</em>'.
	 */
	SynchronizationPoint createSynchronizationPoint();

	/**
	 * Returns a new object of class '<em>Publication</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Publication</em>'.
	 */
	Publication createPublication();

	/**
	 * Returns a new object of class '<em>Publication Settings</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Publication Settings</em>'.
	 */
	PublicationSettings createPublicationSettings();

	/**
	 * Returns a new object of class '<em>Url Pattern</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Url Pattern</em>'.
	 */
	UrlPattern createUrlPattern();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the package supported by this factory.
	 */
	TraceabilityPackage getTraceabilityPackage();

} // TraceabilityFactory
