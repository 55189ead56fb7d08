/*
 * Exercises the traceability EMF model in four ways. It saves and reloads, as XMI, a model whose
 * links point into an Ecore model kept in another resource. It also checks that the factory gives
 * fresh ids, that an artifact nested in packages and artifacts finds its repository, and that type
 * URIs are derived from the owning domain. Small helpers build link types and links and place them
 * in their containers, so every object is contained before the resource is saved.
 */
package fr.brarivan.dsl.traceability;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraceabilityModelTest {

	private static final TraceabilityFactory F = TraceabilityFactory.eINSTANCE;

	/**
	 * Registers the XMI factory for both file extensions, so resources are created and loaded by
	 * extension. Building a new set for the reload means nothing is served from the first set's
	 * loaded resources.
	 */
	private static ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		Map<String, Object> map = rs.getResourceFactoryRegistry().getExtensionToFactoryMap();
		map.put("traceability", new XMIResourceFactoryImpl());
		map.put("ecore", new XMIResourceFactoryImpl());
		return rs;
	}

	/**
	 * The type is placed in the domain, so it is saved with the model and its URI can be derived
	 * from the domain.
	 */
	private static LinkType linkType(Domain domain, String name, ImpactType impact) {
		LinkType type = F.createLinkType();
		type.setName(name);
		type.setImpact(impact);
		domain.getOwnedLinkTypes().add(type);
		return type;
	}

	/**
	 * The artifact owns the link, which is why the reload reads links through getOwnedLinks; the
	 * model object is only referenced.
	 */
	private static Link link(IArtifact artifact, EObject modelObject, LinkType type, LinkDirection direction) {
		Link link = F.createLink();
		link.setArtifact(artifact);
		link.setModelObject(modelObject);
		link.setType(type);
		link.setDirection(direction);
		artifact.getOwnedLinks().add(link);
		return link;
	}

	@Test
	void savesAndReloadsLinksDirectionsAndImpacts(@TempDir Path dir) throws Exception {
		ResourceSet rs = resourceSet();
		EPackage model = EcoreFactory.eINSTANCE.createEPackage();
		EClass component = EcoreFactory.eINSTANCE.createEClass();
		component.setName("Component");
		model.getEClassifiers().add(component);
		// The Ecore model gets its own resource, so a link's model object is saved as a reference
		// into model.ecore.
		Resource modelRes = rs.createResource(URI.createFileURI(dir.resolve("model.ecore").toString()));
		modelRes.getContents().add(model);

		Traceability trace = F.createTraceability();
		Domain domain = F.createDomain();
		domain.setPrefix("rm");
		domain.setUri("http://open-services.net/ns/rm#");
		trace.getDomains().add(domain);
		// The two types have different impacts, so the reloaded map shows that each link keeps its
		// own type and impact.
		LinkType satisfies = linkType(domain, "satisfies", ImpactType.FOLLOWS_LINK);
		LinkType trackedBy = linkType(domain, "trackedBy", ImpactType.SYMMETRIC_IMPACT);
		ArtifactRepository repo = F.createArtifactRepository();
		repo.setStore(F.createArtifactStore());
		trace.getRepositories().add(repo);
		Artifact req = F.createArtifact();
		req.setUrl("http://alm/req/1");
		Artifact task = F.createArtifact();
		task.setUrl("http://alm/task/2");
		repo.getStore().getOwnedArtifacts().addAll(List.of(req, task));
		link(req, component, satisfies, LinkDirection.MODEL_TO_ARTIFACT);
		link(task, component, trackedBy, LinkDirection.ARTIFACT_TO_MODEL);
		// BOTH is added first, so the order checked after the reload also proves that BOTH was
		// read back.
		for (LinkDirectionConstraint constraint : List.of(LinkDirectionConstraint.BOTH, LinkDirectionConstraint.MODEL_TO_ARTIFACT)) {
			LinkRange range = F.createLinkRange();
			range.setDirectionConstraint(constraint);
			repo.getLinkRanges().add(range);
		}
		TraceabilitySnapshot snapshot = F.createTraceabilitySnapshot();
		// The equality check after the reload requires this exact instant to survive the XMI round
		// trip.
		snapshot.setTimestamp(Instant.parse("2024-05-01T10:15:30Z"));
		repo.getSnapshots().add(snapshot);

		Resource res = rs.createResource(URI.createFileURI(dir.resolve("m.traceability").toString()));
		res.getContents().add(trace);
		// Both resources are saved, so the reload can resolve the references written into
		// m.traceability.
		modelRes.save(Collections.emptyMap());
		res.save(Collections.emptyMap());

		// A fresh resource set loads from disk, so every check sees only what the XMI held.
		Traceability loaded = (Traceability) resourceSet().getResource(res.getURI(), true).getContents().get(0);
		ArtifactRepository loadedRepo = loaded.getRepositories().get(0);
		// The map is keyed by artifact URL. toMap throws on a duplicate key, so each artifact must
		// own exactly one link.
		Map<String, String> links = loadedRepo.getStore().getOwnedArtifacts().stream()
				.flatMap(a -> a.getOwnedLinks().stream())
				.collect(Collectors.toMap(l -> l.getArtifact().getUrl(), l -> l.getType().getName() + "/"
						+ l.getDirection() + "/" + l.getType().getImpact() + "/" + ((EClass) l.getModelObject()).getName()));
		assertEquals(Map.of("http://alm/req/1", "satisfies/MODEL_TO_ARTIFACT/FOLLOWS_LINK/Component",
				"http://alm/task/2", "trackedBy/ARTIFACT_TO_MODEL/SYMMETRIC_IMPACT/Component"), links);
		// The link type URI is the domain URI followed by the type name.
		assertEquals("http://open-services.net/ns/rm#satisfies",
				loaded.getDomains().get(0).getOwnedLinkTypes().get(0).getUri());
		assertEquals(snapshot.getTimestamp(), loadedRepo.getSnapshots().get(0).getTimestamp());
		// BOTH, the default, is not written: a range must read it back, not a factory default.
		assertEquals(List.of(LinkDirectionConstraint.BOTH, LinkDirectionConstraint.MODEL_TO_ARTIFACT),
				loadedRepo.getLinkRanges().stream().map(LinkRange::getDirectionConstraint).toList());
	}

	@Test
	void factoryGivesFreshIds() {
		// Two freshly created links must not share an id, so the factory assigns one at creation.
		assertNotEquals(F.createLink().getId(), F.createLink().getId());
	}

	@Test
	void artifactFindsItsRepositoryThroughNestedContainers() {
		ArtifactRepository repo = F.createArtifactRepository();
		repo.setStore(F.createArtifactStore());
		ArtifactPackage pkg = F.createArtifactPackage();
		repo.getStore().getSubPackages().add(pkg);
		Artifact parent = F.createArtifact();
		Artifact child = F.createArtifact();
		pkg.getOwnedArtifacts().add(parent);
		parent.getOwnedArtifacts().add(child);
		// The child sits in an artifact, inside a package, inside the store, so the lookup must
		// climb several containers. An uncontained artifact has no repository and gives null.
		assertSame(repo, child.getRepository());
		assertNull(F.createArtifact().getRepository());
	}

	@Test
	void typeUrisComeFromTheirDomain() {
		Domain domain = F.createDomain();
		domain.setUri("http://d/");
		ArtifactType type = F.createArtifactType();
		type.setName("Requirement");
		// Without a domain no URI can be derived, so the result is null. Once contained, the URI
		// is the domain URI followed by the type name.
		assertNull(type.getUri());
		domain.getOwnedArtifactTypes().add(type);
		assertEquals("http://d/Requirement", type.getUri());
	}
}
