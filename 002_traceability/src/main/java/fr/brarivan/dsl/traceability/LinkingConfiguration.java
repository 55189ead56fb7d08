/*
 * Named configuration holding a single settable link range reference.
 */
package fr.brarivan.dsl.traceability;

public interface LinkingConfiguration extends INamed {

	LinkRange getLinkRanges();

	void setLinkRanges(LinkRange value);

}
