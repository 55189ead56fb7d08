package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactPropertyDef;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Artifact Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactTypeImpl#getId <em>Id</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactTypeImpl#getName <em>Name</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactTypeImpl#getOwnedPropertyDefinitions <em>Owned Property Definitions</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactTypeImpl#getUri <em>Uri</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ArtifactTypeImpl extends CDOObjectImpl implements ArtifactType {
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ArtifactTypeImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
        return TraceabilityPackage.Literals.ARTIFACT_TYPE;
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
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_TYPE__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_TYPE__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_TYPE__NAME, TraceabilityPackage.Literals.INAMED__NAME, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_TYPE__NAME, TraceabilityPackage.Literals.INAMED__NAME, newName);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<ArtifactPropertyDef> getOwnedPropertyDefinitions() {
        return (EList<ArtifactPropertyDef>)eDynamicGet(TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS, TraceabilityPackage.Literals.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public String getUri() {
		EObject parent = this.eContainer();
		if (parent instanceof Domain) {
			return ((Domain) parent).getUri() + this.getName();
		}

		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
                return ((InternalEList<?>)getOwnedPropertyDefinitions()).basicRemove(otherEnd, msgs);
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
            case TraceabilityPackage.ARTIFACT_TYPE__ID:
                return getId();
            case TraceabilityPackage.ARTIFACT_TYPE__NAME:
                return getName();
            case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
                return getOwnedPropertyDefinitions();
            case TraceabilityPackage.ARTIFACT_TYPE__URI:
                return getUri();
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
            case TraceabilityPackage.ARTIFACT_TYPE__ID:
                setId((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_TYPE__NAME:
                setName((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
                getOwnedPropertyDefinitions().clear();
                getOwnedPropertyDefinitions().addAll((Collection<? extends ArtifactPropertyDef>)newValue);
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
            case TraceabilityPackage.ARTIFACT_TYPE__ID:
                setId(ID_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_TYPE__NAME:
                setName(NAME_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
                getOwnedPropertyDefinitions().clear();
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
            case TraceabilityPackage.ARTIFACT_TYPE__ID:
                return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
            case TraceabilityPackage.ARTIFACT_TYPE__NAME:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
                return !getOwnedPropertyDefinitions().isEmpty();
            case TraceabilityPackage.ARTIFACT_TYPE__URI:
                return URI_EDEFAULT == null ? getUri() != null : !URI_EDEFAULT.equals(getUri());
        }
        return super.eIsSet(featureID);
    }

} //ArtifactTypeImpl
