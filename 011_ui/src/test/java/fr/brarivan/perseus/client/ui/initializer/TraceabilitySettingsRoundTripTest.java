/*
 * Round-trips traceability settings through a file. A source model with an OSLC RM domain, one
 * repository and publication settings is copied by TraceabilityConfigurationCopier, saved as XMI,
 * reloaded, copied again and merged into an empty model. The asserts check what survives (URL,
 * pattern replacement, link range target, exclude prefix). They also check what is left out: model
 * URI, pending publication, artifact store and the original id. Each copier is used in the order
 * copy, copyReferences, then the result is read.
 */
package fr.brarivan.perseus.client.ui.initializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.dsl.traceability.initializer.TraceabilityConfigurationCopier;

import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings saved as ExportTraceabilitySettingsHandler does, then merged into an empty model as
 * TraceabilitySettingsInitializer does.
 */
class TraceabilitySettingsRoundTripTest {

	@Test
	void exportThenImport(@TempDir Path dir) throws Exception {
		// This is the other class's BeforeAll, so it is called by hand; without it the RM domain
		// file cannot be read here.
		DomainInitializerTest.mapBundleFile();
		TraceabilityFactory f = TraceabilityFactory.eINSTANCE;
		Traceability source = f.createTraceability();
		// The model URI and the pending publication are set only so the test can show they are not
		// exported.
		source.setModelUri("http://localhost/projects/p/edit/1");
		source.setPendingPublication(f.createPublication());
		new OslcRMInitializer().accept(DomainInitializerTest.context(source));
		ArtifactRepository repo = f.createArtifactRepository();
		repo.setId("repo");
		repo.setUrl("https://rm.example.org/rootservices");
		repo.setStore(f.createArtifactStore());
		UrlPattern pattern = f.createUrlPattern();
		pattern.setReplacement("https://rm.example.org/$1");
		repo.getUrlPatterns().add(pattern);
		LinkRange range = f.createLinkRange();
		// The link range points at the first link type of the copied RM domain, a cross-reference
		// the export has to carry over to its own copy of that domain.
		range.setLinkType(source.getDomains().get(0).getOwnedLinkTypes().get(0));
		repo.getLinkRanges().add(range);
		source.getRepositories().add(repo);
		source.setPublicationSettings(f.createPublicationSettings());
		source.getPublicationSettings().setExcludePrefix("[DRAFT]");

		TraceabilityConfigurationCopier exporter = new TraceabilityConfigurationCopier();
		exporter.copy(source);
		// The result is read with get(source) only after copy and copyReferences have both run;
		// that result is the copied root that gets saved.
		exporter.copyReferences();
		URI file = URI.createFileURI(dir.resolve("sharedConfig.traceability").toString());
		Resource out = new ResourceSetImpl().createResource(file);
		out.getContents().add(exporter.get(source));
		out.save(Collections.emptyMap());

		// A fresh ResourceSet loads the file from disk, so the reloaded objects share nothing in
		// memory with the exported ones.
		Traceability cfg = (Traceability) new ResourceSetImpl().getResource(file, true).getContents().get(0);
		assertNull(cfg.getModelUri());
		assertNull(cfg.getPendingPublication());
		Traceability target = f.createTraceability();
		TraceabilityConfigurationCopier importer = new TraceabilityConfigurationCopier();
		// The domains, repositories and settings of this copy are then moved into target with
		// addAll and set, as a merge into an existing model.
		Traceability copy = (Traceability) importer.copy(cfg);
		importer.copyReferences();
		target.getDomains().addAll(copy.getDomains());
		target.getRepositories().addAll(copy.getRepositories());
		target.setPublicationSettings(copy.getPublicationSettings());

		ArtifactRepository imported = target.getRepositories().get(0);
		assertEquals(repo.getUrl(), imported.getUrl());
		// A different id shows that the import gave the repository a new one.
		assertNotEquals("repo", imported.getId());
		assertNull(imported.getStore(), "artifacts are not settings");
		assertEquals(pattern.getReplacement(), imported.getUrlPatterns().get(0).getReplacement());
		// The link type's container must be target's domain, so the reference has to follow the
		// moved copy and not the source or the file model.
		assertSame(target.getDomains().get(0), imported.getLinkRanges().get(0).getLinkType().eContainer());
		assertEquals("[DRAFT]", target.getPublicationSettings().getExcludePrefix());
	}
}
