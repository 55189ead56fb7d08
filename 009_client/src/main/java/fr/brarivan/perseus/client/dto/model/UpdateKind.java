/*
 * Names the three kinds of model change: add, delete or update.
 */
package fr.brarivan.perseus.client.dto.model;

public enum UpdateKind {
	ADD, DELETE, UPDATE,
}
