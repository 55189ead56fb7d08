/*
 * Handles drag and drop of a local tree selection onto artifact containers in a tree viewer,
 * moving the dropped artifacts or packages into the container under the drop point. dragEnter
 * picks the local-selection data type, and dragOver and dropAccept then report a move only while
 * the pointer is over a container. drop does the work: it reduces the selection to the topmost
 * paths that pass through the target's repository, drops elements that are already in place or
 * would form a containment cycle, and runs the moves as one command on the session's editing
 * domain command stack.
 */
package fr.brarivan.dsl.traceability.sirius.cnf;

import fr.brarivan.dsl.traceability.ArtifactPackage;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.IArtifactContainer;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.TreeItem;

public class TraceabilityDropTargetListener extends DropTargetAdapter {

    @Override
    public void dragOver(DropTargetEvent event) {
        // Leaves event.detail untouched unless the data is a local selection and the hovered tree
        // item wraps a container, so move feedback appears only over valid targets.
        if (LocalSelectionTransfer.getTransfer().isSupportedType(event.currentDataType) && event.item instanceof TreeItem && ((TreeItem) event.item).getData() instanceof IArtifactContainer) {
            event.detail = DND.DROP_MOVE;
        }
    }

    @Override
    public void drop(DropTargetEvent event) {
        // Bail out unless the drop lands on a container item, the data is a tree selection, and at
        // least one selected element is a container other than an ArtifactStore, so a selection
        // made only of stores does nothing.
        if (!(event.item instanceof TreeItem && ((TreeItem) event.item).getData() instanceof IArtifactContainer && event.data instanceof TreeSelection
                && Arrays.stream(((TreeSelection) event.data).toArray()).anyMatch(o -> o instanceof IArtifactContainer && !(o instanceof ArtifactStore)))) {
            return;
        }
        final IArtifactContainer container = (IArtifactContainer) ((TreeItem) event.item).getData();

        // The search starts at the container's parent, so the container never matches itself, and
        // a target outside any repository aborts the drop with an exception.
        final ArtifactRepository targetRepo = (ArtifactRepository) getFirstAncestor(container, TraceabilityPackage.eINSTANCE.getArtifactRepository())
                .orElseThrow(() -> new IllegalStateException("The drop should have occurred within an Artifact Repository"));

        final TreeSelection sel = (TreeSelection) event.data;

        // Holds the selected paths kept so far, each one the topmost of its branch.
        final List<TreePath> treePaths = new ArrayList<>();
        final List<IArtifact> artifactsToMove = new ArrayList<>();
        final List<ArtifactPackage> packagesToMove = new ArrayList<>();

        // Prevent ancestors and duplicates in the selection (happens with multiple selection)
        for (TreePath treePath : sel.getPaths()) {
            // A path is kept only if its last element is a non-store container, no kept path is a
            // prefix of it (which also drops exact duplicates), and one of its segments is the
            // target repository.
            if (treePath.getLastSegment() instanceof IArtifactContainer && !(treePath.getLastSegment() instanceof ArtifactStore)
                    && treePaths.stream().noneMatch(tp -> treePath.startsWith(tp, sel.getElementComparer())) && isChildOf(treePath, targetRepo, sel.getElementComparer())) {
                // Remove kept paths nested under the new one, so selecting /Repo/A/B and then
                // /Repo/A keeps only /Repo/A, the same result as the reverse order.
                final Iterator<TreePath> it = treePaths.iterator();
                while (it.hasNext()) {
                    TreePath next = it.next();
                    if (next.startsWith(treePath, sel.getElementComparer())) {
                        it.remove();
                    }
                }
                treePaths.add(treePath);
            }
        }

        // Don't move elements that are already owned by the container or are not from the same repository
        for (TreePath treePath : treePaths) {
            final Object next = treePath.getLastSegment();

            if (next instanceof IArtifact) {
                final IArtifact artifact = (IArtifact) next;
                // Artifacts already directly inside the target are skipped, and so are those whose
                // nearest repository differs from the target's.
                if (artifact.eContainer() != container) {
                    ArtifactRepository sourceRepo = (ArtifactRepository) getFirstAncestor(artifact, TraceabilityPackage.eINSTANCE.getArtifactRepository())
                            .orElseThrow(() -> new IllegalStateException("The drop should have occurred within an Artifact Repository"));
                    if (Objects.equals(sourceRepo, targetRepo)) {
                        artifactsToMove.add(artifact);
                    }
                }
            } else if (next instanceof ArtifactPackage && !(next instanceof ArtifactStore)) {
                final ArtifactPackage pack = (ArtifactPackage) next;
                // isAncestor is also true when pack is the container itself, so this refuses to
                // drop a package onto itself or into one of its own descendants, which would
                // create a containment cycle.
                if (pack.eContainer() != container && !EcoreUtil.isAncestor(pack, container)) {
                    packagesToMove.add(pack);
                }
            }
        }

        // If the container has no session, the drop does nothing.
        Session.of(container).ifPresent(session -> {
            Command cmd = null;
            if (!artifactsToMove.isEmpty()) {
                cmd = new RecordingCommand(session.getTransactionalEditingDomain(),
                        new StringBuilder("Move artifact(s) to ").append(container.eClass().getName()).toString()) {
                    @Override
                    protected void doExecute() {
                        // Adding to the containment list detaches each artifact from its previous
                        // container, and that is what turns the add into a move.
                        container.getOwnedArtifacts().addAll(artifactsToMove);
                    }
                };
            }

            // Packages are moved only when the target is an ArtifactPackage; for other containers
            // packagesToMove is ignored.
            if (container instanceof ArtifactPackage && !packagesToMove.isEmpty()) {
                // Package moves run in a separate command, chained after the artifact moves
                Command packCmd = new RecordingCommand(session.getTransactionalEditingDomain(),
                        new StringBuilder("Move package(s) to ").append(container.eClass().getName())
                                .toString()) {
                    @Override
                    protected void doExecute() {
                        ((ArtifactPackage) container).getSubPackages().addAll(packagesToMove);
                    }
                };
                // With no artifact command, the package command stands alone; otherwise chain
                // combines the two so they execute and undo together.
                cmd = Optional.ofNullable(cmd).map(c -> c.chain(packCmd)).orElse(packCmd);
            }

            // cmd stays null when nothing passed the filters, so nothing reaches the stack;
            // running through the command stack makes the move undoable.
            if (cmd != null && cmd.canExecute()) {
                session.getTransactionalEditingDomain().getCommandStack().execute(cmd);
            }
        });
    }

    /**
     * Returns true as soon as any segment equals target, using the viewer's comparer when one is
     * given and Objects.equals otherwise; an empty path gives false.
     */
    private boolean isChildOf(TreePath treePath, Object target, IElementComparer elementComparer) {
        boolean result = false;
        for (int i = 0; !result && i < treePath.getSegmentCount(); i++) {
            final Object candidate = treePath.getSegment(i);
            result = elementComparer == null ? Objects.equals(candidate, target) : elementComparer.equals(candidate, target);
        }
        return result;
    }

    /**
     * Walks eContainer links upward from the parent of from and returns the first instance of
     * eClass, or empty once the root has been passed.
     */
    private Optional<EObject> getFirstAncestor(EObject from, EClass eClass) {
        EObject result = from.eContainer();
        while (result != null && !eClass.isInstance(result)) {
            result = result.eContainer();
        }
        return Optional.ofNullable(result);
    }

    @Override
    public void dropAccept(DropTargetEvent event) {
        // Repeats the dragOver test at the moment of acceptance, so the operation is still a move
        // when the drop is performed.
        if (LocalSelectionTransfer.getTransfer().isSupportedType(event.currentDataType) && event.item instanceof TreeItem && ((TreeItem) event.item).getData() instanceof IArtifactContainer) {
            event.detail = DND.DROP_MOVE;
        }
    }

    @Override
    public void dragEnter(DropTargetEvent event) {
        // Picks the first offered type that LocalSelectionTransfer supports; if none matches,
        // currentDataType keeps its default and the later handlers never report a move.
        for (int i = 0; i < event.dataTypes.length; i++) {
            if (LocalSelectionTransfer.getTransfer().isSupportedType(event.dataTypes[i])) {
                event.currentDataType = event.dataTypes[i];
                break;
            }
        }
    }
}
