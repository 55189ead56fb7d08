/*
 * Describes one link by its artifact URL, type, model object id and direction.
 */
package fr.brarivan.dsl.traceability.api;

public interface ILinkDescriptor {
	String getArtifactURL();

	ITypeDescriptor getTypeDescriptor();

	String getModelObjectId();

	boolean isIncoming();
}
