package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Publication Settings</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#getExcludePrefix <em>Exclude Prefix</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#isPublishDiagrams <em>Publish Diagrams</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#isRefreshDiagrams <em>Refresh Diagrams</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#isPublishSemanticBrowser <em>Publish Semantic Browser</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationSettingsImpl#isFilterDiagramsToPublish <em>Filter Diagrams To Publish</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PublicationSettingsImpl extends MinimalEObjectImpl.Container implements PublicationSettings {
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
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getExcludePrefix() <em>Exclude Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExcludePrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String EXCLUDE_PREFIX_EDEFAULT = "[PRIVATE]";

	/**
	 * The cached value of the '{@link #getExcludePrefix() <em>Exclude Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExcludePrefix()
	 * @generated
	 * @ordered
	 */
	protected String excludePrefix = EXCLUDE_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #isPublishDiagrams() <em>Publish Diagrams</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishDiagrams()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PUBLISH_DIAGRAMS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isPublishDiagrams() <em>Publish Diagrams</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishDiagrams()
	 * @generated
	 * @ordered
	 */
	protected boolean publishDiagrams = PUBLISH_DIAGRAMS_EDEFAULT;

	/**
	 * The default value of the '{@link #isRefreshDiagrams() <em>Refresh Diagrams</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRefreshDiagrams()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REFRESH_DIAGRAMS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRefreshDiagrams() <em>Refresh Diagrams</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRefreshDiagrams()
	 * @generated
	 * @ordered
	 */
	protected boolean refreshDiagrams = REFRESH_DIAGRAMS_EDEFAULT;

	/**
	 * The default value of the '{@link #isPublishSemanticBrowser() <em>Publish Semantic Browser</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishSemanticBrowser()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PUBLISH_SEMANTIC_BROWSER_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isPublishSemanticBrowser() <em>Publish Semantic Browser</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPublishSemanticBrowser()
	 * @generated
	 * @ordered
	 */
	protected boolean publishSemanticBrowser = PUBLISH_SEMANTIC_BROWSER_EDEFAULT;

	/**
	 * The default value of the '{@link #isFilterDiagramsToPublish() <em>Filter Diagrams To Publish</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFilterDiagramsToPublish()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFilterDiagramsToPublish() <em>Filter Diagrams To Publish</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFilterDiagramsToPublish()
	 * @generated
	 * @ordered
	 */
	protected boolean filterDiagramsToPublish = FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT;

	protected PublicationSettingsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.PUBLICATION_SETTINGS;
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
			eNotify(new ENotificationImpl(this, Notification.SET, TraceabilityPackage.PUBLICATION_SETTINGS__ID, oldId,
					id));
	}

	@Override
	public String getExcludePrefix() {
		return excludePrefix;
	}

	@Override
	public void setExcludePrefix(String newExcludePrefix) {
		String oldExcludePrefix = excludePrefix;
		excludePrefix = newExcludePrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TraceabilityPackage.PUBLICATION_SETTINGS__EXCLUDE_PREFIX, oldExcludePrefix, excludePrefix));
	}

	@Override
	public boolean isPublishDiagrams() {
		return publishDiagrams;
	}

	@Override
	public void setPublishDiagrams(boolean newPublishDiagrams) {
		boolean oldPublishDiagrams = publishDiagrams;
		publishDiagrams = newPublishDiagrams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS, oldPublishDiagrams, publishDiagrams));
	}

	@Override
	public boolean isRefreshDiagrams() {
		return refreshDiagrams;
	}

	@Override
	public void setRefreshDiagrams(boolean newRefreshDiagrams) {
		boolean oldRefreshDiagrams = refreshDiagrams;
		refreshDiagrams = newRefreshDiagrams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TraceabilityPackage.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS, oldRefreshDiagrams, refreshDiagrams));
	}

	@Override
	public boolean isPublishSemanticBrowser() {
		return publishSemanticBrowser;
	}

	@Override
	public void setPublishSemanticBrowser(boolean newPublishSemanticBrowser) {
		boolean oldPublishSemanticBrowser = publishSemanticBrowser;
		publishSemanticBrowser = newPublishSemanticBrowser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER, oldPublishSemanticBrowser,
					publishSemanticBrowser));
	}

	@Override
	public boolean isFilterDiagramsToPublish() {
		return filterDiagramsToPublish;
	}

	@Override
	public void setFilterDiagramsToPublish(boolean newFilterDiagramsToPublish) {
		boolean oldFilterDiagramsToPublish = filterDiagramsToPublish;
		filterDiagramsToPublish = newFilterDiagramsToPublish;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					TraceabilityPackage.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH, oldFilterDiagramsToPublish,
					filterDiagramsToPublish));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TraceabilityPackage.PUBLICATION_SETTINGS__ID:
				return getId();
			case TraceabilityPackage.PUBLICATION_SETTINGS__EXCLUDE_PREFIX:
				return getExcludePrefix();
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS:
				return isPublishDiagrams();
			case TraceabilityPackage.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS:
				return isRefreshDiagrams();
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER:
				return isPublishSemanticBrowser();
			case TraceabilityPackage.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH:
				return isFilterDiagramsToPublish();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TraceabilityPackage.PUBLICATION_SETTINGS__ID:
				setId((String) newValue);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__EXCLUDE_PREFIX:
				setExcludePrefix((String) newValue);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS:
				setPublishDiagrams((Boolean) newValue);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS:
				setRefreshDiagrams((Boolean) newValue);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER:
				setPublishSemanticBrowser((Boolean) newValue);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH:
				setFilterDiagramsToPublish((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.PUBLICATION_SETTINGS__ID:
				setId(ID_EDEFAULT);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__EXCLUDE_PREFIX:
				setExcludePrefix(EXCLUDE_PREFIX_EDEFAULT);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS:
				setPublishDiagrams(PUBLISH_DIAGRAMS_EDEFAULT);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS:
				setRefreshDiagrams(REFRESH_DIAGRAMS_EDEFAULT);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER:
				setPublishSemanticBrowser(PUBLISH_SEMANTIC_BROWSER_EDEFAULT);
				return;
			case TraceabilityPackage.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH:
				setFilterDiagramsToPublish(FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TraceabilityPackage.PUBLICATION_SETTINGS__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TraceabilityPackage.PUBLICATION_SETTINGS__EXCLUDE_PREFIX:
				return EXCLUDE_PREFIX_EDEFAULT == null ? excludePrefix != null
						: !EXCLUDE_PREFIX_EDEFAULT.equals(excludePrefix);
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS:
				return publishDiagrams != PUBLISH_DIAGRAMS_EDEFAULT;
			case TraceabilityPackage.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS:
				return refreshDiagrams != REFRESH_DIAGRAMS_EDEFAULT;
			case TraceabilityPackage.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER:
				return publishSemanticBrowser != PUBLISH_SEMANTIC_BROWSER_EDEFAULT;
			case TraceabilityPackage.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH:
				return filterDiagramsToPublish != FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", excludePrefix: ");
		result.append(excludePrefix);
		result.append(", publishDiagrams: ");
		result.append(publishDiagrams);
		result.append(", refreshDiagrams: ");
		result.append(refreshDiagrams);
		result.append(", publishSemanticBrowser: ");
		result.append(publishSemanticBrowser);
		result.append(", filterDiagramsToPublish: ");
		result.append(filterDiagramsToPublish);
		result.append(')');
		return result.toString();
	}

} //PublicationSettingsImpl
