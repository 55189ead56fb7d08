/*
 * Link that also carries a string identifier and declares no members itself.
 */
package fr.brarivan.dsl.traceability;

public interface Link extends ILink, IIdentified {
}
