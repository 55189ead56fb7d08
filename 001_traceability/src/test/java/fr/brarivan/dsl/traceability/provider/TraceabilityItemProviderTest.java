/*
 * Builds a five-level containment chain in memory, from traceability down to a link, and reads it
 * only through a delegator. Every check therefore goes through the item providers the factory
 * attaches. Labels are read before and after name, title and identifier are set.
 */
package fr.brarivan.dsl.traceability.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.junit.jupiter.api.Test;

/** Labels, children and properties of a small traceability model, through the adapter factory. */
class TraceabilityItemProviderTest {

	private final TraceabilityFactory f = TraceabilityFactory.eINSTANCE;

	/**
	 * The delegator adapts each object on demand through the factory and forwards each call to
	 * that object's item provider.
	 */
	private final AdapterFactoryItemDelegator delegator = new AdapterFactoryItemDelegator(new TraceabilityItemProviderAdapterFactory());

	private List<String> propertyNames(Object object) {
		// Display names are kept in descriptor order, so the assertions below check both the names
		// and the row order.
		return delegator.getPropertyDescriptors(object).stream().map(d -> d.getDisplayName(object)).collect(Collectors.toList());
	}

	@Test
	void repositoryArtifactAndLinkAreShownFromTheModel() {
		Traceability traceability = f.createTraceability();
		ArtifactRepository repository = f.createArtifactRepository();
		ArtifactStore store = f.createArtifactStore();
		Artifact artifact = f.createArtifact();
		LinkType satisfies = f.createLinkType();
		Link link = f.createLink();
		traceability.getRepositories().add(repository);
		repository.setStore(store);
		store.getOwnedArtifacts().add(artifact);
		artifact.getOwnedLinks().add(link);
		satisfies.setName("satisfies");
		link.setType(satisfies);

		// unnamed elements fall back to the type label read from plugin.properties
		assertEquals("Artifact Repository", delegator.getText(repository));
		// An artifact with no title or identifier also shows just its type label.
		assertEquals("Artifact", delegator.getText(artifact));
		repository.setName("Jira");
		artifact.setTitle("Brake within 2 s");
		assertEquals("Jira", delegator.getText(repository));
		assertEquals("Brake within 2 s", delegator.getText(artifact));
		artifact.setIdentifier("REQ-12");
		// With both set, the artifact label is the identifier, " - ", then the title.
		assertEquals("REQ-12 - Brake within 2 s", delegator.getText(artifact));
		// The link label is the type label "Link", a space, then the name of its link type.
		assertEquals("Link satisfies", delegator.getText(link));
		assertNotNull(delegator.getImage(artifact));

		// Each level has exactly one child. getParent on the link returns the artifact that
		// contains it.
		assertEquals(List.of(repository), List.copyOf(delegator.getChildren(traceability)));
		assertEquals(List.of(store), List.copyOf(delegator.getChildren(repository)));
		assertEquals(List.of(artifact), List.copyOf(delegator.getChildren(store)));
		assertEquals(List.of(link), List.copyOf(delegator.getChildren(artifact)));
		assertEquals(artifact, delegator.getParent(link));

		// These names are read from plugin.properties, and each list fixes the order of the rows
		// too.
		assertEquals(List.of("Id", "Name", "URL", "Configuration"), propertyNames(repository));
		assertEquals(List.of("Types", "Title", "URL", "Icon URL", "Identifier", "Source URL", "Id"), propertyNames(artifact));
		assertEquals(List.of("Type", "Model Object", "Artifact", "Direction", "Id"), propertyNames(link));
		// Descriptors are looked up by id, which is the feature name. Id must be read-only and
		// title editable.
		IItemPropertyDescriptor id = delegator.getPropertyDescriptor(artifact, "id");
		assertTrue(!id.canSetProperty(artifact) && delegator.getPropertyDescriptor(artifact, "title").canSetProperty(artifact));
		// The description fills the generic pattern with the feature and type labels.
		assertEquals("The Title of the Artifact Element", delegator.getPropertyDescriptor(artifact, "title").getDescription(artifact));
	}
}
