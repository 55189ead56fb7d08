/*
 * Stores six publication settings on a CDO-backed model object: an id, an exclusion prefix and
 * four boolean switches. None of them is held in a Java field. Each typed getter and setter reads
 * or writes a dynamic slot by number through eDynamicGet and eDynamicSet. The reflective eGet,
 * eSet, eUnset and eIsSet switches route feature IDs 0 to 5 to those same accessors, so both paths
 * work on one store. The EDEFAULT constants are the values eUnset writes back and eIsSet compares
 * against, and any other feature ID is passed to the superclass.
 */
package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.internal.cdo.CDOObjectImpl;

/**
 * The factory's createPublicationSettings builds instances of this class and assigns a random UUID
 * id right after construction.
 */
public class PublicationSettingsImpl extends CDOObjectImpl implements PublicationSettings {
    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * 
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The default value of the '{@link #getExcludePrefix() <em>Exclude Prefix</em>}' attribute.
     * 
     * @see #getExcludePrefix()
     */
    protected static final String EXCLUDE_PREFIX_EDEFAULT = "[PRIVATE]";

    /**
     * The default value of the '{@link #isPublishDiagrams() <em>Publish Diagrams</em>}' attribute.
     * 
     * @see #isPublishDiagrams()
     */
    protected static final boolean PUBLISH_DIAGRAMS_EDEFAULT = true;

    /**
     * The default value of the '{@link #isRefreshDiagrams() <em>Refresh Diagrams</em>}' attribute.
     * 
     * @see #isRefreshDiagrams()
     */
    protected static final boolean REFRESH_DIAGRAMS_EDEFAULT = true;

    /**
     * The default value of the '{@link #isPublishSemanticBrowser() <em>Publish Semantic Browser</em>}'
     * attribute.
     * 
     * @see #isPublishSemanticBrowser()
     */
    protected static final boolean PUBLISH_SEMANTIC_BROWSER_EDEFAULT = true;

    /**
     * The default value of the '{@link #isFilterDiagramsToPublish() <em>Filter Diagrams To
     * Publish</em>}' attribute.
     * 
     * @see #isFilterDiagramsToPublish()
     */
    protected static final boolean FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT = false;

    /**
     * Sets no values itself; slot contents come only from the setters or the reflective eSet and
     * eUnset calls.
     */
    protected PublicationSettingsImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        // Binds the object to the PUBLICATION_SETTINGS metaclass, whose features define what slots
        // 0 to 5 mean.
        return TraceabilityPackage.Literals.PUBLICATION_SETTINGS;
    }


    @Override
    protected int eStaticFeatureCount() {
        // Returning 0 marks no feature as backed by a generated field, so every feature goes
        // through the dynamic slots used by the accessors below.
        return 0;
    }

    public String getId() {
        // Slot 0 holds the id, described by the shared IIDENTIFIED__ID feature rather than one
        // declared on this class; case 0 in each reflective switch must use the same slot.
        return (String)eDynamicGet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, true, true);
    }

    public void setId(String newId) {
        eDynamicSet(0, TraceabilityPackage.Literals.IIDENTIFIED__ID, newId);
    }

    public String getExcludePrefix() {
        // Slot 1 holds the prefix; eUnset restores it to "[PRIVATE]" rather than to null.
        return (String)eDynamicGet(1, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__EXCLUDE_PREFIX, true, true);
    }

    public void setExcludePrefix(String newExcludePrefix) {
        eDynamicSet(1, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__EXCLUDE_PREFIX, newExcludePrefix);
    }

    public boolean isPublishDiagrams() {
        // The stored Boolean is unboxed on return; slots 2 to 5 hold the four switches in the same
        // order as the reflective cases.
        return (Boolean)eDynamicGet(2, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS, true, true);
    }

    public void setPublishDiagrams(boolean newPublishDiagrams) {
        // The primitive argument is autoboxed before it is stored in slot 2.
        eDynamicSet(2, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS, newPublishDiagrams);
    }

    public boolean isRefreshDiagrams() {
        return (Boolean)eDynamicGet(3, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS, true, true);
    }

    public void setRefreshDiagrams(boolean newRefreshDiagrams) {
        eDynamicSet(3, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS, newRefreshDiagrams);
    }

    public boolean isPublishSemanticBrowser() {
        return (Boolean)eDynamicGet(4, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER, true, true);
    }

    public void setPublishSemanticBrowser(boolean newPublishSemanticBrowser) {
        eDynamicSet(4, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER, newPublishSemanticBrowser);
    }

    public boolean isFilterDiagramsToPublish() {
        return (Boolean)eDynamicGet(5, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH, true, true);
    }

    public void setFilterDiagramsToPublish(boolean newFilterDiagramsToPublish) {
        eDynamicSet(5, TraceabilityPackage.Literals.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH, newFilterDiagramsToPublish);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Feature IDs here are the same numbers as the dynamic slot indexes, so case n and slot n
        // must stay in step if features are added or reordered.
        switch (featureID) {
            case 0:
                return getId();
            case 1:
                return getExcludePrefix();
            case 2:
                return isPublishDiagrams();
            case 3:
                return isRefreshDiagrams();
            case 4:
                return isPublishSemanticBrowser();
            case 5:
                return isFilterDiagramsToPublish();
        }
        // IDs outside 0 to 5 are resolved by the superclass against the metaclass.
        return super.eGet(featureID, resolve, coreType);
    }



    @Override
    public void eSet(int featureID, Object newValue) {
        // Casts follow each feature's type; a Boolean cast on cases 2 to 5 means a null or
        // non-Boolean value fails before any slot changes.
        switch (featureID) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                setExcludePrefix((String)newValue);
                return;
            case 2:
                setPublishDiagrams((Boolean)newValue);
                return;
            case 3:
                setRefreshDiagrams((Boolean)newValue);
                return;
            case 4:
                setPublishSemanticBrowser((Boolean)newValue);
                return;
            case 5:
                setFilterDiagramsToPublish((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unset writes each default back through the setter, e.g. id becomes null, excludePrefix
        // becomes "[PRIVATE]" and filterDiagramsToPublish becomes false, so eIsSet reports false
        // for that ID afterwards.
        switch (featureID) {
            case 0:
                setId(ID_EDEFAULT);
                return;
            case 1:
                setExcludePrefix(EXCLUDE_PREFIX_EDEFAULT);
                return;
            case 2:
                setPublishDiagrams(PUBLISH_DIAGRAMS_EDEFAULT);
                return;
            case 3:
                setRefreshDiagrams(REFRESH_DIAGRAMS_EDEFAULT);
                return;
            case 4:
                setPublishSemanticBrowser(PUBLISH_SEMANTIC_BROWSER_EDEFAULT);
                return;
            case 5:
                setFilterDiagramsToPublish(FILTER_DIAGRAMS_TO_PUBLISH_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // With a null default, the id counts as set as soon as it is non-null, which is
                // true for every object from the factory because it stamps a UUID.
                return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
            case 1:
                // The prefix counts as set only when it differs from "[PRIVATE]", so explicitly
                // setting "[PRIVATE]" still reads as unset, while null reads as set.
                return EXCLUDE_PREFIX_EDEFAULT == null ? getExcludePrefix() != null : !EXCLUDE_PREFIX_EDEFAULT.equals(getExcludePrefix());
            case 2:
            // True switches are the defaults here, so these three report set only after being
            // turned off.
            return !(isPublishDiagrams() == PUBLISH_DIAGRAMS_EDEFAULT);
            case 3:
            return !(isRefreshDiagrams() == REFRESH_DIAGRAMS_EDEFAULT);
            case 4:
            return !(isPublishSemanticBrowser() == PUBLISH_SEMANTIC_BROWSER_EDEFAULT);
            case 5:
                // The default is false, so returning the value itself is the same test as
                // comparing with the default: set only when switched on.
                return isFilterDiagramsToPublish();
        }
        return super.eIsSet(featureID);
    }


    @Override
    public String toString() {
        // A proxy's slots are not read; only the superclass text is returned.
        if (eIsProxy())
            return super.toString();

        // Produces text such as "... (id: <uuid>, excludePrefix: [PRIVATE], publishDiagrams: true,
        // refreshDiagrams: true, publishSemanticBrowser: true, filterDiagramsToPublish: false)"
        // for a fresh factory-made object.
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (id: ");
        result.append(getId());
        result.append(", excludePrefix: ");
        result.append(getExcludePrefix());
        result.append(", publishDiagrams: ");
        result.append(isPublishDiagrams());
        result.append(", refreshDiagrams: ");
        result.append(isRefreshDiagrams());
        result.append(", publishSemanticBrowser: ");
        result.append(isPublishSemanticBrowser());
        result.append(", filterDiagramsToPublish: ");
        result.append(isFilterDiagramsToPublish());
        result.append(')');
        return result.toString();
    }

} //PublicationSettingsImpl
