/*
 * Copies traceability models through EMF's EcoreUtil.Copier while leaving out synchronization
 * data. Identifier attributes get a fresh random UUID, and the model URI attribute is skipped. The
 * configuration, latest synchronization point and pending publication references are not copied,
 * and artifact stores, snapshots and synchronization points get a null target class. The usual
 * Copier order applies: copy the contents first, then call copyReferences.
 */
package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.UUID;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This is an {@link EcoreUtil.Copier} that keeps most of the references and generates new ids for the targets.
 */
public class TraceabilityConfigurationCopier extends EcoreUtil.Copier {

	/**
	 * The generated serial version UID for this class.
	 */
	private static final long serialVersionUID = -6361946097678953848L;

	/**
	 * {@inheritDoc}
	 * <p/>
	 * Resets the IDs of copied elements to avoid duplication. The model URI is not copied.
	 */
	@Override
	protected void copyAttribute(final EAttribute eAttribute, final EObject eObject, final EObject copyEObject) {
		// Matches by identity against the package singleton's feature; getTarget gives null when
		// the copy has no such feature, and then nothing is set.
		if (eAttribute == TraceabilityPackage.eINSTANCE.getIIdentified_Id()) {
			final EStructuralFeature.Setting setting = getTarget(eAttribute, eObject, copyEObject);
			if (setting != null) {
				copyAttributeValue(eAttribute, eObject, UUID.randomUUID().toString(), setting);
			}
		} else if (eAttribute != TraceabilityPackage.eINSTANCE.getTraceability_ModelUri()) {
			// All other attributes except the model URI are copied unchanged.
			super.copyAttribute(eAttribute, eObject, copyEObject);
		}
	}

	@Override
	protected void copyReference(final EReference eReference, final EObject eObject, final EObject copyEObject) {
		if (mustCopy(eReference)) {
			super.copyReference(eReference, eObject, copyEObject);
		}
	}

	protected boolean mustCopy(final EReference eReference) {
		// False only for these three references, which copyReference then leaves unset on the
		// copy.
		if (eReference != TraceabilityPackage.eINSTANCE.getTraceability_Configuration()
				&& eReference != TraceabilityPackage.eINSTANCE.getTraceability_LatestSynchronizationPoint()
				&& eReference != TraceabilityPackage.eINSTANCE.getTraceability_PendingPublication()) {
			return true;
		}
		return false;
	}

	@Override
	protected EClass getTarget(EObject eObject) {
		// Checked before delegating, so a subclass can add exclusions by overriding
		// mustExcludeTarget.
		if (mustExcludeTarget(eObject)) {
			return null;
		}
		return super.getTarget(eObject);
	}

	protected boolean mustExcludeTarget(EObject eObject) {
		if (TraceabilityPackage.eINSTANCE.getArtifactStore().isInstance(eObject)
				|| TraceabilityPackage.eINSTANCE.getTraceabilitySnapshot().isInstance(eObject)
				|| TraceabilityPackage.eINSTANCE.getSynchronizationPoint().isInstance(eObject)) {
			return true;
		}
		return false;
	}

}
