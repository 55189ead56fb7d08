package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.UrlPattern;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Url Pattern</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UrlPatternImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UrlPatternImpl#getName <em>Name</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UrlPatternImpl#getPattern <em>Pattern</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.UrlPatternImpl#getReplacement <em>Replacement</em>}</li>
 * </ul>
 *
 * @generated
 */
public class UrlPatternImpl extends CDOObjectImpl implements UrlPattern {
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
	 * The default value of the '{@link #getPattern() <em>Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPattern()
	 * @generated
	 * @ordered
	 */
	protected static final String PATTERN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getReplacement() <em>Replacement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReplacement()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLACEMENT_EDEFAULT = null;

	protected UrlPatternImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.URL_PATTERN;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getId() {
		return (String)eDynamicGet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
	}

	public void setId(String newId) {
		eDynamicSet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
	}

	public String getName() {
		return (String)eDynamicGet(1, TraceabilityPackage.Literals.INAMED__NAME, true, true);
	}

	public void setName(String newName) {
		eDynamicSet(1, TraceabilityPackage.Literals.INAMED__NAME, newName);
	}

	public String getPattern() {
		return (String)eDynamicGet(2, TraceabilityPackage.Literals.URL_PATTERN__PATTERN, true, true);
	}

	public void setPattern(String newPattern) {
		eDynamicSet(2, TraceabilityPackage.Literals.URL_PATTERN__PATTERN, newPattern);
	}

	public String getReplacement() {
		return (String)eDynamicGet(3, TraceabilityPackage.Literals.URL_PATTERN__REPLACEMENT, true, true);
	}

	public void setReplacement(String newReplacement) {
		eDynamicSet(3, TraceabilityPackage.Literals.URL_PATTERN__REPLACEMENT, newReplacement);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getId();
			case 1:
				return getName();
			case 2:
				return getPattern();
			case 3:
				return getReplacement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setPattern((String)newValue);
				return;
			case 3:
				setReplacement((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setPattern(PATTERN_EDEFAULT);
				return;
			case 3:
				setReplacement(REPLACEMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
			case 1:
				return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
			case 2:
				return PATTERN_EDEFAULT == null ? getPattern() != null : !PATTERN_EDEFAULT.equals(getPattern());
			case 3:
				return REPLACEMENT_EDEFAULT == null ? getReplacement() != null : !REPLACEMENT_EDEFAULT.equals(getReplacement());
		}
		return super.eIsSet(featureID);
	}

} //UrlPatternImpl
