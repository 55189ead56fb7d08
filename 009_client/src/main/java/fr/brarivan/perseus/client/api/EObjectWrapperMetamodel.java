/*
 * Builds, once per process, an in-memory Ecore package named Wrap and exposes its package, its
 * single class and that class's reference through the INSTANCE singleton.
 */
package fr.brarivan.perseus.client.api;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * This class supports a very minimal Ecore meta-model in which the only class has a single reference
 * that can be used to indirectly store any EObject (and hence any EClass, including itself !)
 */
public final class EObjectWrapperMetamodel {

    /**
     * Created eagerly at class load, so every caller shares the same package, class and reference
     * objects.
     */
    public static final EObjectWrapperMetamodel INSTANCE = new EObjectWrapperMetamodel();

    private static final String EPACKAGE_NAME = "Wrap";

    private static final String EPACKAGE_NS_URI = "http://www.brarivan.fr/perseus/wrapper";

    private static final String EPACKAGE_NS_PREFIX = "WRAP";

    private static final String EOBJECTWRAPPER_ECLASS_NAME = "EObjectWrapper";

    private static final String WRAPPED_REF_NAME = "wrapped";

    private final EPackage wrappedEPackage;

    private final EClass wrappedEClass;

    private final EReference wrappedERef;

    /**
     * The package is only assembled in memory; nothing here registers it in an EPackage registry.
     */
    private EObjectWrapperMetamodel() {
        this.wrappedEPackage = EcoreFactory.eINSTANCE.createEPackage();
        wrappedEPackage.setName(EPACKAGE_NAME);
        wrappedEPackage.setNsURI(EPACKAGE_NS_URI);
        wrappedEPackage.setNsPrefix(EPACKAGE_NS_PREFIX);

        this.wrappedEClass = EcoreFactory.eINSTANCE.createEClass();
        wrappedEClass.setName(EOBJECTWRAPPER_ECLASS_NAME);

        // Adding the class to the classifiers list is what makes the package its container, so the
        // class's ePackage returns this package.
        wrappedEPackage.getEClassifiers().add(wrappedEClass);

        this.wrappedERef = EcoreFactory.eINSTANCE.createEReference();
        wrappedERef.setName(WRAPPED_REF_NAME);
        wrappedERef.setEType(EcorePackage.eINSTANCE.getEObject());
        // Bounds of 1..1 make the reference single-valued and required, so eGet on it yields one
        // object rather than a list.
        wrappedERef.setLowerBound(1);
        wrappedERef.setUpperBound(1);

        // The reference exists on instances of the class only after it is added as one of the
        // class's structural features.
        wrappedEClass.getEStructuralFeatures().add(wrappedERef);
    }

    public EPackage getEPackage() {
        return wrappedEPackage;
    }

    public EClass getEClass() {
        return wrappedEClass;
    }

    public EReference getEReference() {
        return wrappedERef;
    }

}
