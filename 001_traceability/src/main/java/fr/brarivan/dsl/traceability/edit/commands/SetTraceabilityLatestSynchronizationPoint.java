/*
 * Records, as an undoable EMF transaction step, a new synchronization point on the traceability
 * model the strategy finds, named after the given instant. The constructor rejects a null
 * timestamp or strategy, so doExecute can use both unchecked.
 */
package fr.brarivan.dsl.traceability.edit.commands;

import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;

import java.time.Instant;
import java.util.Objects;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class SetTraceabilityLatestSynchronizationPoint extends RecordingCommand {

    private final Instant timestamp;

    private final ITraceabilityStrategy traceabilityStrategy;

    public SetTraceabilityLatestSynchronizationPoint(TransactionalEditingDomain domain, String label, ITraceabilityStrategy traceabilityStrategy,
            Instant timestamp) {
        super(domain, label);
        this.timestamp = Objects.requireNonNull(timestamp);
        this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
    }

    @Override
    protected void doExecute() {
        Traceability traceability = traceabilityStrategy.findTraceability().get();
        SynchronizationPoint syncPoint = TraceabilityFactory.eINSTANCE.createSynchronizationPoint();
        // The Instant is rendered in its ISO-8601 UTC text form after the fixed prefix.
        syncPoint.setName(String.format("Update from Server at %s", this.timestamp));
        // Replaces whatever point was previously set as latest.
        traceability.setLatestSynchronizationPoint(syncPoint);
    }

}
