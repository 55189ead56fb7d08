package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Publication</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.PublicationImpl#getJobId <em>Job Id</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class PublicationImpl extends SynchronizationPointImpl implements Publication {
	/**
	 * The default value of the '{@link #getJobId() <em>Job Id</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getJobId()
	 * @generated
	 * @ordered
	 */
	protected static final String JOB_ID_EDEFAULT = null;

	protected PublicationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.PUBLICATION;
	}

	public String getJobId() {
		return (String) eDynamicGet(3, TraceabilityPackage.Literals.PUBLICATION__JOB_ID, true, true);
	}

	public void setJobId(String newJobId) {
		eDynamicSet(3, TraceabilityPackage.Literals.PUBLICATION__JOB_ID, newJobId);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 3:
			return getJobId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 3:
			setJobId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 3:
			setJobId(JOB_ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 3:
			return JOB_ID_EDEFAULT == null ? getJobId() != null : !JOB_ID_EDEFAULT.equals(getJobId());
		}
		return super.eIsSet(featureID);
	}

} //PublicationImpl
