package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Links By Model Object
 * Id</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinksByModelObjectIdImpl#getKey <em>Key</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinksByModelObjectIdImpl#getValue <em>Value</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class LinksByModelObjectIdImpl extends CDOObjectImpl implements LinksByModelObjectId {
	/**
	 * The default value of the '{@link #getKey() <em>Key</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getKey()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_EDEFAULT = null;

	protected LinksByModelObjectIdImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID;
	}

	// No statically declared features: all feature values are held dynamically.
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getKey() {
		return (String) eDynamicGet(0, TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__KEY, true, true);
	}

	public void setKey(String newKey) {
		eDynamicSet(0, TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__KEY, newKey);
	}

	public EList<LinkSnapshot> getValue() {
		return (EList<LinkSnapshot>) eDynamicGet(1, TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__VALUE, true, true);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return ((InternalEList<?>) getValue()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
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
			setKey((String) newValue);
			return;
		case 1:
			getValue().clear();
			getValue().addAll((Collection<? extends LinkSnapshot>) newValue);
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
			getValue().clear();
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
			return !getValue().isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //LinksByModelObjectIdImpl
