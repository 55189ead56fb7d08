package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UrlPattern;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Artifact Repository</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getId <em>Id</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getName <em>Name</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getUrl <em>Url</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getConfiguration <em>Configuration</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getLinkRanges <em>Link Ranges</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getStore <em>Store</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getSnapshots <em>Snapshots</em>}</li>
 * <li>{@link fr.brarivan.dsl.traceability.impl.ArtifactRepositoryImpl#getUrlPatterns <em>Url Patterns</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ArtifactRepositoryImpl extends CDOObjectImpl implements ArtifactRepository {
	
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
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConfiguration() <em>Configuration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConfiguration()
	 * @generated
	 * @ordered
	 */
	protected static final String CONFIGURATION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ArtifactRepositoryImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
        return TraceabilityPackage.Literals.ARTIFACT_REPOSITORY;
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
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_REPOSITORY__ID, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__NAME, TraceabilityPackage.Literals.INAMED__NAME, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_REPOSITORY__NAME, TraceabilityPackage.Literals.INAMED__NAME, newName);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUrl() {
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__URL, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__URL, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUrl(String newUrl) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_REPOSITORY__URL, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__URL, newUrl);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConfiguration() {
        return (String)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__CONFIGURATION, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConfiguration(String newConfiguration) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__CONFIGURATION, newConfiguration);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<LinkRange> getLinkRanges() {
        return (EList<LinkRange>)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__LINK_RANGES, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ArtifactStore getStore() {
        return (ArtifactStore)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__STORE, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__STORE, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetStore(ArtifactStore newStore, NotificationChain msgs) {
        msgs = eDynamicInverseAdd((InternalEObject)newStore, TraceabilityPackage.ARTIFACT_REPOSITORY__STORE, msgs);
        return msgs;
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStore(ArtifactStore newStore) {
        eDynamicSet(TraceabilityPackage.ARTIFACT_REPOSITORY__STORE, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__STORE, newStore);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<TraceabilitySnapshot> getSnapshots() {
        return (EList<TraceabilitySnapshot>)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__SNAPSHOTS, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList<UrlPattern> getUrlPatterns() {
        return (EList<UrlPattern>)eDynamicGet(TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS, TraceabilityPackage.Literals.ARTIFACT_REPOSITORY__URL_PATTERNS, true, true);
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES:
                return ((InternalEList<?>)getLinkRanges()).basicRemove(otherEnd, msgs);
            case TraceabilityPackage.ARTIFACT_REPOSITORY__STORE:
                return basicSetStore(null, msgs);
            case TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS:
                return ((InternalEList<?>)getSnapshots()).basicRemove(otherEnd, msgs);
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS:
                return ((InternalEList<?>)getUrlPatterns()).basicRemove(otherEnd, msgs);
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
            case TraceabilityPackage.ARTIFACT_REPOSITORY__ID:
                return getId();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__NAME:
                return getName();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL:
                return getUrl();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION:
                return getConfiguration();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES:
                return getLinkRanges();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__STORE:
                return getStore();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS:
                return getSnapshots();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS:
                return getUrlPatterns();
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
            case TraceabilityPackage.ARTIFACT_REPOSITORY__ID:
                setId((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__NAME:
                setName((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL:
                setUrl((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION:
                setConfiguration((String)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES:
                getLinkRanges().clear();
                getLinkRanges().addAll((Collection<? extends LinkRange>)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__STORE:
                setStore((ArtifactStore)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS:
                getSnapshots().clear();
                getSnapshots().addAll((Collection<? extends TraceabilitySnapshot>)newValue);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS:
                getUrlPatterns().clear();
                getUrlPatterns().addAll((Collection<? extends UrlPattern>)newValue);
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
            case TraceabilityPackage.ARTIFACT_REPOSITORY__ID:
                setId(ID_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__NAME:
                setName(NAME_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL:
                setUrl(URL_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION:
                setConfiguration(CONFIGURATION_EDEFAULT);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES:
                getLinkRanges().clear();
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__STORE:
                setStore((ArtifactStore)null);
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS:
                getSnapshots().clear();
                return;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS:
                getUrlPatterns().clear();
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
            case TraceabilityPackage.ARTIFACT_REPOSITORY__ID:
                return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
            case TraceabilityPackage.ARTIFACT_REPOSITORY__NAME:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL:
                return URL_EDEFAULT == null ? getUrl() != null : !URL_EDEFAULT.equals(getUrl());
            case TraceabilityPackage.ARTIFACT_REPOSITORY__CONFIGURATION:
                return CONFIGURATION_EDEFAULT == null ? getConfiguration() != null : !CONFIGURATION_EDEFAULT.equals(getConfiguration());
            case TraceabilityPackage.ARTIFACT_REPOSITORY__LINK_RANGES:
                return !getLinkRanges().isEmpty();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__STORE:
                return getStore() != null;
            case TraceabilityPackage.ARTIFACT_REPOSITORY__SNAPSHOTS:
                return !getSnapshots().isEmpty();
            case TraceabilityPackage.ARTIFACT_REPOSITORY__URL_PATTERNS:
                return !getUrlPatterns().isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ArtifactRepositoryImpl
