/*
 * EMF object that owns a list of links, as artifacts do.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ILinkContainer extends EObject {

	EList<ILink> getOwnedLinks();

}
