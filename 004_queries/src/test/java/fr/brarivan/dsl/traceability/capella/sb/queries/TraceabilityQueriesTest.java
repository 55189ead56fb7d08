/*
 * Runs each semantic browser query through compute on the SampleSession fixture, where l1 runs
 * from c to a1 and l2 from a2 to c. The activator and adapter factory are set up before the
 * session is built, because only sessions opened afterwards get their strategy.
 */
package fr.brarivan.dsl.traceability.capella.sb.queries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.brarivan.dsl.traceability.sirius.SampleSession;
import fr.brarivan.dsl.traceability.sirius.TestWorkbench;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.traceability.TraceabilityStrategyAdapterFactory;

import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.Test;

/** The semantic browser queries, as the browser calls them (IQuery.compute). */
class TraceabilityQueriesTest {

	@Test
	void queriesGiveTheLinksTheirEndsAndTheRepository() throws Exception {
		// 009's activator and adapter factory give each session opened from now on its strategy.
		new PerseusClientPlugin.Implementation().start(TestWorkbench.bundleContext());
		AdapterManager.getDefault().registerAdapters(new TraceabilityStrategyAdapterFactory(), Session.class);
		SampleSession s = new SampleSession();

		// Outgoing and incoming follow the link direction, not ownership: c's outgoing link is l1,
		// while a2 has l2 outgoing.
		assertEquals(List.of(s.l1), new OutgoingLinksQuery().compute(s.c));
		assertEquals(List.of(s.l2), new OutgoingLinksQuery().compute(s.a2));
		assertEquals(List.of(s.l2), new IncomingLinksQuery().compute(s.c));
		assertEquals(List.of(s.l1), new IncomingLinksQuery().compute(s.a1));
		// Link end queries give the far end: the target for outgoing ends and the source for
		// incoming ones.
		assertEquals(List.of(s.a1), new OutgoingLinkEndQuery().compute(s.l1));
		assertEquals(List.of(s.c), new OutgoingLinkEndQuery().compute(s.l2));
		assertEquals(List.of(s.a2), new IncomingLinkEndQuery().compute(s.l2));
		assertEquals(List.of(s.c), new IncomingLinkEndQuery().compute(s.l1));
		// Source and target follow the direction, so l2 starts at a2 and ends at c.
		assertEquals(List.of(s.c), new LinkSourceQuery().compute(s.l1));
		assertEquals(List.of(s.a2), new LinkSourceQuery().compute(s.l2));
		assertEquals(List.of(s.a1), new LinkTargetQuery().compute(s.l1));
		assertEquals(List.of(s.c), new LinkTargetQuery().compute(s.l2));
		// An artifact's parent is the repository, even though the store sits between them.
		assertEquals(List.of(s.repository), new ArtifactParentQuery().compute(s.a1));
	}
}
