/*
 * Checks TraceabilityDropTargetListener.drop on a real SWT tree. The test builds a store with two
 * packages, source and target, and puts an artifact and a sub-package named inner into source. It
 * opens a session over that model and drops tree selections onto a tree item whose data is the
 * package aimed at. The first drop must move the artifact into target. The second drops source
 * onto inner, its own sub-package, and source must stay in the store.
 */
package fr.brarivan.dsl.traceability.sirius.cnf;

import static org.junit.jupiter.api.Assertions.assertSame;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactPackage;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.sirius.TestSessions;
import fr.brarivan.dsl.traceability.sirius.TestWorkbench;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/** Moving artifacts and packages by drag and drop (needs a display: run under xvfb-run). */
class TraceabilityDropTargetListenerTest {

	@Test
	void dropMovesArtifactIntoTheTargetPackageButNoPackageIntoItself() throws Exception {
		TraceabilityFactory f = TraceabilityFactory.eINSTANCE;
		Traceability traceability = f.createTraceability();
		ArtifactRepository repository = f.createArtifactRepository();
		ArtifactStore store = f.createArtifactStore();
		ArtifactPackage source = f.createArtifactPackage();
		ArtifactPackage target = f.createArtifactPackage();
		Artifact artifact = f.createArtifact();
		traceability.getRepositories().add(repository);
		repository.setStore(store);
		store.getSubPackages().addAll(List.of(source, target));
		source.getOwnedArtifacts().add(artifact);
		ArtifactPackage inner = f.createArtifactPackage();
		source.getSubPackages().add(inner);
		// The returned session is not kept; the call only places the model in a saved session
		// before any drop.
		TestSessions.open(Map.of("test.traceability", traceability));

		Shell shell = new Shell(Display.getDefault());
		try {
			Tree tree = new Tree(shell, SWT.NONE);
			TreeItem item = new TreeItem(tree, SWT.NONE);
			// The item's data is the package the drop aims at; changing it alone retargets the
			// same event.
			item.setData(target);
			DropTargetEvent event = TestWorkbench.dropEvent(tree);
			event.item = item;
			// The path runs from the repository down to the dragged artifact, as a tree selection
			// would report it.
			event.data = new TreeSelection(new TreePath(new Object[] { repository, store, source, artifact }));

			new TraceabilityDropTargetListener().drop(event);

			assertSame(target, artifact.eContainer());

			// A package dropped onto one of its own sub-packages stays where it is.
			item.setData(inner);
			// The same event is reused with only the aimed package and the selection swapped.
			// Source is the parent of inner, so accepting this drop would put source inside its
			// own subtree.
			event.data = new TreeSelection(new TreePath(new Object[] { repository, store, source }));
			new TraceabilityDropTargetListener().drop(event);
			assertSame(store, source.eContainer());
		} finally {
			// Disposing the shell also disposes the tree and its item, and runs even when an
			// assertion fails.
			shell.dispose();
		}
	}
}
