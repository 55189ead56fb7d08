package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.dto.model.ImageDTO;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.ui.business.api.dialect.DialectUIManager;

/**
 * Turns a diagram into a JPEG image file in the temporary folder, with the image map of the model
 * objects it shows. Drawing the diagram is the host's work: the converter asks the host to export
 * the diagram and reads back the image and the areas the host drew the elements in.
 */
public class DRepresentationConverter {

	/**
	 * Larger images are refused: they are read into memory and sent inline with the model.
	 */
	private static final long MAX_PIXELS = 100_000_000L;

	private final File tempFolder;

	private final Session session;

	private final IModelTranslationScope translationScope;

	private final boolean refresh;

	public DRepresentationConverter(File tempFolder, Session session, IModelTranslationScope translationScope,
			boolean refresh) {
		this.tempFolder = Objects.requireNonNull(tempFolder);
		this.session = Objects.requireNonNull(session);
		this.translationScope = Objects.requireNonNull(translationScope);
		this.refresh = refresh;
	}

	/**
	 * Failures are thrown as IllegalStateException with a message naming the diagram.
	 */
	public ConvertedRepresentation convert(DDiagram diagram, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		if (refresh) {
			DialectManager.INSTANCE.refresh(diagram, progress.split(20));
		}
		progress.setWorkRemaining(80);
		File imageFile = new File(tempFolder, diagram.getUid() + ".jpg"); //$NON-NLS-1$
		Map<DDiagramElement, Rectangle> areas;
		BufferedImage image;
		try {
			areas = DialectUIManager.INSTANCE.export(diagram, session, new Path(imageFile.getAbsolutePath()),
					progress.split(70));
			image = ImageIO.read(imageFile);
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException(
					String.format(Messages.DRepresentationConverter_ExportFailed, diagram.getName(), e.getMessage()), e);
		}
		if (image == null) {
			throw new IllegalStateException(
					String.format(Messages.DRepresentationConverter_ExportFailed, diagram.getName(), imageFile));
		}
		if ((long) image.getWidth() * image.getHeight() > MAX_PIXELS) {
			throw new IllegalStateException(String.format(Messages.DRepresentationConverter_TooLarge,
					diagram.getName(), image.getWidth(), image.getHeight()));
		}

		// One area per drawn element whose target belongs to the published model.
		List<Map<String, Object>> imageMap = new ArrayList<>();
		areas.forEach((element, bounds) -> {
			if (element.getTarget() != null && translationScope.isInModel(element.getTarget())) {
				String uid = translationScope.getId(element.getTarget());
				if (uid != null) {
					Map<String, Object> area = new LinkedHashMap<>();
					area.put("uid", uid); //$NON-NLS-1$
					area.put("x", bounds.x); //$NON-NLS-1$
					area.put("y", bounds.y); //$NON-NLS-1$
					area.put("width", bounds.width); //$NON-NLS-1$
					area.put("height", bounds.height); //$NON-NLS-1$
					imageMap.add(area);
				}
			}
		});

		// The publication reads the image file itself: the DTO carries the image map only.
		ImageDTO imageDTO = new ImageDTO();
		imageDTO.setImageMap(imageMap);
		return new ConvertedRepresentation(imageFile, imageDTO);
	}

}
