package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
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
 * An implementation of the model object '<em><b>Traceability</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getName <em>Name</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getDomains <em>Domains</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getRepositories <em>Repositories</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getModelUri <em>Model Uri</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getConfiguration <em>Configuration</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getPendingPublication <em>Pending Publication</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getLatestSynchronizationPoint <em>Latest Synchronization Point</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.TraceabilityImpl#getPublicationSettings <em>Publication Settings</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TraceabilityImpl extends CDOObjectImpl implements Traceability {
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
	 * The default value of the '{@link #getModelUri() <em>Model Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModelUri()
	 * @generated
	 * @ordered
	 */
	protected static final String MODEL_URI_EDEFAULT = null;

	protected TraceabilityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.TRACEABILITY;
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

	@SuppressWarnings("unchecked")
	public EList<Domain> getDomains() {
		return (EList<Domain>)eDynamicGet(2, TraceabilityPackage.Literals.TRACEABILITY__DOMAINS, true, true);
	}

	@SuppressWarnings("unchecked")
	public EList<ArtifactRepository> getRepositories() {
		return (EList<ArtifactRepository>)eDynamicGet(3, TraceabilityPackage.Literals.TRACEABILITY__REPOSITORIES, true, true);
	}

	public String getModelUri() {
		return (String)eDynamicGet(4, TraceabilityPackage.Literals.TRACEABILITY__MODEL_URI, true, true);
	}

	public void setModelUri(String newModelUri) {
		eDynamicSet(4, TraceabilityPackage.Literals.TRACEABILITY__MODEL_URI, newModelUri);
	}

	public IArtifact getConfiguration() {
		return (IArtifact)eDynamicGet(5, TraceabilityPackage.Literals.TRACEABILITY__CONFIGURATION, true, true);
	}

	public IArtifact basicGetConfiguration() {
		return (IArtifact)eDynamicGet(5, TraceabilityPackage.Literals.TRACEABILITY__CONFIGURATION, false, true);
	}

	public void setConfiguration(IArtifact newConfiguration) {
		eDynamicSet(5, TraceabilityPackage.Literals.TRACEABILITY__CONFIGURATION, newConfiguration);
	}

	public Publication getPendingPublication() {
		return (Publication)eDynamicGet(6, TraceabilityPackage.Literals.TRACEABILITY__PENDING_PUBLICATION, true, true);
	}

	public NotificationChain basicSetPendingPublication(Publication newPendingPublication, NotificationChain msgs) {
		msgs = eDynamicInverseAdd((InternalEObject)newPendingPublication, 6, msgs);
		return msgs;
	}

	public void setPendingPublication(Publication newPendingPublication) {
		eDynamicSet(6, TraceabilityPackage.Literals.TRACEABILITY__PENDING_PUBLICATION, newPendingPublication);
	}

	public SynchronizationPoint getLatestSynchronizationPoint() {
		return (SynchronizationPoint)eDynamicGet(7, TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, true, true);
	}

	public NotificationChain basicSetLatestSynchronizationPoint(SynchronizationPoint newLatestSynchronizationPoint, NotificationChain msgs) {
		msgs = eDynamicInverseAdd((InternalEObject)newLatestSynchronizationPoint, 7, msgs);
		return msgs;
	}

	public void setLatestSynchronizationPoint(SynchronizationPoint newLatestSynchronizationPoint) {
		eDynamicSet(7, TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, newLatestSynchronizationPoint);
	}

	public PublicationSettings getPublicationSettings() {
		return (PublicationSettings)eDynamicGet(8, TraceabilityPackage.Literals.TRACEABILITY__PUBLICATION_SETTINGS, true, true);
	}

	public NotificationChain basicSetPublicationSettings(PublicationSettings newPublicationSettings, NotificationChain msgs) {
		msgs = eDynamicInverseAdd((InternalEObject)newPublicationSettings, 8, msgs);
		return msgs;
	}

	public void setPublicationSettings(PublicationSettings newPublicationSettings) {
		eDynamicSet(8, TraceabilityPackage.Literals.TRACEABILITY__PUBLICATION_SETTINGS, newPublicationSettings);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getDomains()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getRepositories()).basicRemove(otherEnd, msgs);
			case 6:
				return basicSetPendingPublication(null, msgs);
			case 7:
				return basicSetLatestSynchronizationPoint(null, msgs);
			case 8:
				return basicSetPublicationSettings(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getId();
			case 1:
				return getName();
			case 2:
				return getDomains();
			case 3:
				return getRepositories();
			case 4:
				return getModelUri();
			case 5:
				if (resolve) return getConfiguration();
				return basicGetConfiguration();
			case 6:
				return getPendingPublication();
			case 7:
				return getLatestSynchronizationPoint();
			case 8:
				return getPublicationSettings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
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
				getDomains().clear();
				getDomains().addAll((Collection<? extends Domain>)newValue);
				return;
			case 3:
				getRepositories().clear();
				getRepositories().addAll((Collection<? extends ArtifactRepository>)newValue);
				return;
			case 4:
				setModelUri((String)newValue);
				return;
			case 5:
				setConfiguration((IArtifact)newValue);
				return;
			case 6:
				setPendingPublication((Publication)newValue);
				return;
			case 7:
				setLatestSynchronizationPoint((SynchronizationPoint)newValue);
				return;
			case 8:
				setPublicationSettings((PublicationSettings)newValue);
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
				getDomains().clear();
				return;
			case 3:
				getRepositories().clear();
				return;
			case 4:
				setModelUri(MODEL_URI_EDEFAULT);
				return;
			case 5:
				setConfiguration((IArtifact)null);
				return;
			case 6:
				setPendingPublication((Publication)null);
				return;
			case 7:
				setLatestSynchronizationPoint((SynchronizationPoint)null);
				return;
			case 8:
				setPublicationSettings((PublicationSettings)null);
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
				return !getDomains().isEmpty();
			case 3:
				return !getRepositories().isEmpty();
			case 4:
				return MODEL_URI_EDEFAULT == null ? getModelUri() != null : !MODEL_URI_EDEFAULT.equals(getModelUri());
			case 5:
				return basicGetConfiguration() != null;
			case 6:
				return getPendingPublication() != null;
			case 7:
				return getLatestSynchronizationPoint() != null;
			case 8:
				return getPublicationSettings() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(getId());
		result.append(", name: ");
		result.append(getName());
		result.append(", modelUri: ");
		result.append(getModelUri());
		result.append(')');
		return result.toString();
	}

} //TraceabilityImpl
