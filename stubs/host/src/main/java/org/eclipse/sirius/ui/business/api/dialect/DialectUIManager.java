/*
 * Stand-in for Sirius's DialectUIManager (Sirius is not served by any registry): only the export of
 * a representation as an image that the Perseus client asks for. The host draws no diagram here: the
 * image is a blank placeholder and no element area is reported.
 */
package org.eclipse.sirius.ui.business.api.dialect;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.viewpoint.DRepresentation;

public class DialectUIManager {

	public static final DialectUIManager INSTANCE = new DialectUIManager();

	/**
	 * Writes the image of the representation as a JPEG file at the given path and returns the area
	 * of each drawn element in that image.
	 */
	public Map<DDiagramElement, Rectangle> export(DRepresentation representation, Session session, IPath path,
			IProgressMonitor monitor) throws IOException {
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		if (!ImageIO.write(image, "jpg", path.toFile())) { //$NON-NLS-1$
			throw new IOException("No JPEG writer"); //$NON-NLS-1$
		}
		return Collections.emptyMap();
	}
}
