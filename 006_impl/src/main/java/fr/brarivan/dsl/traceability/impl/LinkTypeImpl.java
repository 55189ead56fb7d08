package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.ImpactType;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Link Type</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getInverse <em>Inverse</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getImpact <em>Impact</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getArtifactRange <em>Artifact Range</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkTypeImpl#getUri <em>Uri</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class LinkTypeImpl extends CDOObjectImpl implements LinkType {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getImpact() <em>Impact</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getImpact()
	 * @generated
	 * @ordered
	 */
	protected static final ImpactType IMPACT_EDEFAULT = ImpactType.NO_IMPACT;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getUri()
	 * @generated
	 * @ordered
	 */
	protected static final String URI_EDEFAULT = null;

	protected LinkTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.LINK_TYPE;
	}

	// No statically declared features: all feature values are held dynamically.
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getId() {
		return (String) eDynamicGet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
	}

	public void setId(String newId) {
		eDynamicSet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
	}

	public String getName() {
		return (String) eDynamicGet(1, TraceabilityPackage.Literals.INAMED__NAME, true, true);
	}

	public void setName(String newName) {
		eDynamicSet(1, TraceabilityPackage.Literals.INAMED__NAME, newName);
	}

	public LinkType getInverse() {
		return (LinkType) eDynamicGet(2, TraceabilityPackage.Literals.LINK_TYPE__INVERSE, true, true);
	}

	public LinkType basicGetInverse() {
		return (LinkType) eDynamicGet(2, TraceabilityPackage.Literals.LINK_TYPE__INVERSE, false, true);
	}

	public void setInverse(LinkType newInverse) {
		eDynamicSet(2, TraceabilityPackage.Literals.LINK_TYPE__INVERSE, newInverse);
	}

	public ImpactType getImpact() {
		return (ImpactType) eDynamicGet(3, TraceabilityPackage.Literals.LINK_TYPE__IMPACT, true, true);
	}

	public void setImpact(ImpactType newImpact) {
		eDynamicSet(3, TraceabilityPackage.Literals.LINK_TYPE__IMPACT, newImpact);
	}

	public EList<ArtifactType> getArtifactRange() {
		return (EList<ArtifactType>) eDynamicGet(4, TraceabilityPackage.Literals.LINK_TYPE__ARTIFACT_RANGE, true, true);
	}

	/**
	 * The URI is the containing domain's URI followed by this link type's name, or null when the
	 * container is not a domain.
	 */
	public String getUri() {
		EObject parent = eContainer();
			if (parent instanceof Domain) {
				return ((Domain) parent).getUri() + getName();
			}
		return null;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getId();
		case 1:
			return getName();
		case 2:
			if (resolve)
				return getInverse();
			return basicGetInverse();
		case 3:
			return getImpact();
		case 4:
			return getArtifactRange();
		case 5:
			return getUri();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setInverse((LinkType) newValue);
			return;
		case 3:
			setImpact((ImpactType) newValue);
			return;
		case 4:
			getArtifactRange().clear();
			getArtifactRange().addAll((Collection<? extends ArtifactType>) newValue);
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
			setInverse((LinkType) null);
			return;
		case 3:
			setImpact(IMPACT_EDEFAULT);
			return;
		case 4:
			getArtifactRange().clear();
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
			return basicGetInverse() != null;
		case 3:
			return getImpact() != IMPACT_EDEFAULT;
		case 4:
			return !getArtifactRange().isEmpty();
		case 5:
			return URI_EDEFAULT == null ? getUri() != null : !URI_EDEFAULT.equals(getUri());
		}
		return super.eIsSet(featureID);
	}

} //LinkTypeImpl
