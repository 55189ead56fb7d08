/*
 * Converts one Ecore package into a MetamodelDTO. convert walks the package's classifiers and keys
 * each result by classifier name: classes become metaclasses with their supertypes, attributes and
 * references, and enums and other data types become their own DTOs. During the walk, the package
 * of each supertype, attribute type and reference type is added to the caller-supplied
 * dependencies set. After the walk, those packages are mapped from prefix to namespace URI for a
 * MetamodelDigest, which visits the finished DTO to compute its hash, so the hash covers both the
 * content and the packages it points to.
 */
package fr.brarivan.perseus.client.impl.ecore;

import fr.brarivan.perseus.client.dto.PName;
import fr.brarivan.perseus.client.dto.RefName;
import fr.brarivan.perseus.client.dto.digest.MetamodelDigest;
import fr.brarivan.perseus.client.dto.meta.MAttributeDTO;
import fr.brarivan.perseus.client.dto.meta.MDataTypeDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumLiteralDTO;
import fr.brarivan.perseus.client.dto.meta.MReferenceDTO;
import fr.brarivan.perseus.client.dto.meta.MetaclassDTO;
import fr.brarivan.perseus.client.dto.meta.MetamodelDTO;

import java.util.ArrayList;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Component in charge of converting an EPackage to a MetamodelDTO.
 */
public class EPackageToMetamodel {

	/**
	 * Detail key read from annotations whose source contains the DOC_SRC text.
	 */
	private static final String DESC_DETAILS = "description";

	private static final String DOC_SRC = "documentation";

	private final EPackage pack;

	/**
	 * Shared with the caller and filled during convert; it keeps whatever the caller put in and
	 * may end up holding pack itself when a type refers back to it.
	 */
	private final Set<EPackage> dependencies;

	public EPackageToMetamodel(EPackage pack, Set<EPackage> dependencies) {
		this.pack = pack;
		this.dependencies = dependencies;
	}

	public MetamodelDTO convert() {

		MetamodelDTO mm = new MetamodelDTO();

		mm.setName(getName(pack));
		mm.setUri(getNsURI(pack));
		mm.setNsPrefix(getNsPrefix(pack));

		// Only the three classifier kinds tested below are converted; a classifier of any other
		// kind would be skipped.
		for (final EClassifier classifier : pack.getEClassifiers()) {
			if (classifier instanceof EClass) {
				final EClass c = (EClass) classifier;
				MetaclassDTO metaclass = new MetaclassDTO();
				metaclass.setAbstract(c.isAbstract());
				metaclass.setInterface(c.isInterface());
				getDescriptionFromAnnotations(c).ifPresent(metaclass::setDescription);
				mm.getClassifiers().put(getName(c), metaclass);
				// Supertypes are recorded by namespace prefix and name, so a supertype from
				// another package also pulls that package into dependencies.
				for (EClass superClass : c.getESuperTypes()) {
					metaclass.getSuperClasses()
							.add(PName.of(getNsPrefix(superClass.getEPackage()), getName(superClass)));

					dependencies.add(superClass.getEPackage());
				}
				for (EAttribute att : c.getEAttributes()) {
					convertAttribute(att, metaclass);
				}
				for (EReference ref : c.getEReferences()) {
					convertReference(ref, metaclass);
				}
			} else if (classifier instanceof EEnum) {
				final EEnum eEnum = (EEnum) classifier;
				convertEnum(eEnum, mm);
			} else if (classifier instanceof EDataType) {
				// Only data types that are not enums reach here, because EEnum extends EDataType
				// and is tested first.
				final EDataType dataType = (EDataType) classifier;
				convertDataType(dataType, mm);
			}

		}
		// Collectors.toMap throws IllegalStateException if two dependency packages share an
		// nsPrefix, so distinct packages must use distinct prefixes.
		MetamodelDigest md = new MetamodelDigest(dependencies.stream().collect(Collectors.toMap(p -> getNsPrefix(p),
				p -> getNsURI(p))));
		// The digest runs only after every classifier is converted and every dependency is
		// collected; moving it earlier would leave them out of the hash.
		md.init();
		mm.accept(md);
		mm.setHash(md.getHash());
		return mm;
	}

	private void convertDataType(EDataType dataType, MetamodelDTO mm) {
		MDataTypeDTO dt = new MDataTypeDTO();
		getDescriptionFromAnnotations(dataType).ifPresent(dt::setDescription);
		dt.setSerializable(dataType.isSerializable());
		mm.getClassifiers().put(getName(dataType), dt);
	}

	private void convertEnum(EEnum eEnum, MetamodelDTO mm) {
		MEnumDTO mEnum = new MEnumDTO();
		getDescriptionFromAnnotations(eEnum).ifPresent(mEnum::setDescription);
		mEnum.setSerializable(eEnum.isSerializable());
		// The list is presized to the literal count and filled in the enum's declaration order,
		// keeping each literal's text and integer value.
		mEnum.setLiterals(new ArrayList<>(eEnum.getELiterals().size()));
		for (EEnumLiteral elit : eEnum.getELiterals()) {
			MEnumLiteralDTO lit = new MEnumLiteralDTO();
			lit.setLiteral(elit.getLiteral());
			lit.setValue(elit.getValue());
			mEnum.getLiterals().add(lit);
		}
		mm.getClassifiers().put(getName(eEnum), mEnum);
	}

	private void convertReference(EReference eRef, MetaclassDTO metaclass) {
		MReferenceDTO ref = new MReferenceDTO();

		ref.setContainer(eRef.isContainer());
		ref.setContainment(eRef.isContainment());
		ref.setDerived(eRef.isDerived());
		getDescriptionFromAnnotations(eRef).ifPresent(ref::setDescription);
		ref.setLowerBound(eRef.getLowerBound());
		ref.setMany(eRef.isMany());
		ref.setOrdered(eRef.isOrdered());
		ref.setRequired(eRef.isRequired());
		// The referenced class's package becomes a dependency even when it is pack itself.
		dependencies.add(eRef.getEReferenceType().getEPackage());
		ref.setType(getType(eRef.getEReferenceType()));
		ref.setUnique(eRef.isUnique());
		ref.setUpperBound(eRef.getUpperBound());

		// An opposite is named by its owning class's package prefix, class name and feature name,
		// so it can point into another package.
		if (eRef.getEOpposite() != null) {
			ref.setOpposite(getRefName(eRef.getEOpposite()));
		}

		// Attributes and references share one structural-features map keyed by feature name.
		metaclass.getStructuralFeatures().put(eRef.getName(), ref);
	}

	private void convertAttribute(EAttribute att, MetaclassDTO metaclass) {
		MAttributeDTO prop = new MAttributeDTO();
		prop.setDerived(att.isDerived());
		getDescriptionFromAnnotations(att).ifPresent(prop::setDescription);
		prop.setLowerBound(att.getLowerBound());
		prop.setMany(att.isMany());
		prop.setOrdered(att.isOrdered());
		prop.setRequired(att.isRequired());
		// As for references, the attribute type's package is recorded; for built-in Ecore data
		// types that is the Ecore package.
		dependencies.add(att.getEAttributeType().getEPackage());
		prop.setType(getType(att.getEAttributeType()));
		prop.setUnique(att.isUnique());
		prop.setUpperBound(att.getUpperBound());
		metaclass.getStructuralFeatures().put(att.getName(), prop);
	}

	/**
	 * Builds the name from the opposite reference's own containing class, not from the class being
	 * converted.
	 */
	private RefName getRefName(EReference ref) {
		return RefName.of(getNsPrefix(ref.getEContainingClass().getEPackage()),
				getName(ref.getEContainingClass()), ref.getName());
	}

	/**
	 * Scans every annotation and keeps the last match, so when an element has both a
	 * documentation-style description and a GenModel documentation entry, the later annotation
	 * wins. A null source fails the first test and cannot match the second, and an element with no
	 * matching annotation yields an empty Optional.
	 */
	private Optional<String> getDescriptionFromAnnotations(EModelElement c) {
		EList<EAnnotation> annotations = c.getEAnnotations();

		String result = null;
		for (EAnnotation annot : annotations) {
			if (annot.getSource() != null && annot.getSource().contains(DOC_SRC)
					&& annot.getDetails().containsKey(DESC_DETAILS)) {
				result = annot.getDetails().get(DESC_DETAILS);
			} else if ("http://www.eclipse.org/emf/2002/GenModel".equals(annot.getSource())
					&& annot.getDetails().containsKey("documentation")) {
				result = annot.getDetails().get("documentation");
			}
		}

		return Optional.ofNullable(result);
	}

	private String getName(EClassifier c) {
		return c.getName();
	}

	/**
	 * Qualifies a type by its package's nsPrefix; for example, an EString attribute type gets the
	 * Ecore package's prefix plus EString.
	 */
	private PName getType(EClassifier c) {
		return PName.of(getNsPrefix(c.getEPackage()), c.getName());
	}

	private String getNsPrefix(EPackage p) {
		return p.getNsPrefix();
	}

	private String getNsURI(EPackage p) {
		return p.getNsURI();
	}

	private String getName(EPackage p) {
		return p.getName();
	}

}
