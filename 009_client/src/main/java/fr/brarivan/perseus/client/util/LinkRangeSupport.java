package fr.brarivan.perseus.client.util;

import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkDirectionConstraint;
import fr.brarivan.dsl.traceability.LinkRange;

import java.util.Set;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;

/**
 * Predicates and helpers for deciding whether a link range applies to a direction, an artifact
 * type or a model object.
 */
public final class LinkRangeSupport {

	private LinkRangeSupport() {
		// not instantiable
	}

	/**
	 * Removes whitespaces and convert "diagram" to "DRepresentationDescriptor".
	 * 
	 * @param humanReadable
	 *            A class name, as displayed to users.
	 * @return The corresponding technical class name.
	 */
	public static String humanReadableToTechnicalName(String humanReadable) {
		// Null is returned unchanged.
		String result = humanReadable;
		if (humanReadable != null) {
			// Whitespace is removed before the check, so "D Diagram" also maps to
			// DRepresentationDescriptor, and "Logical Component" becomes "LogicalComponent".
			result = humanReadable.replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if ("diagram".equalsIgnoreCase(result) || "ddiagram".equalsIgnoreCase(result)) { //$NON-NLS-1$ //$NON-NLS-2$
				result = DRepresentationDescriptor.class.getSimpleName();
			}
		}
		return result;
	}

	public static Predicate<LinkRange> isValidForDirection(LinkDirection direction) {
		return linkRange -> isValidLinkDirection(direction, linkRange.getDirectionConstraint());
	}

	/**
	 * Matches when at least one artifact type URI of the range is in the set. An empty range or an
	 * empty set never matches.
	 */
	public static Predicate<LinkRange> isValidForAnyTypeIn(Set<String> artifactTypeURIs) {
		return linkRange -> linkRange.getArtifactRange().stream()
				.map(ArtifactType::getUri)
				.anyMatch(uri -> artifactTypeURIs.contains(uri));
	}

	public static Predicate<LinkRange> isValidForTarget(EObject modelObject) {
		// Names are compared case-insensitively with the object's class and all its supertypes. An
		// empty local range never matches.
		return linkRange -> linkRange.getLocalRange().stream()
				.map(LinkRangeSupport::humanReadableToTechnicalName)
				/*
				 * We can't use simple class name comparison as it would not support inheritance.
				 */
				.anyMatch(eClassName -> {
					EClass eClass = modelObject.eClass();
					return eClassName.equalsIgnoreCase(eClass.getName())
							|| eClass.getEAllSuperTypes().stream().anyMatch(
									superClass -> eClassName.equalsIgnoreCase(superClass.getName()));
				});
	}

	/**
	 * Check whether a given <em>linkDirection</em> link direction is valid given a
	 * <em>csLinkDirection</em> link direction constraint.
	 * 
	 * @param linkDirection
	 *            A link direction.
	 * @param csLinkDirection
	 *            A link direction constraint.
	 * @return <code>true</code> if the constraint is BOTH or both link directions have the same value,
	 *         <code>false</code> otherwise.
	 */
	public static boolean isValidLinkDirection(final LinkDirection linkDirection,
			final LinkDirectionConstraint csLinkDirection) {
		boolean isSameLinkDirection = false;

		// If either argument is null, the result is false.
		if (linkDirection != null && csLinkDirection != null) {
			// The enums are compared by their integer values, not by identity.
			isSameLinkDirection = LinkDirectionConstraint.BOTH.equals(csLinkDirection)
					|| linkDirection.getValue() == csLinkDirection.getValue();
		}

		return isSameLinkDirection;
	}

}
