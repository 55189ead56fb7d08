/*
 * Stand-in for Capella's semantic-browser category type (Capella is not served by any registry):
 * what a CategoryWrapper wraps, as far as the plug-ins read it.
 */
package org.polarsys.capella.common.ui.toolkit.browser.category;

public interface ICategory {

	String getName();
}
