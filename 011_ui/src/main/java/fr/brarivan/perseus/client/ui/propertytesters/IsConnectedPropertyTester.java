/*
 * Answers the "isConnected" expression test for a workspace file. It is true when an open session
 * exists for the file and that session's model data provider yields a Perseus model URI. The
 * session lookup goes through an injectable ISessionSupport, which defaults to PerseusSessionUtil.
 */
package fr.brarivan.perseus.client.ui.propertytesters;

import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.util.PerseusSessionUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.sirius.business.api.session.Session;

public class IsConnectedPropertyTester extends PropertyTester {

	private static final String PROP_IS_CONNECTED = "isConnected";

	private final ISessionSupport sessionSupport;

	public IsConnectedPropertyTester() {
		this.sessionSupport = new PerseusSessionUtil();
	}

	public IsConnectedPropertyTester(ISessionSupport sessionSupport) {
		this.sessionSupport = sessionSupport;
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean result = false;
		// Any other receiver type or property name returns false without consulting the expected
		// value.
		if (receiver instanceof IFile && PROP_IS_CONNECTED.equals(property)) {
			final IFile iFile = (IFile) receiver;
			result = sessionSupport.findOpenSession(iFile)
					.flatMap(s -> getModelDataProvider(s).getPerseusModelURI())
					.isPresent();
			if (expectedValue instanceof Boolean) {
				final Boolean exp = (Boolean) expectedValue;
				// An expected false inverts the check, so a file with no connected model then
				// passes.
				result = result == exp.booleanValue();
			}
		}
		return result;
	}

	/**
	 * A new provider and translation scope are built on every test call; nothing is cached between
	 * calls.
	 */
	private SessionModelDataProvider getModelDataProvider(Session s) {
		return new SessionModelDataProvider(s, new SessionModelTranslationScope(s));
	}

}
