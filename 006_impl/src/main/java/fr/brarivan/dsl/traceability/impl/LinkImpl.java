package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.IIdentified;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Link</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link fr.brarivan.dsl.traceability.impl.LinkImpl#getType <em>Type</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.LinkImpl#getModelObject <em>Model Object</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.LinkImpl#getArtifact <em>Artifact</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.LinkImpl#getDirection <em>Direction</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.LinkImpl#getId <em>Id</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LinkImpl extends CDOObjectImpl implements Link {
	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDirection()
	 * @generated
	 * @ordered
	 */
	protected static final LinkDirection DIRECTION_EDEFAULT = LinkDirection.MODEL_TO_ARTIFACT;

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected LinkImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
        return TraceabilityPackage.Literals.LINK;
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
	public LinkType getType() {
        return (LinkType)eDynamicGet(TraceabilityPackage.LINK__TYPE, TraceabilityPackage.Literals.ILINK__TYPE, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LinkType basicGetType() {
        return (LinkType)eDynamicGet(TraceabilityPackage.LINK__TYPE, TraceabilityPackage.Literals.ILINK__TYPE, false, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(LinkType newType) {
        eDynamicSet(TraceabilityPackage.LINK__TYPE, TraceabilityPackage.Literals.ILINK__TYPE, newType);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject getModelObject() {
        return (EObject)eDynamicGet(TraceabilityPackage.LINK__MODEL_OBJECT, TraceabilityPackage.Literals.ILINK__MODEL_OBJECT, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicGetModelObject() {
        return (EObject)eDynamicGet(TraceabilityPackage.LINK__MODEL_OBJECT, TraceabilityPackage.Literals.ILINK__MODEL_OBJECT, false, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setModelObject(EObject newModelObject) {
        eDynamicSet(TraceabilityPackage.LINK__MODEL_OBJECT, TraceabilityPackage.Literals.ILINK__MODEL_OBJECT, newModelObject);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IArtifact getArtifact() {
        return (IArtifact)eDynamicGet(TraceabilityPackage.LINK__ARTIFACT, TraceabilityPackage.Literals.ILINK__ARTIFACT, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IArtifact basicGetArtifact() {
        return (IArtifact)eDynamicGet(TraceabilityPackage.LINK__ARTIFACT, TraceabilityPackage.Literals.ILINK__ARTIFACT, false, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setArtifact(IArtifact newArtifact) {
        eDynamicSet(TraceabilityPackage.LINK__ARTIFACT, TraceabilityPackage.Literals.ILINK__ARTIFACT, newArtifact);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public LinkDirection getDirection() {
        return (LinkDirection)eDynamicGet(TraceabilityPackage.LINK__DIRECTION, TraceabilityPackage.Literals.ILINK__DIRECTION, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDirection(LinkDirection newDirection) {
        eDynamicSet(TraceabilityPackage.LINK__DIRECTION, TraceabilityPackage.Literals.ILINK__DIRECTION, newDirection);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
        return (String)eDynamicGet(TraceabilityPackage.LINK__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
        eDynamicSet(TraceabilityPackage.LINK__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case TraceabilityPackage.LINK__TYPE:
                if (resolve) return getType();
                return basicGetType();
            case TraceabilityPackage.LINK__MODEL_OBJECT:
                if (resolve) return getModelObject();
                return basicGetModelObject();
            case TraceabilityPackage.LINK__ARTIFACT:
                if (resolve) return getArtifact();
                return basicGetArtifact();
            case TraceabilityPackage.LINK__DIRECTION:
                return getDirection();
            case TraceabilityPackage.LINK__ID:
                return getId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case TraceabilityPackage.LINK__TYPE:
                setType((LinkType)newValue);
                return;
            case TraceabilityPackage.LINK__MODEL_OBJECT:
                setModelObject((EObject)newValue);
                return;
            case TraceabilityPackage.LINK__ARTIFACT:
                setArtifact((IArtifact)newValue);
                return;
            case TraceabilityPackage.LINK__DIRECTION:
                setDirection((LinkDirection)newValue);
                return;
            case TraceabilityPackage.LINK__ID:
                setId((String)newValue);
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
            case TraceabilityPackage.LINK__TYPE:
                setType((LinkType)null);
                return;
            case TraceabilityPackage.LINK__MODEL_OBJECT:
                setModelObject((EObject)null);
                return;
            case TraceabilityPackage.LINK__ARTIFACT:
                setArtifact((IArtifact)null);
                return;
            case TraceabilityPackage.LINK__DIRECTION:
                setDirection(DIRECTION_EDEFAULT);
                return;
            case TraceabilityPackage.LINK__ID:
                setId(ID_EDEFAULT);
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
            case TraceabilityPackage.LINK__TYPE:
                return basicGetType() != null;
            case TraceabilityPackage.LINK__MODEL_OBJECT:
                return basicGetModelObject() != null;
            case TraceabilityPackage.LINK__ARTIFACT:
                return basicGetArtifact() != null;
            case TraceabilityPackage.LINK__DIRECTION:
                return getDirection() != DIRECTION_EDEFAULT;
            case TraceabilityPackage.LINK__ID:
                return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
        }
        return super.eIsSet(featureID);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        if (baseClass == IIdentified.class) {
            switch (derivedFeatureID) {
                case TraceabilityPackage.LINK__ID: return TraceabilityPackage.IIDENTIFIED__ID;
                default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == IIdentified.class) {
            switch (baseFeatureID) {
                case TraceabilityPackage.IIDENTIFIED__ID: return TraceabilityPackage.LINK__ID;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

} //LinkImpl
