package fr.brarivan.dsl.traceability.clipboard;

import fr.brarivan.dsl.traceability.clipboard.extension.TextClipboardPasterRegistry;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of a property tester for the clipboard. Checks whether the content of the system
 * clipboard is handled by one of the registered pasters.
 *
 */
public class ClipboardPropertyTester extends PropertyTester {

	/** Last segment of the property name to test. */
	public static final String VALID_CONTENT_PROP = "hasValidContent"; //$NON-NLS-1$

	/**
	 * Created when the class loads, so the workbench and its display must already exist at that
	 * point; every test shares this one clipboard.
	 */
	private static final Clipboard CLIPBOARD = new Clipboard(PlatformUI.getWorkbench()
			.getDisplay());

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean result = false;
		// Only the suffix is matched, so any property namespace ending with hasValidContent is
		// accepted.
		if (property.endsWith(VALID_CONTENT_PROP) && receiver instanceof EObject) {
			String clipboard = getClipboardText();
			// Blank or whitespace-only text never gets a paster, and the registry is not queried
			// for it.
			if (clipboard != null && !clipboard.trim().isEmpty()) {
				result = hasPasterFor((EObject)receiver, clipboard);
			}
		}
		return result;
	}

	private static boolean hasPasterFor(EObject target, String clipboard) {
		return TextClipboardPasterRegistry.findPaster(target, clipboard).isPresent();
	}

	/**
	 * Used to access the clipboard content.
	 *
	 * @return The current content of the system text clipboard. Return <code>null</code> if there's
	 *         no text in the system clipboard.
	 */
	static String getClipboardText() {
		Object contents = CLIPBOARD.getContents(TextTransfer.getInstance());
		return contents instanceof String ? (String)contents : null;
	}

}
