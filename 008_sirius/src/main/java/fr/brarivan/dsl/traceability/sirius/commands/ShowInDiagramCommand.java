package fr.brarivan.dsl.traceability.sirius.commands;

import fr.brarivan.dsl.traceability.sirius.util.TraceabilityViewsUtil;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * A command for showing an EObject in a given session diagram.
 */
public class ShowInDiagramCommand extends RecordingCommand {

    private final DSemanticDecorator graphicalTarget;

    /**
     * Resolved only when the command executes, not when it is built.
     */
    private final Supplier<EObject> objectToShow;

    private final Session session;

    /**
     * Constructor.
     *
     * @param objectToShow
     *            the {@link Supplier} for the object to be shown.
     * @param graphicalTarget
     *            the graphical target where the object will be shown.
     * @param session
     *            the current session.
     */
    public ShowInDiagramCommand(final Supplier<EObject> objectToShow, final DSemanticDecorator graphicalTarget, final Session session) {
        // The editing domain is read from session before session is null-checked.
        super(session.getTransactionalEditingDomain());
        this.graphicalTarget = Objects.requireNonNull(graphicalTarget);
        this.objectToShow = Objects.requireNonNull(objectToShow);
        this.session = Objects.requireNonNull(session);
    }

    @Override
    protected void doExecute() {
        // Runs inside the command's recording transaction, so model changes made by showView are
        // recorded for undo.
        TraceabilityViewsUtil.showView(objectToShow.get(), graphicalTarget, session);
    }

}
