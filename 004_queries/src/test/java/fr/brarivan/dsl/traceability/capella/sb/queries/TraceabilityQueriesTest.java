package fr.brarivan.dsl.traceability.capella.sb.queries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.sirius.SampleSession;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;

import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.Test;

/** Job 19: the semantic browser queries, as the browser calls them (IQuery.compute). */
class TraceabilityQueriesTest {

	@Test
	void queriesGiveTheLinksTheirEndsAndTheRepository() throws Exception {
		// As 009's adapter factory does: the session's SessionTraceabilityStrategy.
		AdapterManager.getDefault().registerAdapters(new IAdapterFactory() {
			@Override
			public <T> T getAdapter(Object o, Class<T> type) {
				Session session = (Session) o;
				return type.cast(new SessionTraceabilityStrategy(session,
						new SessionModelDataProvider(session, new SessionModelTranslationScope(session))));
			}

			@Override
			public Class<?>[] getAdapterList() {
				return new Class<?>[] { ITraceabilityStrategy.class };
			}
		}, Session.class);
		SampleSession s = new SampleSession();

		assertEquals(List.of(s.l1), new OutgoingLinksQuery().compute(s.c));
		assertEquals(List.of(s.l2), new OutgoingLinksQuery().compute(s.a2));
		assertEquals(List.of(s.l2), new IncomingLinksQuery().compute(s.c));
		assertEquals(List.of(s.l1), new IncomingLinksQuery().compute(s.a1));
		assertEquals(List.of(s.a1), new OutgoingLinkEndQuery().compute(s.l1));
		assertEquals(List.of(s.c), new OutgoingLinkEndQuery().compute(s.l2));
		assertEquals(List.of(s.a2), new IncomingLinkEndQuery().compute(s.l2));
		assertEquals(List.of(s.c), new IncomingLinkEndQuery().compute(s.l1));
		assertEquals(List.of(s.c), new LinkSourceQuery().compute(s.l1));
		assertEquals(List.of(s.a2), new LinkSourceQuery().compute(s.l2));
		assertEquals(List.of(s.a1), new LinkTargetQuery().compute(s.l1));
		assertEquals(List.of(s.c), new LinkTargetQuery().compute(s.l2));
		assertEquals(List.of(s.repository), new ArtifactParentQuery().compute(s.a1));
	}
}
