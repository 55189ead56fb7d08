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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see fr.brarivan.dsl.traceability.TraceabilityPackage
 * @generated
 */
public class TraceabilitySwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static TraceabilityPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TraceabilitySwitch() {
		if (modelPackage == null) {
			modelPackage = TraceabilityPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				IIdentified iIdentified = (IIdentified)theEObject;
				T result = caseIIdentified(iIdentified);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				INamed iNamed = (INamed)theEObject;
				T result = caseINamed(iNamed);
				if (result == null) result = caseIIdentified(iNamed);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				Domain domain = (Domain)theEObject;
				T result = caseDomain(domain);
				if (result == null) result = caseINamed(domain);
				if (result == null) result = caseIIdentified(domain);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ArtifactType artifactType = (ArtifactType)theEObject;
				T result = caseArtifactType(artifactType);
				if (result == null) result = caseINamed(artifactType);
				if (result == null) result = caseIIdentified(artifactType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ArtifactPropertyDef artifactPropertyDef = (ArtifactPropertyDef)theEObject;
				T result = caseArtifactPropertyDef(artifactPropertyDef);
				if (result == null) result = caseINamed(artifactPropertyDef);
				if (result == null) result = caseIIdentified(artifactPropertyDef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				LinkType linkType = (LinkType)theEObject;
				T result = caseLinkType(linkType);
				if (result == null) result = caseINamed(linkType);
				if (result == null) result = caseIIdentified(linkType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ArtifactStore artifactStore = (ArtifactStore)theEObject;
				T result = caseArtifactStore(artifactStore);
				if (result == null) result = caseArtifactPackage(artifactStore);
				if (result == null) result = caseINamed(artifactStore);
				if (result == null) result = caseIArtifactContainer(artifactStore);
				if (result == null) result = caseIIdentified(artifactStore);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ArtifactRepository artifactRepository = (ArtifactRepository)theEObject;
				T result = caseArtifactRepository(artifactRepository);
				if (result == null) result = caseINamed(artifactRepository);
				if (result == null) result = caseIIdentified(artifactRepository);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				LinkRange linkRange = (LinkRange)theEObject;
				T result = caseLinkRange(linkRange);
				if (result == null) result = caseINamed(linkRange);
				if (result == null) result = caseIIdentified(linkRange);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				ArtifactPackage artifactPackage = (ArtifactPackage)theEObject;
				T result = caseArtifactPackage(artifactPackage);
				if (result == null) result = caseINamed(artifactPackage);
				if (result == null) result = caseIArtifactContainer(artifactPackage);
				if (result == null) result = caseIIdentified(artifactPackage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				IArtifact iArtifact = (IArtifact)theEObject;
				T result = caseIArtifact(iArtifact);
				if (result == null) result = caseILinkContainer(iArtifact);
				if (result == null) result = caseIArtifactContainer(iArtifact);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				Artifact artifact = (Artifact)theEObject;
				T result = caseArtifact(artifact);
				if (result == null) result = caseIArtifact(artifact);
				if (result == null) result = caseIIdentified(artifact);
				if (result == null) result = caseILinkContainer(artifact);
				if (result == null) result = caseIArtifactContainer(artifact);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				ArtifactProperty artifactProperty = (ArtifactProperty)theEObject;
				T result = caseArtifactProperty(artifactProperty);
				if (result == null) result = caseIIdentified(artifactProperty);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				ILink iLink = (ILink)theEObject;
				T result = caseILink(iLink);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				Link link = (Link)theEObject;
				T result = caseLink(link);
				if (result == null) result = caseILink(link);
				if (result == null) result = caseIIdentified(link);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				Traceability traceability = (Traceability)theEObject;
				T result = caseTraceability(traceability);
				if (result == null) result = caseINamed(traceability);
				if (result == null) result = caseIIdentified(traceability);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				LinksByModelObjectId linksByModelObjectId = (LinksByModelObjectId)theEObject;
				T result = caseLinksByModelObjectId(linksByModelObjectId);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				ILinkContainer iLinkContainer = (ILinkContainer)theEObject;
				T result = caseILinkContainer(iLinkContainer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				TraceabilitySnapshot traceabilitySnapshot = (TraceabilitySnapshot)theEObject;
				T result = caseTraceabilitySnapshot(traceabilitySnapshot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				IArtifactContainer iArtifactContainer = (IArtifactContainer)theEObject;
				T result = caseIArtifactContainer(iArtifactContainer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				LinkSnapshot linkSnapshot = (LinkSnapshot)theEObject;
				T result = caseLinkSnapshot(linkSnapshot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				UriPrefix uriPrefix = (UriPrefix)theEObject;
				T result = caseUriPrefix(uriPrefix);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				SynchronizationPoint synchronizationPoint = (SynchronizationPoint)theEObject;
				T result = caseSynchronizationPoint(synchronizationPoint);
				if (result == null) result = caseINamed(synchronizationPoint);
				if (result == null) result = caseIIdentified(synchronizationPoint);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				Publication publication = (Publication)theEObject;
				T result = casePublication(publication);
				if (result == null) result = caseSynchronizationPoint(publication);
				if (result == null) result = caseINamed(publication);
				if (result == null) result = caseIIdentified(publication);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				PublicationSettings publicationSettings = (PublicationSettings)theEObject;
				T result = casePublicationSettings(publicationSettings);
				if (result == null) result = caseIIdentified(publicationSettings);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				UrlPattern urlPattern = (UrlPattern)theEObject;
				T result = caseUrlPattern(urlPattern);
				if (result == null) result = caseINamed(urlPattern);
				if (result == null) result = caseIIdentified(urlPattern);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IIdentified</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IIdentified</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIIdentified(IIdentified object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INamed</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INamed</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINamed(INamed object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDomain(Domain object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactType(ArtifactType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Property Def</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Property Def</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactPropertyDef(ArtifactPropertyDef object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkType(LinkType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Store</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Store</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactStore(ArtifactStore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Repository</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Repository</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactRepository(ArtifactRepository object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link Range</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link Range</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkRange(LinkRange object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Package</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Package</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactPackage(ArtifactPackage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IArtifact</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IArtifact</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIArtifact(IArtifact object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifact(Artifact object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Artifact Property</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Artifact Property</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseArtifactProperty(ArtifactProperty object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ILink</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ILink</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseILink(ILink object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLink(Link object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Traceability</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Traceability</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTraceability(Traceability object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Links By Model Object Id</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Links By Model Object Id</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinksByModelObjectId(LinksByModelObjectId object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ILink Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ILink Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseILinkContainer(ILinkContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Traceability Snapshot</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Traceability Snapshot</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTraceabilitySnapshot(TraceabilitySnapshot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IArtifact Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IArtifact Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIArtifactContainer(IArtifactContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link Snapshot</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link Snapshot</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLinkSnapshot(LinkSnapshot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Uri Prefix</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Uri Prefix</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUriPrefix(UriPrefix object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Synchronization Point</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Synchronization Point</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSynchronizationPoint(SynchronizationPoint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Publication</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Publication</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePublication(Publication object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Publication Settings</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Publication Settings</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePublicationSettings(PublicationSettings object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Url Pattern</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>caseXXX</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Url Pattern</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUrlPattern(UrlPattern object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implements the result of the method <code>defaultCase</code>
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
