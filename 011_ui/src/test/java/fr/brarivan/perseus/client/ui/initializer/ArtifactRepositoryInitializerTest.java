/*
 * Checks that an ArtifactRepositoryInitializer built from one OAuth friend is offered on an empty
 * traceability model. Once accepted, it adds a repository named after the friend whose URL is the
 * friend's root services URI, and it is not offered again. The calls run in the order test,
 * accept, test, each with a fresh context from DomainInitializerTest.context over the same model.
 */
package fr.brarivan.perseus.client.ui.initializer;

import static org.junit.jupiter.api.Assertions.*;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.UrlMatchingSettings;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/** "Initialize Traceability" offers one repository per OAuth friend of the server, with default URL patterns. */
class ArtifactRepositoryInitializerTest {

	@Test
	void addsTheFriendAsRepositoryWithDefaultPatterns() {
		GQLOAuthFriend friend = new GQLOAuthFriend();
		friend.setName("Requirements (RM)");
		friend.setType("JAZZ");
		friend.setRootServicesURI("https://rm.example.com/rm/rootservices");
		ArtifactRepositoryInitializer initializer = new ArtifactRepositoryInitializer(friend);
		Traceability traceability = TraceabilityFactory.eINSTANCE.createTraceability();

		assertTrue(initializer.test(DomainInitializerTest.context(traceability)));
		initializer.accept(DomainInitializerTest.context(traceability));
		assertFalse(initializer.test(DomainInitializerTest.context(traceability)), "not offered again");

		// Index 0 is the friend's repository because the model starts with no repositories.
		ArtifactRepository repo = traceability.getRepositories().get(0);
		assertEquals("Requirements (RM)", repo.getName());
		// The URL is the rootservices URI unchanged, not a server root derived from it.
		assertEquals(friend.getRootServicesURI(), repo.getUrl());
		// the DOORS Next defaults turn a pasted resource URL into the artifact URL
		assertEquals(Optional.of("https://rm.example.com/rm/resources/REQ-1"),
				new UrlMatchingSettings(repo).getTargetURL("https://rm.example.com/rm/resources/REQ-1?oslc.context=x"));
	}
}
