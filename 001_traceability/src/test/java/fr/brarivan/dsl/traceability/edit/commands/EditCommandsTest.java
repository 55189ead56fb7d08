/*
 * Runs two edit commands on real EMF command stacks and checks both their result and what they
 * leave behind. The first executes SetTraceabilityLatestSynchronizationPoint in a transactional
 * editing domain and then undoes it. The second copies a LinkRange with CopyCommand and inspects
 * the copy.
 */
package fr.brarivan.dsl.traceability.edit.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.provider.TraceabilityItemProviderAdapterFactory;

import java.lang.reflect.Proxy;
import java.time.Instant;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.jupiter.api.Test;

class EditCommandsTest {

	private final TraceabilityFactory f = TraceabilityFactory.eINSTANCE;

	@Test
	void latestSynchronizationPointIsReplacedAndUndone() {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		// The traceability is put in a resource of the domain's resource set, so the command
		// changes an object the domain manages.
		Resource resource = new ResourceImpl(URI.createURI("memory:/a.traceability"));
		domain.getResourceSet().getResources().add(resource);
		Traceability traceability = f.createTraceability();
		resource.getContents().add(traceability);
		// Keeping the first point lets the test check that undo restores this very instance.
		SynchronizationPoint previous = f.createSynchronizationPoint();
		traceability.setLatestSynchronizationPoint(previous);
		// The dynamic proxy answers every method of the strategy interface with
		// Optional.of(traceability), so the command reaches this model whatever method it calls.
		ITraceabilityStrategy strategy = (ITraceabilityStrategy) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ITraceabilityStrategy.class }, (proxy, method, args) -> Optional.of(traceability));

		// A fixed instant makes the generated name predictable: "Update from Server at " followed
		// by the instant's ISO text.
		domain.getCommandStack().execute(new SetTraceabilityLatestSynchronizationPoint(domain, "sync", strategy,
				Instant.parse("2024-05-06T07:08:09Z")));
		assertEquals("Update from Server at 2024-05-06T07:08:09Z", traceability.getLatestSynchronizationPoint().getName());
		assertNotEquals(previous, traceability.getLatestSynchronizationPoint());
		domain.getCommandStack().undo();
		// assertSame checks identity, so undo must restore the original object, not an equal new
		// one.
		assertSame(previous, traceability.getLatestSynchronizationPoint());
	}

	@Test
	void copiedLinkRangeKeepsItsOwnIdAndNoReferences() {
		// A plain editing domain built on the model's item provider factory, because CopyCommand
		// is created through the domain.
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new TraceabilityItemProviderAdapterFactory(), new BasicCommandStack());
		LinkType linkType = f.createLinkType();
		LinkRange range = f.createLinkRange();
		range.setName("requirements");
		range.setLinkType(linkType);
		// The link type and artifact type are not contained in the range, so the copy shows what
		// happens to references that point outside the copied tree.
		range.getArtifactRange().add(f.createArtifactType());

		Command copy = CopyCommand.create(domain, range);
		domain.getCommandStack().execute(copy);
		// The command result holds the copies, and the first element is the copy of range.
		LinkRange copied = (LinkRange) copy.getResult().iterator().next();
		assertEquals("requirements", copied.getName());
		assertNotNull(copied.getId());
		// The name carries over, but the copy must get its own non-null id, drop the link type and
		// end with an empty artifact range.
		assertNotEquals(range.getId(), copied.getId());
		assertNull(copied.getLinkType());
		assertEquals(List.of(), copied.getArtifactRange());
	}
}
