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
 * An implementation of the model object '<em><b>Traceability</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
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
public class TraceabilityImpl extends MinimalEObjectImpl.Container implements Traceability {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDomains() <em>Domains</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getDomains()
	 * @generated
	 * @ordered
	 */
	protected EList<Domain> domains;

	/**
	 * The cached value of the '{@link #getRepositories() <em>Repositories</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getRepositories()
	 * @generated
	 * @ordered
	 */
	protected EList<ArtifactRepository> repositories;

	/**
	 * The default value of the '{@link #getModelUri() <em>Model Uri</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getModelUri()
	 * @generated
	 * @ordered
	 */
	protected static final String MODEL_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModelUri() <em>Model Uri</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getModelUri()
	 * @generated
	 * @ordered
	 */
	protected String modelUri = MODEL_URI_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConfiguration() <em>Configuration</em>}' reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getConfiguration()
	 * @generated
	 * @ordered
	 */
	protected IArtifact configuration;

	/**
	 * The cached value of the '{@link #getPendingPublication() <em>Pending Publication</em>}' containment reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getPendingPublication()
	 * @generated
	 * @ordered
	 */
	protected Publication pendingPublication;

	/**
	 * The cached value of the '{@link #getLatestSynchronizationPoint() <em>Latest Synchronization Point</em>}' containment reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getLatestSynchronizationPoint()
	 * @generated
	 * @ordered
	 */
	protected SynchronizationPoint latestSynchronizationPoint;

	/**
	 * The cached value of the '{@link #getPublicationSettings() <em>Publication Settings</em>}' containment reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getPublicationSettings()
	 * @generated
	 * @ordered
	 */
	protected PublicationSettings publicationSettings;

	protected TraceabilityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.TRACEABILITY;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__ID, oldId, id));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__NAME, oldName, name));
	}

	@Override
	public EList<Domain> getDomains() {
		if (domains == null) {
			domains = new EObjectContainmentEList<Domain>(Domain.class, this, TraceabilityPackage.TRACEABILITY__DOMAINS);
		}
		return domains;
	}

	@Override
	public EList<ArtifactRepository> getRepositories() {
		if (repositories == null) {
			repositories = new EObjectContainmentEList<ArtifactRepository>(ArtifactRepository.class, this, TraceabilityPackage.TRACEABILITY__REPOSITORIES);
		}
		return repositories;
	}

	@Override
	public String getModelUri() {
		return modelUri;
	}

	@Override
	public void setModelUri(String newModelUri) {
		String oldModelUri = modelUri;
		modelUri = newModelUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__MODEL_URI, oldModelUri, modelUri));
	}

	@Override
	public IArtifact getConfiguration() {
		if (configuration != null && configuration.eIsProxy()) {
			InternalEObject oldConfiguration = (InternalEObject)configuration;
			configuration = (IArtifact)eResolveProxy(oldConfiguration);
			if (configuration != oldConfiguration) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, TraceabilityPackage.TRACEABILITY__CONFIGURATION, oldConfiguration, configuration));
			}
		}
		return configuration;
	}

	public IArtifact basicGetConfiguration() {
		return configuration;
	}

	@Override
	public void setConfiguration(IArtifact newConfiguration) {
		IArtifact oldConfiguration = configuration;
		configuration = newConfiguration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__CONFIGURATION, oldConfiguration, configuration));
	}

	@Override
	public Publication getPendingPublication() {
		return pendingPublication;
	}

	public NotificationChain basicSetPendingPublication(Publication newPendingPublication, NotificationChain msgs) {
		Publication oldPendingPublication = pendingPublication;
		pendingPublication = newPendingPublication;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION, oldPendingPublication, newPendingPublication);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setPendingPublication(Publication newPendingPublication) {
		if (newPendingPublication != pendingPublication) {
			NotificationChain msgs = null;
			if (pendingPublication != null)
				msgs = ((InternalEObject)pendingPublication).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION, null, msgs);
			if (newPendingPublication != null)
				msgs = ((InternalEObject)newPendingPublication).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION, null, msgs);
			msgs = basicSetPendingPublication(newPendingPublication, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION, newPendingPublication, newPendingPublication));
	}

	@Override
	public SynchronizationPoint getLatestSynchronizationPoint() {
		return latestSynchronizationPoint;
	}

	public NotificationChain basicSetLatestSynchronizationPoint(SynchronizationPoint newLatestSynchronizationPoint, NotificationChain msgs) {
		SynchronizationPoint oldLatestSynchronizationPoint = latestSynchronizationPoint;
		latestSynchronizationPoint = newLatestSynchronizationPoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, oldLatestSynchronizationPoint, newLatestSynchronizationPoint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLatestSynchronizationPoint(SynchronizationPoint newLatestSynchronizationPoint) {
		if (newLatestSynchronizationPoint != latestSynchronizationPoint) {
			NotificationChain msgs = null;
			if (latestSynchronizationPoint != null)
				msgs = ((InternalEObject)latestSynchronizationPoint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, null, msgs);
			if (newLatestSynchronizationPoint != null)
				msgs = ((InternalEObject)newLatestSynchronizationPoint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, null, msgs);
			msgs = basicSetLatestSynchronizationPoint(newLatestSynchronizationPoint, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT, newLatestSynchronizationPoint, newLatestSynchronizationPoint));
	}

	@Override
	public PublicationSettings getPublicationSettings() {
		return publicationSettings;
	}

	public NotificationChain basicSetPublicationSettings(PublicationSettings newPublicationSettings, NotificationChain msgs) {
		PublicationSettings oldPublicationSettings = publicationSettings;
		publicationSettings = newPublicationSettings;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS, oldPublicationSettings, newPublicationSettings);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setPublicationSettings(PublicationSettings newPublicationSettings) {
		if (newPublicationSettings != publicationSettings) {
			NotificationChain msgs = null;
			if (publicationSettings != null)
				msgs = ((InternalEObject)publicationSettings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS, null, msgs);
			if (newPublicationSettings != null)
				msgs = ((InternalEObject)newPublicationSettings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS, null, msgs);
			msgs = basicSetPublicationSettings(newPublicationSettings, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS, newPublicationSettings, newPublicationSettings));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
				return ((InternalEList<?>)getDomains()).basicRemove(otherEnd, msgs);
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
				return ((InternalEList<?>)getRepositories()).basicRemove(otherEnd, msgs);
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
				return basicSetPendingPublication(null, msgs);
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
				return basicSetLatestSynchronizationPoint(null, msgs);
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				return basicSetPublicationSettings(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY__ID:
				return getId();
			case TraceabilityPackage.TRACEABILITY__NAME:
				return getName();
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
				return getDomains();
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
				return getRepositories();
			case TraceabilityPackage.TRACEABILITY__MODEL_URI:
				return getModelUri();
			case TraceabilityPackage.TRACEABILITY__CONFIGURATION:
				if (resolve) return getConfiguration();
				return basicGetConfiguration();
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
				return getPendingPublication();
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
				return getLatestSynchronizationPoint();
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				return getPublicationSettings();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY__ID:
				setId((String)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__NAME:
				setName((String)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
				getDomains().clear();
				getDomains().addAll((Collection<? extends Domain>)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
				getRepositories().clear();
				getRepositories().addAll((Collection<? extends ArtifactRepository>)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__MODEL_URI:
				setModelUri((String)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__CONFIGURATION:
				setConfiguration((IArtifact)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
				setPendingPublication((Publication)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
				setLatestSynchronizationPoint((SynchronizationPoint)newValue);
				return;
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				setPublicationSettings((PublicationSettings)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY__ID:
				setId(ID_EDEFAULT);
				return;
			case TraceabilityPackage.TRACEABILITY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
				getDomains().clear();
				return;
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
				getRepositories().clear();
				return;
			case TraceabilityPackage.TRACEABILITY__MODEL_URI:
				setModelUri(MODEL_URI_EDEFAULT);
				return;
			case TraceabilityPackage.TRACEABILITY__CONFIGURATION:
				setConfiguration((IArtifact)null);
				return;
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
				setPendingPublication((Publication)null);
				return;
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
				setLatestSynchronizationPoint((SynchronizationPoint)null);
				return;
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				setPublicationSettings((PublicationSettings)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.TRACEABILITY__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TraceabilityPackage.TRACEABILITY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
				return domains != null && !domains.isEmpty();
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
				return repositories != null && !repositories.isEmpty();
			case TraceabilityPackage.TRACEABILITY__MODEL_URI:
				return MODEL_URI_EDEFAULT == null ? modelUri != null : !MODEL_URI_EDEFAULT.equals(modelUri);
			case TraceabilityPackage.TRACEABILITY__CONFIGURATION:
				return configuration != null;
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
				return pendingPublication != null;
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
				return latestSynchronizationPoint != null;
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				return publicationSettings != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", modelUri: ");
		result.append(modelUri);
		result.append(')');
		return result.toString();
	}

} //TraceabilityImpl
