package fr.brarivan.dsl.traceability.impl;

import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Artifact Store</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class ArtifactStoreImpl extends ArtifactPackageImpl implements ArtifactStore {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ArtifactStoreImpl() {
        super();
    }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
        return TraceabilityPackage.Literals.ARTIFACT_STORE;
    }

} //ArtifactStoreImpl
