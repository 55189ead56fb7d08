/*
 * Checks that every translatable field of Messages got a text, then formats one message.
 */
package fr.brarivan.perseus.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;

import org.eclipse.sirius.ext.base.I18N.TranslatableMessage;
import org.junit.jupiter.api.Test;

/** Every translatable message finds its text in plugin.properties (read from the build output). */
class MessagesTest {

	@Test
	void everyMessageHasItsText() throws Exception {
		int count = 0;
		for (Field field : Messages.class.getFields()) {
			if (field.isAnnotationPresent(TranslatableMessage.class)) {
				String value = (String) field.get(null);
				// A null, or a value starting with !, counts as a message without text; the field
				// name is the failure message.
				assertFalse(value == null || value.startsWith("!"), field.getName());
				count++;
			}
		}
		// Pins the number of translatable messages, so adding or removing one needs this count
		// updated.
		assertEquals(102, count);
		assertEquals("Fetch failed: boom", String.format(Messages.FetchHandler_FetchFailedText, "boom"));
	}
}
