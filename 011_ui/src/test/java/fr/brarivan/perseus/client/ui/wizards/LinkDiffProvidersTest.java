/*
 * Builds one repository change set holding a single rejected add action and one empty change set.
 * It then checks the tree shape from LinkDiffContentProvider and the text of each
 * LinkDiffLabelProvider column. The strategy and model data provider come from fake and know no
 * repository, traceability or model object, so the labels come from the change set and the
 * action's own descriptors. label creates a new label provider for each call, so no state carries
 * over between columns.
 */
package fr.brarivan.perseus.client.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.impl.traceability.ArtifactDescriptor;
import fr.brarivan.perseus.client.impl.traceability.ArtifactRepositoryChangeSet;
import fr.brarivan.perseus.client.impl.traceability.LinkDescriptor;
import fr.brarivan.perseus.client.impl.traceability.SnapshotDiffAction;
import fr.brarivan.perseus.client.impl.traceability.SnapshotDifference;
import fr.brarivan.perseus.client.ui.labels.LinkDiffLabelProvider;
import fr.brarivan.perseus.client.ui.labels.LinkDiffLabelProvider.LinkDiffField;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;

import org.eclipse.jface.viewers.LabelProvider;
import org.junit.jupiter.api.Test;

/** The remote-changes tree of the fetch wizard: change sets with their diff actions, and their labels. */
class LinkDiffProvidersTest {

	/**
	 * The cast is unchecked because newProxyInstance returns Object. For example,
	 * fake(ITraceabilityStrategy.class, repoStrategy) answers every method returning
	 * IArtifactRepositoryStrategy with repoStrategy, every Optional method with Optional.empty(),
	 * and everything else with null.
	 */
	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type, Object... answers) {
		// Each method answers the first given value of its return type, else an empty Optional (or null).
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> List.of(answers).stream().filter(m.getReturnType()::isInstance).findFirst()
						.orElse(m.getReturnType() == Optional.class ? Optional.empty() : null));
	}

	@Test
	void treeAndLabelsOfASmallDiff() {
		String artifact = "https://rm.example.org/req/1";
		// The link descriptor gives the artifact URL, the link type namespace and name, and the
		// model object id; descriptor(artifact) adds the id R1 and the title Login for the
		// artifact column.
		SnapshotDiffAction action = new SnapshotDiffAction(SnapshotDifference.add(LinkDescriptor.builder().artifact(artifact)
				.linkType("http://open-services.net/ns/rm#", "satisfies").modelObjectId("obj-1").build()),
				descriptor(artifact));
		// The ACTION column is later expected to show this REJECT.
		action.setAction(ISnapshotDiffAction.DiffAction.REJECT);
		ArtifactRepositoryChangeSet changes = new ArtifactRepositoryChangeSet("https://rm.example.org/rootservices",
				TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot(), List.of(action));
		// An empty action list gives a change set with no children.
		ArtifactRepositoryChangeSet noChange = new ArtifactRepositoryChangeSet("https://cm.example.org/rootservices",
				TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot(), List.of());

		LinkDiffContentProvider content = new LinkDiffContentProvider(List.of(changes, noChange));
		// Both change sets passed at construction come back as the root elements.
		assertEquals(2, content.getElements(List.of(changes, noChange)).length);
		assertArrayEquals(new Object[] { action }, content.getChildren(changes));
		// getParent maps an action back to the change set that holds it.
		assertSame(changes, content.getParent(action));
		assertTrue(content.hasChildren(changes));
		assertFalse(content.hasChildren(noChange));
		assertFalse(content.hasChildren(action));

		// No repository, no traceability and no model object known locally.
		ITraceabilityStrategy strategy = fake(ITraceabilityStrategy.class,
				fake(IArtifactRepositoryStrategy.class));
		// With no answers given, every Optional method returns empty and every other method null.
		IModelDataProvider data = fake(IModelDataProvider.class);
		LabelProvider delegate = new LabelProvider();
		// With no repository known locally, the model object column of a change set is its
		// repository URL, and its tooltip says the repository will be created.
		assertEquals("https://rm.example.org/rootservices", label(LinkDiffField.MODEL_OBJECT, strategy, data, delegate, changes));
		assertTrue(new LinkDiffLabelProvider(LinkDiffField.MODEL_OBJECT, strategy, data, delegate).getToolTipText(changes)
				.contains("will be created"));
		// For an action, each column reads from its descriptors: obj-1 from the model object id,
		// satisfies from the link type name, "R1 - Login" joining artifact id and title with " -
		// ", ADD from the difference kind, and REJECT from setAction.
		assertEquals("obj-1", label(LinkDiffField.MODEL_OBJECT, strategy, data, delegate, action));
		assertEquals("satisfies", label(LinkDiffField.LINK_TYPE, strategy, data, delegate, action));
		assertEquals("R1 - Login", label(LinkDiffField.ARTIFACT, strategy, data, delegate, action));
		assertEquals("ADD", label(LinkDiffField.KIND, strategy, data, delegate, action));
		assertEquals("REJECT", label(LinkDiffField.ACTION, strategy, data, delegate, action));
		// A change set has no kind, so its KIND column is empty.
		assertEquals("", label(LinkDiffField.KIND, strategy, data, delegate, changes));
	}

	/**
	 * Only the URL, the id and the title are set, which is all the ARTIFACT label needs here.
	 */
	private static ArtifactDescriptor descriptor(String url) {
		ArtifactDescriptor d = new ArtifactDescriptor();
		d.setArtifactURL(url);
		d.setId("R1");
		d.setTitle("Login");
		return d;
	}

	/**
	 * Builds a new provider over the given field, strategy, data and delegate for each call and
	 * returns its text.
	 */
	private static String label(LinkDiffField field, ITraceabilityStrategy s, IModelDataProvider d, LabelProvider delegate,
			Object element) {
		return new LinkDiffLabelProvider(field, s, d, delegate).getText(element);
	}
}
