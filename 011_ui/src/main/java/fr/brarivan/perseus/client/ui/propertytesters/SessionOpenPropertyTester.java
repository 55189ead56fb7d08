/*
 * Answers the "sessionOpen" expression test, true when ISessionSupport reports the given workspace
 * file as an open session file; the default constructor uses PerseusSessionUtil.
 */
package fr.brarivan.perseus.client.ui.propertytesters;

import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.util.PerseusSessionUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;

/** Checks whether an open Sirius session is bound to an {@link IFile}. */
public class SessionOpenPropertyTester extends PropertyTester {

	private static final String PROP_SESSION_OPEN = "sessionOpen";

	private final ISessionSupport sessionSupport;

	public SessionOpenPropertyTester() {
		this.sessionSupport = new PerseusSessionUtil();
	}

	public SessionOpenPropertyTester(ISessionSupport sessionSupport) {
		this.sessionSupport = sessionSupport;
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean result = false;
		// A non-IFile receiver or another property name gives false even when the expected value
		// is false, whereas inside this branch an expected false inverts the result.
		if (receiver instanceof IFile && PROP_SESSION_OPEN.equals(property)) {
			final IFile iFile = (IFile) receiver;
			result = sessionSupport.isOpenSessionFile(iFile);
			if (expectedValue instanceof Boolean) {
				final Boolean exp = (Boolean) expectedValue;
				result = result == exp.booleanValue();
			}
		}
		return result;
	}

}
