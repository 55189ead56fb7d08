/*
 * Converts a list of Sirius diagrams into exported representations, one per diagram, keyed by
 * diagram uid in input order. One converter is created per call and reused for every diagram. A
 * chronometer tracks the steps to show the current index, the total, an estimate of remaining time
 * and the diagram name in the progress subtask.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.api.IModelImageProducer;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.util.EstimatingChronometer;
import fr.brarivan.perseus.client.util.FormattingUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagram;

public class SessionImageProducer implements IModelImageProducer {
	private final File tempFolder;

	private final Session session;

	private final IModelTranslationScope translationScope;

	public SessionImageProducer(File tempFolder, Session session,
			IModelTranslationScope translationScope) {
		this.tempFolder = Objects.requireNonNull(tempFolder);
		this.session = Objects.requireNonNull(session);
		this.translationScope = Objects.requireNonNull(translationScope);
	}

	@Override
	public Map<String, ConvertedRepresentation> produceImages(
			List<DDiagram> diagrams, boolean refreshDiagrams,
			IProgressMonitor monitor) throws OperationCanceledException {
		// One tick per diagram; split(1) throws OperationCanceledException when the monitor is
		// cancelled, which ends the loop and propagates to the caller.
		SubMonitor progress = SubMonitor.convert(monitor, diagrams.size());
		DRepresentationConverter converter = new DRepresentationConverter(tempFolder, session,
				translationScope, refreshDiagrams);
		Map<String, ConvertedRepresentation> result = new LinkedHashMap<>();
		EstimatingChronometer chrono = new EstimatingChronometer();
		chrono.setNbSteps(diagrams.size());
		chrono.setUpdateThreshold(1);
		chrono.start("Export diagrams as JPEG images");
		for (DDiagram diagram : diagrams) {
			// The subtask text is built before nextStep, so it shows the step about to be
			// converted together with that diagram's name.
			chrono.runOnceInAWhile(() -> progress.subTask(String.format(
					Messages.SessionImageProducer_PreparingImage, chrono.getIndex(),
					chrono.getNbSteps(),
					FormattingUtil.formatDuration(chrono.remainingEstimate()),
					diagram.getName())));
			// LinkedHashMap keeps the order of the input list; a second diagram with the same uid
			// replaces the first one's value but keeps its position.
			result.put(diagram.getUid(), converter.convert(diagram, progress.split(1)));
			chrono.nextStep();
		}
		chrono.stop();
		return result;
	}

}
