/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry (EMF's UI bundles are
 * not served by any registry): turns the image objects of item providers and resource locators
 * (SWT Image, ImageDescriptor, URL, EMF URI, ComposedImage) into SWT images, kept for reuse.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ExtendedImageRegistry {

	private static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<>();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Image getImage(Object object) {
		if (object == null || object instanceof Image) {
			return (Image) object;
		}
		Image result = images.get(object);
		if (result == null || result.isDisposed()) {
			ImageDescriptor descriptor = toDescriptor(object);
			result = descriptor == null ? null : descriptor.createImage(false);
			if (result != null) {
				images.put(object, result);
			}
		}
		return result;
	}

	private ImageDescriptor toDescriptor(Object object) {
		if (object instanceof ImageDescriptor) {
			return (ImageDescriptor) object;
		}
		if (object instanceof URL) {
			return ImageDescriptor.createFromURL((URL) object);
		}
		if (object instanceof URI) {
			try {
				return ImageDescriptor.createFromURL(new URL(object.toString()));
			} catch (MalformedURLException e) {
				return null;
			}
		}
		if (object instanceof ComposedImage) {
			// plain: the first (base) image stands for the composition
			List<Object> parts = ((ComposedImage) object).getImages();
			Image base = parts.isEmpty() ? null : getImage(parts.get(0));
			return base == null ? null : ImageDescriptor.createFromImage(base);
		}
		return null;
	}
}
