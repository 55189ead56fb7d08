package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;

import java.time.Instant;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Traceability Snapshot</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getLinksByModelObjectId <em>Links By Model Object Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getTimestamp <em>Timestamp</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getUriPrefixes <em>Uri Prefixes</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TraceabilitySnapshotImpl extends CDOObjectImpl implements TraceabilitySnapshot {
	/**
	 * The default value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimestamp()
	 * @generated
	 * @ordered
	 */
	protected static final Instant TIMESTAMP_EDEFAULT = null;

	protected TraceabilitySnapshotImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public EList<LinksByModelObjectId> getLinksByModelObjectId() {
		return (EList<LinksByModelObjectId>)eDynamicGet(0, TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID, true, true);
	}

	public Instant getTimestamp() {
		return (Instant)eDynamicGet(1, TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__TIMESTAMP, true, true);
	}

	public void setTimestamp(Instant newTimestamp) {
		eDynamicSet(1, TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__TIMESTAMP, newTimestamp);
	}

	@SuppressWarnings("unchecked")
	public EList<UriPrefix> getUriPrefixes() {
		return (EList<UriPrefix>)eDynamicGet(2, TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__URI_PREFIXES, true, true);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getLinksByModelObjectId()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getUriPrefixes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLinksByModelObjectId();
			case 1:
				return getTimestamp();
			case 2:
				return getUriPrefixes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getLinksByModelObjectId().clear();
				getLinksByModelObjectId().addAll((Collection<? extends LinksByModelObjectId>)newValue);
				return;
			case 1:
				setTimestamp((Instant)newValue);
				return;
			case 2:
				getUriPrefixes().clear();
				getUriPrefixes().addAll((Collection<? extends UriPrefix>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getLinksByModelObjectId().clear();
				return;
			case 1:
				setTimestamp(TIMESTAMP_EDEFAULT);
				return;
			case 2:
				getUriPrefixes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return !getLinksByModelObjectId().isEmpty();
			case 1:
				return TIMESTAMP_EDEFAULT == null ? getTimestamp() != null : !TIMESTAMP_EDEFAULT.equals(getTimestamp());
			case 2:
				return !getUriPrefixes().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (timestamp: ");
		result.append(getTimestamp());
		result.append(')');
		return result.toString();
	}

} //TraceabilitySnapshotImpl
