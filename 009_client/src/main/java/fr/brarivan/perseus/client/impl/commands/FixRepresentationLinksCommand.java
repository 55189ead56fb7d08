/*
 * Command that walks every artifact of the given repositories and retargets links that point at a
 * Sirius DRepresentation so they point at its DRepresentationDescriptor instead. When the artifact
 * already has a link of the same type to that descriptor, the old link is deleted rather than
 * duplicated. Each fixed link is logged and its description collected, and callers read the
 * collected descriptions through getFixedLinkDescriptions after execution. Links whose
 * representation has no descriptor are only logged as orphans and left unchanged.
 */
package fr.brarivan.perseus.client.impl.commands;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.business.api.query.DRepresentationQuery;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;

/**
 * Fix links on representations to point to the representation descriptor instead of the
 * representation.
 */
public class FixRepresentationLinksCommand extends RecordingCommand {

    private final List<ArtifactRepository> repositories;

    /**
     * Accumulates across executions; nothing here ever clears it.
     */
    private List<String> fixedLinkDescriptions = new ArrayList<>();

    /**
     * Constructor.
     * 
     * @param domain
     *            the domain which will support the execution of this command
     * @param repositories
     *            the needed repositories on which fix the links on representations
     */
    public FixRepresentationLinksCommand(TransactionalEditingDomain domain, List<ArtifactRepository> repositories) {
        super(domain);
        this.repositories = repositories;
    }

    @Override
    public boolean canUndo() {
        // The command stack will not offer to undo this fix.
        return false;
    }

    @Override
    protected void doExecute() {
        // Repositories without a store have no artifacts to visit and are skipped.
        repositories.stream().filter(repository -> repository.getStore() != null).forEach(repository -> {
            for (IArtifact artifact : repository.getStore().getOwnedArtifacts()) {
                // The loop iterates over a copy because EcoreUtil.remove below deletes from the
                // live owned-links list.
                List<ILink> artifactLinks = new ArrayList<>(artifact.getOwnedLinks());
                for (ILink link : artifactLinks) {
                    if (link.getModelObject() instanceof DRepresentation) {
                        DRepresentation representation = (DRepresentation) link.getModelObject();
                        // Built before the descriptor lookup so that both the fixed-link message
                        // and the orphan message can use it.
                        String linkDescription = String.format(Messages.FetchHandler_FixedRepresentationLinkDescription, link.getType().getName(), representation.getName(),
                                artifact.getUrl());
                        DRepresentationDescriptor representationDescriptor = new DRepresentationQuery(representation).getRepresentationDescriptor();
                        if (representationDescriptor != null) {
                            // The check runs against the live list, so a link retargeted earlier
                            // in this loop counts as existing when a later link of the same type
                            // points at the same representation.
                            boolean exists = artifact.getOwnedLinks().stream().filter(
                                    existing -> existing.getType().equals(link.getType()) && representationDescriptor.equals(existing.getModelObject())).findAny().isPresent();
                            if (exists) {
                                // The new link already exists, remove the old one.
                                EcoreUtil.remove(link);
                                PerseusClientPlugin.getPlugin().log(new Status(Status.INFO, "fr.brarivan.perseus.client",
                                        String.format(Messages.FetchHandler_FixedRepresentationLinksLogRemove, linkDescription)));
                            } else {
                                link.setModelObject(representationDescriptor);
                            }
                            // Recorded both when the old link is removed and when it is
                            // retargeted.
                            fixedLinkDescriptions.add(linkDescription);
                            PerseusClientPlugin.getPlugin().log(new Status(Status.INFO, "fr.brarivan.perseus.client",
                                    String.format(Messages.FetchHandler_FixedRepresentationLinksLog, linkDescription)));
                        } else {
                            // The orphan link keeps pointing at the representation and is not
                            // added to the fixed list.
                            PerseusClientPlugin.getPlugin().log(String.format(Messages.FetchHandler_OrphanRepresentationLink, linkDescription));
                        }
                    }
                }
            }
        });
    }

    /**
     * Gets a human readable description of the fixed link descriptions.
     * 
     * @return a list of strings each describing a fixed link
     */
    public List<String> getFixedLinkDescriptions() {
        // Returns the field itself rather than a copy, so callers also see later additions.
        return fixedLinkDescriptions;
    }
}
