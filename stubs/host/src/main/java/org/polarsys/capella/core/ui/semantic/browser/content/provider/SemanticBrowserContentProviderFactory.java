/*
 * Stand-in for Capella's SemanticBrowserContentProviderFactory (Capella is not served by any
 * registry): the tree content providers of the three semantic browsers (referenced elements,
 * referencing elements, current element), built from the contributed categories
 * (host.standins.capella.BrowserCategories).
 */
package org.polarsys.capella.core.ui.semantic.browser.content.provider;

import host.standins.capella.BrowserCategories;
import host.standins.capella.BrowserContentProvider;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class SemanticBrowserContentProviderFactory {

	/** Takes the browser's settings object; the plain providers here do not consult it. */
	public void setModel(Object model) {
		// not kept
	}

	public ITreeContentProvider getReferencedContentProvider() {
		return new BrowserContentProvider(BrowserCategories.REFERENCED);
	}

	public ITreeContentProvider getReferencingContentProvider() {
		return new BrowserContentProvider(BrowserCategories.REFERENCING);
	}

	public ITreeContentProvider getCurrentContentProvider() {
		return new BrowserContentProvider(BrowserCategories.CURRENT);
	}
}
