/*
 * Link between a model object and an artifact, with a link type and a direction, all four
 * settable.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.ecore.EObject;

public interface ILink extends EObject {

	public LinkType getType();

	public void setType(LinkType value);

	public EObject getModelObject();

	public void setModelObject(EObject value);

	public IArtifact getArtifact();

	public void setArtifact(IArtifact value);

	public LinkDirection getDirection();

	public void setDirection(LinkDirection value);

}
