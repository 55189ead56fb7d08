package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.ImpactType;
import fr.brarivan.dsl.traceability.LinkDirectionConstraint;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Link Range</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getId <em>Id</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getName <em>Name</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getLinkType <em>Link Type</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getLocalRange <em>Local Range</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getArtifactRange <em>Artifact
 *       Range</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getImpact <em>Impact</em>}</li>
 *   <li>{@link fr.brarivan.dsl.traceability.impl.LinkRangeImpl#getDirectionConstraint <em>Direction
 *       Constraint</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class LinkRangeImpl extends CDOObjectImpl implements LinkRange {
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
	protected static final ImpactType IMPACT_EDEFAULT = ImpactType.FOLLOWS_LINK;

	/**
	 * The default value of the '{@link #getDirectionConstraint() <em>Direction Constraint</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDirectionConstraint()
	 * @generated
	 * @ordered
	 */
	protected static final LinkDirectionConstraint DIRECTION_CONSTRAINT_EDEFAULT = LinkDirectionConstraint.BOTH;

	protected LinkRangeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TraceabilityPackage.Literals.LINK_RANGE;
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

	public LinkType getLinkType() {
		return (LinkType) eDynamicGet(2, TraceabilityPackage.Literals.LINK_RANGE__LINK_TYPE, true, true);
	}

	public LinkType basicGetLinkType() {
		return (LinkType) eDynamicGet(2, TraceabilityPackage.Literals.LINK_RANGE__LINK_TYPE, false, true);
	}

	public void setLinkType(LinkType newLinkType) {
		eDynamicSet(2, TraceabilityPackage.Literals.LINK_RANGE__LINK_TYPE, newLinkType);
	}

	public EList<String> getLocalRange() {
		return (EList<String>) eDynamicGet(3, TraceabilityPackage.Literals.LINK_RANGE__LOCAL_RANGE, true, true);
	}

	public EList<ArtifactType> getArtifactRange() {
		return (EList<ArtifactType>) eDynamicGet(4, TraceabilityPackage.Literals.LINK_RANGE__ARTIFACT_RANGE, true, true);
	}

	public ImpactType getImpact() {
		return (ImpactType) eDynamicGet(5, TraceabilityPackage.Literals.LINK_RANGE__IMPACT, true, true);
	}

	public void setImpact(ImpactType newImpact) {
		eDynamicSet(5, TraceabilityPackage.Literals.LINK_RANGE__IMPACT, newImpact);
	}

	public LinkDirectionConstraint getDirectionConstraint() {
		return (LinkDirectionConstraint) eDynamicGet(6, TraceabilityPackage.Literals.LINK_RANGE__DIRECTION_CONSTRAINT, true, true);
	}

	public void setDirectionConstraint(LinkDirectionConstraint newDirectionConstraint) {
		eDynamicSet(6, TraceabilityPackage.Literals.LINK_RANGE__DIRECTION_CONSTRAINT, newDirectionConstraint);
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
				return getLinkType();
			return basicGetLinkType();
		case 3:
			return getLocalRange();
		case 4:
			return getArtifactRange();
		case 5:
			return getImpact();
		case 6:
			return getDirectionConstraint();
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
			setLinkType((LinkType) newValue);
			return;
		case 3:
			getLocalRange().clear();
			getLocalRange().addAll((Collection<? extends String>) newValue);
			return;
		case 4:
			getArtifactRange().clear();
			getArtifactRange().addAll((Collection<? extends ArtifactType>) newValue);
			return;
		case 5:
			setImpact((ImpactType) newValue);
			return;
		case 6:
			setDirectionConstraint((LinkDirectionConstraint) newValue);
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
			setLinkType((LinkType) null);
			return;
		case 3:
			getLocalRange().clear();
			return;
		case 4:
			getArtifactRange().clear();
			return;
		case 5:
			setImpact(IMPACT_EDEFAULT);
			return;
		case 6:
			setDirectionConstraint(DIRECTION_CONSTRAINT_EDEFAULT);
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
			return basicGetLinkType() != null;
		case 3:
			return !getLocalRange().isEmpty();
		case 4:
			return !getArtifactRange().isEmpty();
		case 5:
			return getImpact() != IMPACT_EDEFAULT;
		case 6:
			return getDirectionConstraint() != DIRECTION_CONSTRAINT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //LinkRangeImpl
