/*
 * Wizard that lets the user review remote traceability changes and then applies them. Its single
 * page edits the DiffAction of each change in place. On finish, the same list is passed with the
 * current time to the strategy's applyChanges.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.time.Instant;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class FetchWizard extends Wizard {

	private final ITraceabilityStrategy traceabilityStrategy;
	private final List<? extends IArtifactRepositoryChangeSet> artifactRepositoryChangeSets;

	private final DisplayRemoteChangesPage displayRemoteChangesPage;

	public FetchWizard(ITraceabilityStrategy traceabilityStrategy,
			List<? extends IArtifactRepositoryChangeSet> artifactLinkChangseModels,
			IModelDataProvider modelDataProvider, AdapterFactory adapterFactory) {
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.artifactRepositoryChangeSets = Objects.requireNonNull(artifactLinkChangseModels);

		setWindowTitle("Fetch Traceability Changes");

		// The page receives the very list that performFinish later applies, so the choices made
		// there reach applyChanges. Model element labels come from the adapter factory.
		displayRemoteChangesPage = new DisplayRemoteChangesPage(artifactLinkChangseModels,
				traceabilityStrategy, modelDataProvider, new AdapterFactoryLabelProvider(adapterFactory));
	}

	@Override
	public void addPages() {
		addPage(displayRemoteChangesPage);
	}

	@Override
	public boolean performFinish() {
		try {
			traceabilityStrategy.applyChanges(artifactRepositoryChangeSets, Instant.now());
		} catch (Exception e) {
			MessageDialog.openError(getShell(), "Update of model failed", e.getMessage());
			PerseusClientUIPlugin.getPlugin().logError("Update of model failed: " + e.getMessage(), e);
		}
		return true;
	}

}
