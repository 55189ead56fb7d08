package fr.brarivan.dsl.traceability.sirius;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkDirectionConstraint;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import host.standins.emf.StandInPackages;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.Part;

/**
 * Test fixture (for the tests of 003 and 004): a session holding a component c and a part p typed by
 * c, and a repository whose artifact a1 is linked from c (l1, model to artifact) and whose artifact
 * a2 links to c (l2, artifact to model), both links of type "satisfies", allowed for components.
 */
public final class SampleSession {

	public final Session session;

	public final Component c = (Component) StandInPackages.create("Component");

	public final Part p = (Part) StandInPackages.create("Part");

	public final ArtifactRepository repository;

	public final Artifact a1;

	public final Artifact a2;

	public final LinkType satisfies;

	public final Link l1;

	public final Link l2;

	public SampleSession() throws IOException {
		EObject system = StandInPackages.create("Component");
		set(system, "ownedComponents", List.of(c));
		set(system, "ownedParts", List.of(p));
		set(p, "type", c);

		TraceabilityFactory f = TraceabilityFactory.eINSTANCE;
		Domain domain = f.createDomain();
		domain.setUri("http://domain/");
		ArtifactType requirement = f.createArtifactType();
		requirement.setName("Requirement");
		satisfies = f.createLinkType();
		satisfies.setName("satisfies");
		domain.getOwnedArtifactTypes().add(requirement);
		domain.getOwnedLinkTypes().add(satisfies);
		repository = f.createArtifactRepository();
		repository.setUrl("https://alm");
		LinkRange range = f.createLinkRange();
		range.setLinkType(satisfies);
		range.getArtifactRange().add(requirement);
		range.getLocalRange().add("Component");
		range.setDirectionConstraint(LinkDirectionConstraint.BOTH);
		repository.getLinkRanges().add(range);
		repository.setStore(f.createArtifactStore());
		a1 = f.createArtifact();
		a2 = f.createArtifact();
		a1.getTypes().add(requirement);
		a2.getTypes().add(requirement);
		repository.getStore().getOwnedArtifacts().addAll(List.of(a1, a2));
		l1 = link(a1, LinkDirection.MODEL_TO_ARTIFACT);
		l2 = link(a2, LinkDirection.ARTIFACT_TO_MODEL);
		Traceability traceability = f.createTraceability();
		traceability.getDomains().add(domain);
		traceability.getRepositories().add(repository);
		session = TestSessions.open(Map.of("test.capella", system, "test.traceability", traceability));
	}

	private Link link(Artifact artifact, LinkDirection direction) {
		Link link = TraceabilityFactory.eINSTANCE.createLink();
		link.setArtifact(artifact);
		link.setModelObject(c);
		link.setDirection(direction);
		link.setType(satisfies);
		artifact.getOwnedLinks().add(link);
		return link;
	}

	/** Sets a feature of a host stand-in object (they have EMF features, but few Java accessors). */
	public static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}
}
