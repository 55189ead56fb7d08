/*
 * Supplies the IPublicationSettings that decide what a publication sends.
 */
package fr.brarivan.perseus.client.api;

public interface IPublicationSettingsProvider {

    IPublicationSettings getPublicationSettings();

}
