/*
 * Message dialog with a single OK button that lists candidate Perseus model URIs as radio buttons
 * paired with links, and records which one is chosen. setModelURIs must be called before open(),
 * because createCustomArea iterates the list and the first URI becomes the default selection.
 * Choosing a radio button updates the selection, and clicking a link opens that URI in the
 * external browser.
 */
package fr.brarivan.perseus.client.compatibility;

import fr.brarivan.perseus.client.util.ModelURI;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog to select a Perseus model URI among several.
 *
 */
public class SelectPerseusModelURIDialog extends MessageDialog {

	private List<ModelURI> modelURIs;

	private ModelURI selection;

	/**
	 * Default button index 0 is the only button, OK; SWT.RESIZE is added so the user can enlarge
	 * the shell and the scrolled list with it.
	 */
	public SelectPerseusModelURIDialog(Shell parentShell, String dialogTitle, String dialogMessage) {
		super(parentShell, dialogTitle, Display.getCurrent().getSystemImage(SWT.ICON_WARNING), dialogMessage,
				MessageDialog.INFORMATION, 0, IDialogConstants.OK_LABEL);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public void setModelURIs(List<ModelURI> modelURIs) {
		this.modelURIs = modelURIs;
		// Preselects the first entry so getSelection returns it even if the user changes nothing;
		// the list must therefore not be empty.
		this.selection = modelURIs.get(0);
	}

	public ModelURI getSelection() {
		return selection;
	}

	protected Control createCustomArea(Composite parent) {
		// Vertically scrolled area with a height hint of 200 pixels; the two-column grid places
		// each radio button beside its link.
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.BORDER);
		sc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		sc.setBackgroundMode(SWT.INHERIT_FORCE);
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		layoutData.heightHint = 200;
		sc.setLayoutData(layoutData);
		Composite composite = new Composite(sc, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		sc.setContent(composite);
		for (ModelURI modelURI : modelURIs) {
			createModelURICard(composite, modelURI);
		}
		// ScrolledComposite does not size its content by itself, so without this explicit size the
		// cards would not show.
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return sc;
	}

	private void createModelURICard(Composite parent, ModelURI modelURI) {
		Button radioButton = new Button(parent, SWT.RADIO);
		// Only the entry matching the current selection starts checked.
		radioButton.setSelection(modelURI.equals(this.selection));
		radioButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				selection = modelURI;
			}
		});

		Link link = new Link(parent, SWT.NONE);
		link.setText("<a>" + modelURI.toString() + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				try {
					// event.text holds the anchor text, here the URI string; a malformed URL or a
					// browser failure is rethrown unchecked.
					PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(event.text));
				} catch (PartInitException | MalformedURLException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
