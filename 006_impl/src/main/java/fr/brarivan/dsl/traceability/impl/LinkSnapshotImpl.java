package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Link Snapshot</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkSnapshotImpl#getArtifactURL <em>Artifact URL</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkSnapshotImpl#getDirection <em>Direction</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkSnapshotImpl#getTypeName <em>Type Name</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class LinkSnapshotImpl extends CDOObjectImpl implements LinkSnapshot {
	/**
	 * The default value of the '{@link #getArtifactURL() <em>Artifact URL</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getArtifactURL()
	 * @generated
	 * @ordered
	 */
	protected static final String ARTIFACT_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDirection()
	 * @generated
	 * @ordered
	 */
	protected static final LinkDirection DIRECTION_EDEFAULT = LinkDirection.MODEL_TO_ARTIFACT;

	/**
	 * The default value of the '{@link #getTypeName() <em>Type Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeName()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_NAME_EDEFAULT = null;

	protected LinkSnapshotImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.LINK_SNAPSHOT;
	}

	// No statically declared features: all feature values are held dynamically.
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getArtifactURL() {
		return (String) eDynamicGet(0, TraceabilityPackage.Literals.LINK_SNAPSHOT__ARTIFACT_URL, true, true);
	}

	public void setArtifactURL(String newArtifactURL) {
		eDynamicSet(0, TraceabilityPackage.Literals.LINK_SNAPSHOT__ARTIFACT_URL, newArtifactURL);
	}

	public LinkDirection getDirection() {
		return (LinkDirection) eDynamicGet(1, TraceabilityPackage.Literals.LINK_SNAPSHOT__DIRECTION, true, true);
	}

	public void setDirection(LinkDirection newDirection) {
		eDynamicSet(1, TraceabilityPackage.Literals.LINK_SNAPSHOT__DIRECTION, newDirection);
	}

	public String getTypeName() {
		return (String) eDynamicGet(2, TraceabilityPackage.Literals.LINK_SNAPSHOT__TYPE_NAME, true, true);
	}

	public void setTypeName(String newTypeName) {
		eDynamicSet(2, TraceabilityPackage.Literals.LINK_SNAPSHOT__TYPE_NAME, newTypeName);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getArtifactURL();
		case 1:
			return getDirection();
		case 2:
			return getTypeName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setArtifactURL((String) newValue);
			return;
		case 1:
			setDirection((LinkDirection) newValue);
			return;
		case 2:
			setTypeName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setArtifactURL(ARTIFACT_URL_EDEFAULT);
			return;
		case 1:
			setDirection(DIRECTION_EDEFAULT);
			return;
		case 2:
			setTypeName(TYPE_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return ARTIFACT_URL_EDEFAULT == null ? getArtifactURL() != null : !ARTIFACT_URL_EDEFAULT.equals(getArtifactURL());
		case 1:
			return getDirection() != DIRECTION_EDEFAULT;
		case 2:
			return TYPE_NAME_EDEFAULT == null ? getTypeName() != null : !TYPE_NAME_EDEFAULT.equals(getTypeName());
		}
		return super.eIsSet(featureID);
	}

} //LinkSnapshotImpl
