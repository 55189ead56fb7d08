package fr.brarivan.perseus.client.capella.util;

import fr.brarivan.perseus.client.capella.model.Category;
import fr.brarivan.perseus.client.capella.model.ModelObjectRef;
import fr.brarivan.perseus.client.capella.model.Primitive;
import fr.brarivan.perseus.client.capella.model.SemanticBrowserNode;

import java.util.Comparator;

/**
 * Orders semantic browser nodes so that the published JSON does not depend on the browser's
 * order: categories first, then model object references, then primitives; within a kind, by
 * name (or uid), nulls first.
 */
public final class SemanticBrowserNodeComparator implements Comparator<SemanticBrowserNode> {

	public static final SemanticBrowserNodeComparator INSTANCE = new SemanticBrowserNodeComparator();

	private static final Comparator<String> KEYS = Comparator.nullsFirst(Comparator.naturalOrder());

	private SemanticBrowserNodeComparator() {
	}

	@Override
	public int compare(SemanticBrowserNode n1, SemanticBrowserNode n2) {
		int result = Integer.compare(rank(n1), rank(n2));
		return result != 0 ? result : KEYS.compare(key(n1), key(n2));
	}

	private static int rank(SemanticBrowserNode node) {
		if (node instanceof Category) {
			return 0;
		} else if (node instanceof ModelObjectRef) {
			return 1;
		} else if (node instanceof Primitive) {
			return 2;
		}
		return 3;
	}

	private static String key(SemanticBrowserNode node) {
		if (node instanceof Category) {
			return ((Category) node).getName();
		} else if (node instanceof ModelObjectRef) {
			return ((ModelObjectRef) node).getUid();
		} else if (node instanceof Primitive) {
			return ((Primitive) node).getName();
		}
		return null;
	}
}
