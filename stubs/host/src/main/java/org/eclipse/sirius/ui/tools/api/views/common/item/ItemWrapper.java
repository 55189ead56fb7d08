/*
 * Stand-in for Sirius' ItemWrapper (Sirius is not served by any registry): a tree item of the
 * model explorer wrapping a model object.
 */
package org.eclipse.sirius.ui.tools.api.views.common.item;

public interface ItemWrapper {

	Object getWrappedObject();
}
