/*
 * Wizard page where the user chooses between publishing the session's model as a new server model
 * or updating an existing one, and enters name, description and commit message. Each time the page
 * is shown it builds a matcher from the session's root uids, then loads the project's models in a
 * progress dialog, sorts them so models containing every one of those uids come first, and
 * preselects the first. Three PublishModelData objects cooperate: one remembers the values typed
 * for a new model, one mirrors the table selection, and the one bound to the text fields is what
 * getSelectedModel hands out. The radio buttons copy one of the first two into the bound one, and
 * each property change on it re-runs validatePage.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.perseus.client.api.IPerseusDataFetcher;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.dto.model.AbstractModelObject;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.impl.PublishModelData;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.labels.ModelLabelProvider;
import fr.brarivan.perseus.client.ui.labels.ModelSimilarityLabelProvider;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Listens to property changes of modelDataToPublish so that every edit, typed or set
 * programmatically, revalidates the page.
 */
public class SelectModelPage extends WizardPage implements PropertyChangeListener, IServerConfigPage {

	/**
	 * Checked non-null in the constructor; called from the progress dialog's worker thread to list
	 * the project's models.
	 */
	private final IPerseusDataFetcher dataFetcher;

	private Table table;
	private Text txtDescription;
	private Text txtCommitMessage;
	private Button btnUpdateExisting;
	private Button btnPublishNew;
	private TableViewer tableViewer;
	private Group grpDetails;
	private Group grpCommit;
	private Text txtName;

	/**
	 * Created in initDataBindings; holds the three text-to-property bindings on
	 * modelDataToPublish.
	 */
	private DataBindingContext bindingContext;

	/**
	 * Orders models so similar ones come first, then by name descending with null names last.
	 * Example with uids [a,b]: X with roots {a,b,c} is similar, Y with roots {a} is not, so X
	 * precedes Y; two similar models named Alpha and Beta sort as Beta, Alpha.
	 */
	private static final class ModelDTOMatcher implements Comparator<ModelDTO> {

		private List<String> uids;

		private ModelDTOMatcher(List<String> uids) {
			this.uids = uids;
		}

		@Override
		public int compare(ModelDTO o1, ModelDTO o2) {
			int result = 0;
			final boolean similar1 = similar(o1);
			final boolean similar2 = similar(o2);
			if (similar1 != similar2) {
				result = similar1 ? -1 : 1;
			} else if (o1.getName() == null) {
				result = o2.getName() == null ? 0 : 1;
			} else if (o2.getName() == null) {
				result = -1;
			} else {
				// Arguments are swapped on purpose relative to natural order, giving descending
				// names.
				result = o2.getName().compareTo(o1.getName());
			}
			return result;
		}

		/**
		 * True when the model's root uids include every uid in the list; duplicates in the list
		 * make no difference, and an empty list makes every model similar.
		 */
		public boolean similar(ModelDTO dto) {
			final Set<String> candidateUids = dto.getRoots().stream().map(AbstractModelObject::getUid)
					.collect(Collectors.toSet());
			return candidateUids.containsAll(uids);
		}

	}

	/**
	 * Remembers the name and description typed while in publish-new mode, so switching to update
	 * and back restores them.
	 */
	private final PublishModelData publishAsNewModelData = new PublishModelData();
	/**
	 * Mirrors the model currently selected in the table, including its id.
	 */
	private final PublishModelData selectedModelData = new PublishModelData();
	/**
	 * Bound to the text fields and returned by getSelectedModel; a null model id here means
	 * publish as new.
	 */
	private final PublishModelData modelDataToPublish = new PublishModelData();
	private PerseusServerConfig config;
	/**
	 * Null until the page is first shown; rebuilt on every show and shared by the sort, the
	 * similarity column and setAvailableModels.
	 */
	private ModelDTOMatcher modelMatcher;
	private TableViewerColumn tvColSimilar;
	private Label lblProjectName;

	/**
	 * Create the wizard page.
	 */
	public SelectModelPage(IPerseusDataFetcher dataFetcher) {
		super("SelectModelPage"); //$NON-NLS-1$
		this.dataFetcher = Objects.requireNonNull(dataFetcher);
		setTitle("Select Model");
		setDescription("Decide whether you want to update an existing model or publish a new one");
	}

	public PerseusServerConfig getConfig() {
		return config;
	}

	@Override
	public void setConfig(PerseusServerConfig config) {
		this.config = config;
		// validatePage may run here before createControl, which is why it null-checks
		// btnUpdateExisting.
		validatePage();
	}

	/**
	 * Returns the live bound object, so later edits on this page are visible to the caller.
	 */
	public PublishModelData getSelectedModel() {
		return modelDataToPublish;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// The uid list is read afresh on each show so the matcher reflects the current
			// session.
			modelMatcher = new ModelDTOMatcher(getModelDataProvider().getRootUids());
			tvColSimilar.setLabelProvider(new ModelSimilarityLabelProvider(modelMatcher::similar));
			modelDataToPublish.setProjectId(getSelectedProject().getId());
			// Deferred with asyncExec so the page is displayed before the blocking progress dialog
			// opens. The name is initialised before the fetch because setAvailableModels copies it
			// via updateForAdd; enablement and validation run last so they also hold when the
			// fetch fails.
			getContainer().getShell().getDisplay().asyncExec(() -> {
				initPublishAsNewModelData();
				fetchExistingModels();
				updateTableEnablement();
				validatePage();
			});
		} else {
			// Leaving the page marks it incomplete; it is revalidated the next time it is shown.
			setPageComplete(false);
		}
	}

	/**
	 * Create contents of the wizard page.
	 *
	 * @param parent
	 */
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);

		setControl(container);
		container.setLayout(new GridLayout(1, false));

		createProjectComposite(container);
		createNewOrUpdateBtnContainer(container);
		createTableViewer(container);
		createDetailsGroup(container);
		createCommitGroup(container);

		// Registered before the bindings exist, so every value the bindings push triggers
		// validation.
		modelDataToPublish.addPropertyChangeListener(this);
		initDataBindings();

		validatePage();
	}

	private void createProjectComposite(Composite container) {
		final Composite projectComposite = new Composite(container, SWT.NULL);
		projectComposite.setLayout(new GridLayout(2, false));
		projectComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

		final Label projectLabel = new Label(projectComposite, SWT.NULL);
		projectLabel.setText("Selected project : "); //$NON-NLS-1$

		lblProjectName = new Label(projectComposite, SWT.NULL);
		lblProjectName.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		lblProjectName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
	}

	/**
	 * Create the part containing the radio buttons to select the update VS add model operation.
	 * 
	 * @param container
	 */
	private void createNewOrUpdateBtnContainer(Composite container) {
		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

		btnPublishNew = new Button(composite, SWT.RADIO);
		btnPublishNew.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnPublishNew.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (btnPublishNew.getSelection()) {
					updateForAdd();
					validatePage();
				}
			}
		});
		// Publish new is the default, matching the table starting disabled.
		btnPublishNew.setSelection(true);
		btnPublishNew.setText("Publish new model");

		btnUpdateExisting = new Button(composite, SWT.RADIO);
		btnUpdateExisting.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnUpdateExisting.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (btnUpdateExisting.getSelection()) {
					// Keep track of the published name / description
					publishAsNewModelData.setName(modelDataToPublish.getName());
					publishAsNewModelData.setDescription(modelDataToPublish.getDescription());
					updateForUpdate();
					validatePage();
				}
			}

		});
		btnUpdateExisting.setSelection(false);
		btnUpdateExisting.setText("Update existing model (migration from older version)");
	}

	private void createTableViewer(Composite container) {
		tableViewer = new TableViewer(container, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		// Disabled because the default mode is publish new; updateTableEnablement toggles it with
		// the update radio button.
		table.setEnabled(false);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		GridData gdTable = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gdTable.minimumHeight = 100;
		gdTable.heightHint = 100;
		table.setLayoutData(gdTable);

		tableViewer.setContentProvider(new ArrayContentProvider());

		// ID
		TableViewerColumn tvColModelId = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnId = tvColModelId.getColumn();
		tblclmnId.setWidth(50);
		tblclmnId.setText("Id");
		tvColModelId.setLabelProvider(new ModelLabelProvider(ModelLabelProvider.ModelField.ID));

		// Name
		TableViewerColumn tvColName = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnName = tvColName.getColumn();
		tblclmnName.setWidth(200);
		tblclmnName.setText("Name");
		tvColName.setLabelProvider(new ModelLabelProvider(ModelLabelProvider.ModelField.NAME));

		// Similarity
		tvColSimilar = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnSimilar = tvColSimilar.getColumn();
		tblclmnSimilar.setWidth(57);
		tblclmnSimilar.setText("Similar?");
	}

	private void createDetailsGroup(Composite container) {
		grpDetails = new Group(container, SWT.NONE);
		grpDetails.setLayout(new GridLayout(2, false));
		GridData gdGrpDetails = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		grpDetails.setLayoutData(gdGrpDetails);
		grpDetails.setText("Details");

		Label lblName = new Label(grpDetails, SWT.NONE);
		lblName.setAlignment(SWT.RIGHT);
		GridData gdLblName = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gdLblName.minimumWidth = 100;
		gdLblName.widthHint = 100;
		lblName.setLayoutData(gdLblName);
		lblName.setText("*Name:");

		txtName = new Text(grpDetails, SWT.BORDER);
		GridData gdTxtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gdTxtName.minimumWidth = 240;
		txtName.setLayoutData(gdTxtName);

		Label lblDescription = new Label(grpDetails, SWT.NONE);
		lblDescription.setAlignment(SWT.RIGHT);
		GridData gdLblDescription = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gdLblDescription.minimumWidth = 100;
		gdLblDescription.widthHint = 100;
		lblDescription.setLayoutData(gdLblDescription);
		lblDescription.setText("Description:");

		txtDescription = new Text(grpDetails, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.MULTI);
		GridData gdTxtDescription = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		gdTxtDescription.minimumHeight = 80;
		txtDescription.setLayoutData(gdTxtDescription);
	}

	private void createCommitGroup(Composite container) {
		grpCommit = new Group(container, SWT.NONE);
		grpCommit.setLayout(new GridLayout(2, false));
		GridData gdGrpCommit = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gdGrpCommit.minimumHeight = 140;
		gdGrpCommit.heightHint = 140;
		grpCommit.setLayoutData(gdGrpCommit);
		grpCommit.setText("Commit");

		Label lblCommitMessage = new Label(grpCommit, SWT.NONE);
		lblCommitMessage.setAlignment(SWT.RIGHT);
		GridData gdLblCommitMessage = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gdLblCommitMessage.minimumWidth = 100;
		gdLblCommitMessage.widthHint = 100;
		lblCommitMessage.setLayoutData(gdLblCommitMessage);
		lblCommitMessage.setText("*Message:");

		txtCommitMessage = new Text(grpCommit, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.MULTI);
		GridData gdTxtCommitMessage = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gdTxtCommitMessage.minimumHeight = 80;
		txtCommitMessage.setLayoutData(gdTxtCommitMessage);
	}

	private void initPublishAsNewModelData() {
		// Defaults the name to the wizard's session project name and stores it in both objects so
		// a later switch back to publish-new restores it.
		this.publishAsNewModelData.setName(((PublishToPerseusWizard)getWizard()).getSessionProjectName());
		this.modelDataToPublish.setName(publishAsNewModelData.getName());
	}

	private void fetchExistingModels() {
		final ProjectRefDTO project = getSelectedProject();
		lblProjectName.setText(project.getName());
		// Asks for relayout so the label grows to fit the project name.
		lblProjectName.requestLayout();
		final String projectId = String.valueOf(project.getId());
		try {
			getExistingModels(getContainer(), projectId);
		} catch (InvocationTargetException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			// The worker wraps server and IO failures in InvocationTargetException, so the cause
			// carries the useful message.
			setErrorMessage("Failed to retrieve available models from the selected Perseus Server: "
					+ e.getCause().getMessage());
			setPageComplete(false);
		} catch (InterruptedException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			setErrorMessage("Interrupted. " + e.getMessage());
			setPageComplete(false);
		}
	}

	private void getExistingModels(IWizardContainer container, String projectId)
			throws InvocationTargetException, InterruptedException {
		final ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(getShell());
		// Forked and cancelable: the lambda runs off the UI thread, so widget updates must go
		// through syncExec.
		progressDialog.run(true, true, monitor -> {
			// 100 ticks: 20 marked before the request, 60 given to the fetch; the finally block
			// consumes whatever remains, even on failure.
			final SubMonitor progress = SubMonitor.convert(monitor, 100);
			try {
				progress.subTask("Fetching available models from Perseus...");
				progress.worked(20);
				final List<ModelDTO> models = dataFetcher.getAvailableModels(getConfig(), projectId,
						progress.split(60));
				progress.subTask("Comparing available models with model to publish...");
				// After sorting, the first element is the best candidate for preselection.
				models.sort(modelMatcher);
				getContainer().getShell().getDisplay().syncExec(() -> setAvailableModels(models));
			} catch (PerseusServerException | IOException e) {
				throw new InvocationTargetException(e);
			} finally {
				progress.setWorkRemaining(0);
			}
		});
	}

	private ProjectRefDTO getSelectedProject() {
		return ((PublishToPerseusWizard) getWizard()).getSelectedProject();
	}

	private void updateTableEnablement() {
		// The table is usable only in update mode; the comparison avoids a redundant setEnabled.
		final boolean enabled = btnUpdateExisting.getSelection();
		if (tableViewer.getTable().isEnabled() != enabled) {
			table.setEnabled(enabled);
		}
	}

	/**
	 * Starts from complete with no messages, then each failed rule clears completion and adds an
	 * error line. Example: blank name and blank commit message give two newline-joined errors and
	 * an incomplete page. A missing description only sets a warning, which JFace displays only
	 * while no error message is set.
	 */
	private void validatePage() {
		setPageComplete(true);
		setMessage(null);
		setErrorMessage(null);

		final List<String> errors = new ArrayList<>();

		// A null provider means the wizard started on a file it cannot read a session model from.
		if (getModelDataProvider() == null) {
			errors.add(
					"The selected file is not supported. Close the wizard, select a *.aird file in the workspace and restart the publication.");
			setPageComplete(false);
		}

		// Name must be mandatory
		if (modelDataToPublish.getName() == null || modelDataToPublish.getName().trim().isEmpty()) {
			setPageComplete(false);
			errors.add("The name is mandatory.");
		}

		// Commit message must be mandatory
		if (modelDataToPublish.getCommitMessage() == null || modelDataToPublish.getCommitMessage().trim().isEmpty()) {
			setPageComplete(false);
			errors.add("The commit message is mandatory.");
		}

		// Description is optional
		if (modelDataToPublish.getDescription() == null || modelDataToPublish.getDescription().trim().isEmpty()) {
			setMessage("It is recommended to enter a description for the model to publish.", WARNING);
		}

		// When updating, an existing model must be selected
		if (btnUpdateExisting != null && btnUpdateExisting.getSelection()) {
			if (modelDataToPublish == null || modelDataToPublish.getModelId() == null) {
				setPageComplete(false);
				errors.add("A model must be selected for update.");
			}
		}

		if (!errors.isEmpty()) {
			setErrorMessage(errors.stream().collect(Collectors.joining("\n")));
		}
	}

	/**
	 * Restores the typed new-model values and clears the id, which is what marks the data as a new
	 * publication.
	 */
	private void updateForAdd() {
		updateTableEnablement();
		this.modelDataToPublish.setName(publishAsNewModelData.getName());
		this.modelDataToPublish.setDescription(publishAsNewModelData.getDescription());
		this.modelDataToPublish.setModelId(null);
	}

	/**
	 * Copies the selected model's values including its id; a non-null id satisfies the update-mode
	 * check in validatePage.
	 */
	private void updateForUpdate() {
		updateTableEnablement();
		this.modelDataToPublish.setName(selectedModelData.getName());
		this.modelDataToPublish.setDescription(selectedModelData.getDescription());
		this.modelDataToPublish.setModelId(selectedModelData.getModelId());
	}

	private SessionModelDataProvider getModelDataProvider() {
		return ((PublishToPerseusWizard) getWizard()).getModelDataProvider();
	}

	protected void initDataBindings() {
		bindingContext = new DataBindingContext();
		IObservableValue<ModelDTO> selection = ViewerProperties.singleSelection(ModelDTO.class).observe(tableViewer);
		// Also fires for programmatic selections such as the one in setAvailableModels, and then
		// switches the bound data to update values.
		selection.addValueChangeListener(event -> {
			boolean enabled = !tableViewer.getStructuredSelection().isEmpty();
			if (enabled) {
				ModelDTO dto = (ModelDTO) tableViewer.getStructuredSelection().getFirstElement();
				selectedModelData.setModelId(dto.getId());
				String name = dto.getName();
				selectedModelData.setName(name);
				String description = dto.getDescription();
				selectedModelData.setDescription(description);
				// Setting the text also feeds modelDataToPublish through the Modify bindings.
				txtName.setText(name != null ? name : "");
				txtDescription.setText(description != null ? description : "");
				updateForUpdate();
			} else {
				// Only the reference copy is cleared; modelDataToPublish keeps its values, so
				// validation still reports a missing id in update mode when no id was set.
				selectedModelData.setModelId(null);
				selectedModelData.setName("");
				selectedModelData.setDescription("");
			}
		});
		// Each binding is two-way: typing updates the property, and setName/setDescription calls
		// on modelDataToPublish refresh the widgets.
		IObservableValue<String> observeTextNameObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtName);
		IObservableValue<Object> selectionNameConfigObserveValue = BeanProperties.value("name").observe(modelDataToPublish);
		bindingContext.bindValue(observeTextNameObserveWidget, selectionNameConfigObserveValue);
		IObservableValue<String> observeTextCommitMessageObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtCommitMessage);
		IObservableValue<Object> selectionCommitMessageConfigObserveValue = BeanProperties.value("commitMessage").observe(modelDataToPublish);
		bindingContext.bindValue(observeTextCommitMessageObserveWidget, selectionCommitMessageConfigObserveValue);
		IObservableValue<String> observeTextDescriptionObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtDescription);
		IObservableValue<Object> selectionDescriptionConfigObserveValue = BeanProperties.value("description").observe(modelDataToPublish);
		bindingContext.bindValue(observeTextDescriptionObserveWidget, selectionDescriptionConfigObserveValue);
	}

	private void setAvailableModels(List<ModelDTO> models) {
		// Already on the UI thread here (called from syncExec), so this runs immediately.
		getContainer().getShell().getDisplay().syncExec(() -> tableViewer.setInput(models));
		// A null or empty list keeps the publish-new choice.
		if (models != null && !models.isEmpty()) {
			// Select the 1st match (if not empty)
			final ModelDTO sel = models.get(0);

			// Select it in the table
			tableViewer.setSelection(new StructuredSelection(sel));

			// Because similar models sort first, a non-similar first element means no model is
			// similar. The selection listener has just switched the data to update values, so the
			// else branch calls updateForAdd to restore the new-model values.
			if (modelMatcher.similar(sel)) {
				btnPublishNew.setSelection(false);
				// setSelection on radio buttons fires no selection events, so the sibling button
				// is cleared by hand and the data updated explicitly.
				btnUpdateExisting.setSelection(true);
				// Update the model data of reference
				selectedModelData.setName(sel.getName());
				selectedModelData.setDescription(sel.getDescription());
				selectedModelData.setModelId(sel.getId());
				updateForUpdate();
			} else {
				btnUpdateExisting.setSelection(false);
				btnPublishNew.setSelection(true);
				updateForAdd();
			}
		} else {
			// Keep default choice to publish new model
			updateForAdd();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any property change of the bound model data revalidates the page.
		validatePage();
	}

}
