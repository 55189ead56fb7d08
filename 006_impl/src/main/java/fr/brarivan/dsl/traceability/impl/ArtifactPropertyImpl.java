package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactProperty;
import fr.brarivan.dsl.traceability.ArtifactPropertyDef;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Artifact Property</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactPropertyImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactPropertyImpl#getDefinition <em>Definition</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactPropertyImpl#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ArtifactPropertyImpl extends CDOObjectImpl implements ArtifactProperty
{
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
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ArtifactPropertyImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return TraceabilityPackage.Literals.ARTIFACT_PROPERTY;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected int eStaticFeatureCount()
	{
		return 0;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId()
	{
		return (String)eDynamicGet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId)
	{
		eDynamicSet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ArtifactPropertyDef getDefinition()
	{
		return (ArtifactPropertyDef)eDynamicGet(1, TraceabilityPackage.Literals.ARTIFACT_PROPERTY__DEFINITION, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ArtifactPropertyDef basicGetDefinition()
	{
		return (ArtifactPropertyDef)eDynamicGet(1, TraceabilityPackage.Literals.ARTIFACT_PROPERTY__DEFINITION, false, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDefinition(ArtifactPropertyDef newDefinition)
	{
		eDynamicSet(1, TraceabilityPackage.Literals.ARTIFACT_PROPERTY__DEFINITION, newDefinition);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getValue()
	{
		return (String)eDynamicGet(2, TraceabilityPackage.Literals.ARTIFACT_PROPERTY__VALUE, true, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(String newValue)
	{
		eDynamicSet(2, TraceabilityPackage.Literals.ARTIFACT_PROPERTY__VALUE, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getId();
			case 1:
				if (resolve) return getDefinition();
				return basicGetDefinition();
			case 2:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setDefinition((ArtifactPropertyDef)newValue);
				return;
			case 2:
				setValue((String)newValue);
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
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setDefinition((ArtifactPropertyDef)null);
				return;
			case 2:
				setValue(VALUE_EDEFAULT);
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
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
			case 1:
				return basicGetDefinition() != null;
			case 2:
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
		}
		return super.eIsSet(featureID);
	}

} // ArtifactPropertyImpl
