package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;

import java.time.Instant;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Traceability Snapshot</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getLinksByModelObjectId <em>Links By Model Object Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getTimestamp <em>Timestamp</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilitySnapshotImpl#getUriPrefixes <em>Uri Prefixes</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TraceabilitySnapshotImpl extends MinimalEObjectImpl.Container implements TraceabilitySnapshot {
	/**
	 * The cached value of the '{@link #getLinksByModelObjectId() <em>Links By Model Object Id</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLinksByModelObjectId()
	 * @generated
	 * @ordered
	 */
	protected EList<LinksByModelObjectId> linksByModelObjectId;

	/**
	 * The default value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getTimestamp()
	 * @generated
	 * @ordered
	 */
	protected static final Instant TIMESTAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getTimestamp()
	 * @generated
	 * @ordered
	 */
	protected Instant timestamp = TIMESTAMP_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUriPrefixes() <em>Uri Prefixes</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getUriPrefixes()
	 * @generated
	 * @ordered
	 */
	protected EList<UriPrefix> uriPrefixes;

	protected TraceabilitySnapshotImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT;
	}

	@Override
	public EList<LinksByModelObjectId> getLinksByModelObjectId() {
		if (linksByModelObjectId == null) {
			linksByModelObjectId = new EObjectContainmentEList<LinksByModelObjectId>(LinksByModelObjectId.class, this, TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID);
		}
		return linksByModelObjectId;
	}

	@Override
	public Instant getTimestamp() {
		return timestamp;
	}

	@Override
	public void setTimestamp(Instant newTimestamp) {
		Instant oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP, oldTimestamp, timestamp));
	}

	@Override
	public EList<UriPrefix> getUriPrefixes() {
		if (uriPrefixes == null) {
			uriPrefixes = new EObjectContainmentEList<UriPrefix>(UriPrefix.class, this, TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES);
		}
		return uriPrefixes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
				return ((InternalEList<?>)getLinksByModelObjectId()).basicRemove(otherEnd, msgs);
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				return ((InternalEList<?>)getUriPrefixes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
				return getLinksByModelObjectId();
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP:
				return getTimestamp();
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				return getUriPrefixes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
				getLinksByModelObjectId().clear();
				getLinksByModelObjectId().addAll((Collection<? extends LinksByModelObjectId>)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP:
				setTimestamp((Instant)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				getUriPrefixes().clear();
				getUriPrefixes().addAll((Collection<? extends UriPrefix>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
				getLinksByModelObjectId().clear();
				return;
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP:
				setTimestamp(TIMESTAMP_EDEFAULT);
				return;
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				getUriPrefixes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
				return linksByModelObjectId != null && !linksByModelObjectId.isEmpty();
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP:
				return TIMESTAMP_EDEFAULT == null ? timestamp != null : !TIMESTAMP_EDEFAULT.equals(timestamp);
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				return uriPrefixes != null && !uriPrefixes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (timestamp: ");
		result.append(timestamp);
		result.append(')');
		return result.toString();
	}

} //TraceabilitySnapshotImpl
