/*
 * Sorts diagram views by their viewpoint name. Names found in a fixed list come first, in list
 * order. Other names follow them and are ordered alphabetically.
 */
package fr.brarivan.perseus.client.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.sirius.viewpoint.DView;

public final class DViewComparator implements Comparator<DView> {

	/**
	 * The instance of this comparator.
	 */
	public static final DViewComparator INSTANCE = new DViewComparator();

	/**
	 * The order in which viewpoints are sorted by default.
	 */
	private static final List<String> DEFAULT_VIEW_POINTS_ORDER = Collections
			.unmodifiableList(Arrays.asList("Common", "Operational Analysis", "System Analysis",
					"Logical Architecture", "Physical Architecture", "EPBS architecture"));

	private DViewComparator() {
		// not instantiable
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(final DView a, final DView b) {
		final String viewpointName1 = a.getViewpoint().getName();
		final String viewpointName2 = b.getViewpoint().getName();
		// indexOf returns -1 for any name that is not in the list.
		int name1Index = DEFAULT_VIEW_POINTS_ORDER.indexOf(viewpointName1);
		int name2Index = DEFAULT_VIEW_POINTS_ORDER.indexOf(viewpointName2);

		// Equal indexes mean either both names are unknown (both -1), which are then ordered
		// alphabetically, or both names are the same known name, which gives 0.
		if (name1Index == name2Index) {
			return viewpointName1.compareTo(viewpointName2);
		} else {
			// Mapping -1 to MAX_VALUE puts unknown names after every known one. For example,
			// "Common" (0) against "Custom" (-1, so MAX_VALUE) returns -1.
			name1Index = name1Index > -1 ? name1Index : Integer.MAX_VALUE;
			name2Index = name2Index > -1 ? name2Index : Integer.MAX_VALUE;
			return name1Index < name2Index ? -1 : 1;
		}
	}

}
