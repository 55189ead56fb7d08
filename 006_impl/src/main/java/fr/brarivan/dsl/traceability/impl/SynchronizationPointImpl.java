/*
 * Holds an id, a name and a list of traceability snapshots on a CDO-backed object, using dynamic
 * slots 0, 1 and 2 through eDynamicGet and eDynamicSet. The reflective eGet, eSet, eUnset and
 * eIsSet switches map the same IDs onto the typed accessors and pass any other ID to the
 * superclass. The snapshot list has no setter: callers change it by editing the list the getter
 * returns, and the reflective paths do the same.
 */
package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

public class SynchronizationPointImpl extends CDOObjectImpl implements SynchronizationPoint {
    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * 
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * 
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    protected SynchronizationPointImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        // Binds the object to the SYNCHRONIZATION_POINT metaclass, whose features give slots 0 to
        // 2 their meaning.
        return TraceabilityPackage.Literals.SYNCHRONIZATION_POINT;
    }


    @Override
    protected int eStaticFeatureCount() {
        // Returning 0 sends every feature through the dynamic slots rather than generated fields.
        return 0;
    }

    public String getId() {
        return (String)eDynamicGet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

    public void setId(String newId) {
        eDynamicSet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

    public String getName() {
        // Slot 1 uses the shared INAMED__NAME feature rather than one declared on this class.
        return (String)eDynamicGet(1, TraceabilityPackage.Literals.INAMED__NAME, true, true);
    }

    public void setName(String newName) {
        eDynamicSet(1, TraceabilityPackage.Literals.INAMED__NAME, newName);
    }

    @SuppressWarnings("unchecked")
    public EList<TraceabilitySnapshot> getTraceabilitySnapshots() {
        // The unchecked cast relies on slot 2 holding the many-valued snapshot feature.
        return (EList<TraceabilitySnapshot>)eDynamicGet(2, TraceabilityPackage.Literals.SYNCHRONIZATION_POINT__TRACEABILITY_SNAPSHOTS, true, true);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getId();
            case 1:
                return getName();
            case 2:
                return getTraceabilitySnapshots();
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
                // Clearing before adding makes the list equal the given collection, e.g. setting
                // [c] on a list holding [a, b] leaves [c], not [a, b, c].
                getTraceabilitySnapshots().clear();
                getTraceabilitySnapshots().addAll((Collection<? extends TraceabilitySnapshot>)newValue);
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
                // Unset for the list means emptying it, which eIsSet then reports as not set.
                getTraceabilitySnapshots().clear();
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
                // The list counts as set only while it holds at least one snapshot.
                return !getTraceabilitySnapshots().isEmpty();
        }
        return super.eIsSet(featureID);
    }


} //SynchronizationPointImpl
