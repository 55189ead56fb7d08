/*
 * Stand-in for Sirius' IInterpreter (Sirius is not served by any registry): here only the
 * session's variables (no expression language).
 */
package org.eclipse.sirius.common.tools.api.interpreter;

public interface IInterpreter {

	void setVariable(String name, Object value);

	Object getVariable(String name);
}
