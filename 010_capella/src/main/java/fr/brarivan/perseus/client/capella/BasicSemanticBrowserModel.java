package fr.brarivan.perseus.client.capella;

/**
 * The semantic browser model given to the content provider factory of the publication: a browser
 * that is not shown in any view, so it carries no viewer state and keeps the browser's defaults.
 */
public class BasicSemanticBrowserModel {
}
