package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.UriPrefix;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Uri Prefix</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UriPrefixImpl#getKey <em>Key</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UriPrefixImpl#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class UriPrefixImpl extends CDOObjectImpl implements UriPrefix {
	/**
	 * The default value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKey()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;

	protected UriPrefixImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.URI_PREFIX;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getKey() {
		return (String)eDynamicGet(0, TraceabilityPackage.Literals.URI_PREFIX__KEY, true, true);
	}

	public void setKey(String newKey) {
		eDynamicSet(0, TraceabilityPackage.Literals.URI_PREFIX__KEY, newKey);
	}

	public String getValue() {
		return (String)eDynamicGet(1, TraceabilityPackage.Literals.URI_PREFIX__VALUE, true, true);
	}

	public void setValue(String newValue) {
		eDynamicSet(1, TraceabilityPackage.Literals.URI_PREFIX__VALUE, newValue);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getKey();
			case 1:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setKey((String)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setKey(KEY_EDEFAULT);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 1:
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
		}
		return super.eIsSet(featureID);
	}

} //UriPrefixImpl
