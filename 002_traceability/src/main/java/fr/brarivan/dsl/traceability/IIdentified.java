/*
 * EMF object carrying a settable string identifier that other interfaces extend.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.ecore.EObject;

public interface IIdentified extends EObject {

	String getId();

	void setId(String value);

}
