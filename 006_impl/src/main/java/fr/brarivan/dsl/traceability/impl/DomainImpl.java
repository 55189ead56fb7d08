package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Domain</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getId <em>Id</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getName <em>Name</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getUri <em>Uri</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getPrefix <em>Prefix</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getOwnedArtifactTypes <em>Owned Artifact Types</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.DomainImpl#getOwnedLinkTypes <em>Owned Link Types</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DomainImpl extends CDOObjectImpl implements Domain {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUri()
	 * @generated
	 * @ordered
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String PREFIX_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DomainImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
        return TraceabilityPackage.Literals.DOMAIN;
    }

	/**
	 * All features are stored dynamically.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected int eStaticFeatureCount() {
        return 0;
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
        return (String)eDynamicGet(TraceabilityPackage.DOMAIN__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
        eDynamicSet(TraceabilityPackage.DOMAIN__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
        return (String)eDynamicGet(TraceabilityPackage.DOMAIN__NAME, TraceabilityPackage.Literals.INAMED__NAME, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
        eDynamicSet(TraceabilityPackage.DOMAIN__NAME, TraceabilityPackage.Literals.INAMED__NAME, newName);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUri() {
        return (String)eDynamicGet(TraceabilityPackage.DOMAIN__URI, TraceabilityPackage.Literals.DOMAIN__URI, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUri(String newUri) {
        eDynamicSet(TraceabilityPackage.DOMAIN__URI, TraceabilityPackage.Literals.DOMAIN__URI, newUri);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPrefix() {
        return (String)eDynamicGet(TraceabilityPackage.DOMAIN__PREFIX, TraceabilityPackage.Literals.DOMAIN__PREFIX, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPrefix(String newPrefix) {
        eDynamicSet(TraceabilityPackage.DOMAIN__PREFIX, TraceabilityPackage.Literals.DOMAIN__PREFIX, newPrefix);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<ArtifactType> getOwnedArtifactTypes() {
        return (EList<ArtifactType>)eDynamicGet(TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES, TraceabilityPackage.Literals.DOMAIN__OWNED_ARTIFACT_TYPES, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<LinkType> getOwnedLinkTypes() {
        return (EList<LinkType>)eDynamicGet(TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES, TraceabilityPackage.Literals.DOMAIN__OWNED_LINK_TYPES, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES:
                return ((InternalEList<?>)getOwnedArtifactTypes()).basicRemove(otherEnd, msgs);
            case TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES:
                return ((InternalEList<?>)getOwnedLinkTypes()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case TraceabilityPackage.DOMAIN__ID:
                return getId();
            case TraceabilityPackage.DOMAIN__NAME:
                return getName();
            case TraceabilityPackage.DOMAIN__URI:
                return getUri();
            case TraceabilityPackage.DOMAIN__PREFIX:
                return getPrefix();
            case TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES:
                return getOwnedArtifactTypes();
            case TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES:
                return getOwnedLinkTypes();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case TraceabilityPackage.DOMAIN__ID:
                setId((String)newValue);
                return;
            case TraceabilityPackage.DOMAIN__NAME:
                setName((String)newValue);
                return;
            case TraceabilityPackage.DOMAIN__URI:
                setUri((String)newValue);
                return;
            case TraceabilityPackage.DOMAIN__PREFIX:
                setPrefix((String)newValue);
                return;
            case TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES:
                getOwnedArtifactTypes().clear();
                getOwnedArtifactTypes().addAll((Collection<? extends ArtifactType>)newValue);
                return;
            case TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES:
                getOwnedLinkTypes().clear();
                getOwnedLinkTypes().addAll((Collection<? extends LinkType>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case TraceabilityPackage.DOMAIN__ID:
                setId(ID_EDEFAULT);
                return;
            case TraceabilityPackage.DOMAIN__NAME:
                setName(NAME_EDEFAULT);
                return;
            case TraceabilityPackage.DOMAIN__URI:
                setUri(URI_EDEFAULT);
                return;
            case TraceabilityPackage.DOMAIN__PREFIX:
                setPrefix(PREFIX_EDEFAULT);
                return;
            case TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES:
                getOwnedArtifactTypes().clear();
                return;
            case TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES:
                getOwnedLinkTypes().clear();
                return;
        }
        super.eUnset(featureID);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case TraceabilityPackage.DOMAIN__ID:
                return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
            case TraceabilityPackage.DOMAIN__NAME:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case TraceabilityPackage.DOMAIN__URI:
                return URI_EDEFAULT == null ? getUri() != null : !URI_EDEFAULT.equals(getUri());
            case TraceabilityPackage.DOMAIN__PREFIX:
                return PREFIX_EDEFAULT == null ? getPrefix() != null : !PREFIX_EDEFAULT.equals(getPrefix());
            case TraceabilityPackage.DOMAIN__OWNED_ARTIFACT_TYPES:
                return !getOwnedArtifactTypes().isEmpty();
            case TraceabilityPackage.DOMAIN__OWNED_LINK_TYPES:
                return !getOwnedLinkTypes().isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //DomainImpl
