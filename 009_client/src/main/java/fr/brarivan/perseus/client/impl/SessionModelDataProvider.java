/*
 * Exposes the content of a Sirius session to the publishing code. It supplies semantic roots
 * filtered by the translation scope, the DAnalysis roots of the session resource, a model name
 * taken from the session URI, a lazily created image producer and lookups of objects by id. It
 * also reads and writes the server model URI and configuration on the traceability object, which
 * is reached by adapting the session to ITraceabilityStrategy. Writes run as recording commands on
 * the session's command stack so that the change happens inside an EMF transaction.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IModelImageProducer;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DAnalysis;

public class SessionModelDataProvider implements IModelDataProvider {

	private final Session session;

	private final IModelTranslationScope translationScope;

	/**
	 * Created on the first getImageProducer call and reused afterwards, so all exports share one
	 * temporary folder.
	 */
	private SessionImageProducer imageProducer;

	public SessionModelDataProvider(Session session,
			IModelTranslationScope translationScope) {
		this.session = Objects.requireNonNull(session);
		this.translationScope = Objects.requireNonNull(translationScope);
	}

	@Override
	public List<EObject> getSemanticRoots() {
		// Only resources accepted by the scope contribute; every top-level content object of such
		// a resource is returned.
		return session.getSemanticResources().stream()
				.filter(translationScope::isInModel)
				.flatMap(r -> r.getContents().stream())
				.collect(Collectors.toList());
	}

	@Override
	public List<DAnalysis> getDAnalysisRoots() {
		// Only top-level DAnalysis objects of the session resource are kept; any other content is
		// dropped.
		return session.getSessionResource().getContents().stream()
				.filter(DAnalysis.class::isInstance).map(DAnalysis.class::cast)
				.collect(Collectors.toList());
	}

	@Override
	public String getModelName() {
		URI sessionResourceURI = session.getSessionResource().getURI();
		// For a URI such as platform:/resource/Proj/model.aird, the segments are resource, Proj
		// and model.aird, so this returns the decoded project name Proj.
		return URI.decode(sessionResourceURI.segment(1));
	}

	@Override
	public IModelTranslationScope getTranslationScope() {
		return translationScope;
	}

	@Override
	public IModelImageProducer getImageProducer() throws IOException {
		if (imageProducer == null) {
			// If creating the temporary folder throws IOException, the field stays null and a
			// later call tries again.
			imageProducer = new SessionImageProducer(Files
					.createTempDirectory("perseus").toFile(), session,
					translationScope);
		}
		return imageProducer;
	}

	/**
	 * Ids of the semantic roots, taken from the scope, come first, followed by the uids of the
	 * DAnalysis roots, each group in its own list order.
	 */
	public List<String> getRootUids() {
		List<String> result = new ArrayList<>();
		getSemanticRoots().forEach(
				(o) -> result.add(translationScope.getId(o)));
		getDAnalysisRoots().forEach((dan) -> result.add(dan.getUid()));
		return result;
	}

	@Override
	public void storePerseusModelURI(ModelURI modelURI) {
		// Wrapped in a RecordingCommand because changes to a transactional editing domain must run
		// inside a write transaction. When no traceability object is found, the command changes
		// nothing.
		session.getTransactionalEditingDomain().getCommandStack().execute(new RecordingCommand(session.getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				getTraceabilityStrategy().findTraceability()
						.ifPresent(traceability -> traceability.setModelUri(modelURI.toString()));
				
			}
		});
	}

	@Override
	public void storePerseusModelConfigurationURI(IArtifact configuration) {
		session.getTransactionalEditingDomain().getCommandStack().execute(new RecordingCommand(session.getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				getTraceabilityStrategy().findTraceability()
						.ifPresent(traceability -> traceability.setConfiguration(configuration));
				
			}
		});
	}

	@Override
	public Optional<ModelURI> getPerseusModelURI() {
		// An empty stored URI is treated the same as no URI and gives an empty Optional.
		return getTraceabilityStrategy().findTraceability()
				.map(Traceability::getModelUri)
				.filter(uri -> !uri.isEmpty())
				.map(ModelURI::of);
	}

	@Override
	public Optional<IArtifact> getPerseusModelConfiguration() {
		// Optional.map turns a null configuration into an empty Optional.
		return getTraceabilityStrategy().findTraceability()
				.map(Traceability::getConfiguration);
	}

	private ITraceabilityStrategy getTraceabilityStrategy() {
		// The adapter is looked up again on every call rather than cached.
		return Adapters
				.adapt(session, ITraceabilityStrategy.class);
	}

	@Override
	public Optional<EObject> findSemanticObjectById(String objectId) {
		// Semantic resources are searched before all other session resources, and traceability
		// files are skipped. The id is used as the resource fragment, and the first non-null match
		// wins.
		return Stream.concat(
				session.getSemanticResources().stream(),
				session.getAllSessionResources().stream()
			)
			.filter(res -> !"traceability".equals(res.getURI().fileExtension()))
			.map(res -> res.getEObject(objectId))
			.filter(Objects::nonNull)
			.findFirst();
	}

	public Session getSession() {
		return session;
	}

}
