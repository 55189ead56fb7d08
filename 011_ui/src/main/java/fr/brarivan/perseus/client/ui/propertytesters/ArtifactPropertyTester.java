/*
 * Answers an Eclipse expression test on whether the receiver resolves, through
 * PerseusEObjectUtil.getTargetEObject, to an IArtifact or IArtifactContainer; the property name
 * and args are ignored.
 */
package fr.brarivan.perseus.client.ui.propertytesters;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.IArtifactContainer;
import fr.brarivan.perseus.client.util.PerseusEObjectUtil;

import org.eclipse.core.expressions.PropertyTester;

public class ArtifactPropertyTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		final boolean isArtifactOrArtifactContainer = PerseusEObjectUtil.getTargetEObject(receiver)
				.filter(eo -> eo instanceof IArtifact || eo instanceof IArtifactContainer)
				.isPresent();
		// With a Boolean expected value, the test passes when the match equals it, so an expected
		// false is true for a non-artifact; otherwise the raw match is returned.
		if (expectedValue instanceof Boolean) {
			final Boolean exp = (Boolean) expectedValue;
			if (isArtifactOrArtifactContainer == exp.booleanValue()) {
				return true;
			}
			return false;
		}
		return isArtifactOrArtifactContainer;
	}

}
