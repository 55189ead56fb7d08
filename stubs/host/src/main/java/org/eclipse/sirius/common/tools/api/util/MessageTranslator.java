/*
 * Stand-in for Sirius' MessageTranslator (Sirius is not served by any registry): description
 * strings are not translated here; the message is returned as it is.
 */
package org.eclipse.sirius.common.tools.api.util;

import org.eclipse.emf.ecore.EObject;

public final class MessageTranslator {

	public static final MessageTranslator INSTANCE = new MessageTranslator();

	private MessageTranslator() {
	}

	public String getMessage(EObject context, String message) {
		return message;
	}
}
