/*
 * Stand-in for Sirius' I18N (Sirius is not served by any registry): fills the static String fields
 * of a Messages class that carry @TranslatableMessage from a ResourceLocator (the plug-in's
 * plugin.properties), the field name being the key. A missing key gives "!key!".
 */
package org.eclipse.sirius.ext.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.MissingResourceException;

import org.eclipse.emf.common.util.ResourceLocator;

public final class I18N {

	/** Marks a static String field to fill from the plug-in's strings. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface TranslatableMessage {
	}

	private I18N() {
	}

	public static void initializeMessages(Class<?> messagesClass, ResourceLocator resourceLocator) {
		for (Field field : messagesClass.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (field.isAnnotationPresent(TranslatableMessage.class) && Modifier.isStatic(modifiers)
					&& !Modifier.isFinal(modifiers) && field.getType() == String.class) {
				String key = field.getName();
				String value;
				try {
					value = resourceLocator.getString(key);
				} catch (MissingResourceException e) {
					value = "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				try {
					field.setAccessible(true);
					field.set(null, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
