/*
 * Wizard page for publishing to a model that already exists on the server. When shown, it reads
 * the session project name and ModelURI from the hosting PublishToPerseusWizard and loads the
 * server model in a cancelable progress dialog. The server's name and description are copied into
 * a PublishModelData bean. Data binding keeps the three text fields and that bean in sync in both
 * directions. Every bean property change, and each call to setConfig or setVisible(true), runs
 * validatePage, which sets the error text, the description warning and page completion. setConfig
 * must have been called before the page becomes visible, because the fetch reads the config.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.perseus.client.api.IPerseusDataFetcher;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.impl.PublishModelData;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.graphql.ProjectAccessLevel;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.util.ModelURI;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class KnownModelPage extends WizardPage implements PropertyChangeListener, IServerConfigPage {
	private final IPerseusDataFetcher dataFetcher;
	private Text txtDescription;
	private Text txtCommitMessage;
	private Group grpDetails;
	private Group grpCommit;
	private Text txtName;
	private DataBindingContext bindingContext;
	/**
	 * The live bean that is bound to the text fields and observed by this page. getSelectedModel
	 * returns this same instance, so callers see the user's edits.
	 */
	private final PublishModelData selectedModel = new PublishModelData();
	private PerseusServerConfig config;
	/**
	 * Message of the last failed fetch, or null after a successful one. validatePage lists it
	 * before any other error.
	 */
	private String modelFetchingError;
	private Label lblModelURI;

	/**
	 * Create the wizard page.
	 */
	public KnownModelPage(IPerseusDataFetcher dataFetcher) {
		super("KnownModelPage");
		this.dataFetcher = Objects.requireNonNull(dataFetcher);
		setTitle("Publish Model");
		setDescription("Fill in the model information and publication message.");
	}

	public PerseusServerConfig getConfig() {
		return config;
	}

	@Override
	public void setConfig(PerseusServerConfig config) {
		this.config = config;
		validatePage();
	}

	public PublishModelData getSelectedModel() {
		return selectedModel;
	}

	/**
	 * Create contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		setControl(container);
		container.setLayout(new GridLayout(1, false));

		createProjectComposite(container);

		createDetailsGroup(container);
		createCommitGroup(container);

		// The listener is registered before the bindings, so edits made through the widgets and
		// values set by the fetch both trigger revalidation.
		selectedModel.addPropertyChangeListener(this);

		// The bindings need the text widgets, so this call must come after the groups are created.
		initDataBindings();

		validatePage();
	}

	private void createProjectComposite(Composite container) {
		Composite projectComposite = new Composite(container, SWT.NONE);
		projectComposite.setLayout(new GridLayout(2, false));
		projectComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

		Label lblModelURILabel = new Label(projectComposite, SWT.NONE);
		lblModelURILabel.setText("Model URI: ");
		lblModelURI = new Label(projectComposite, SWT.NONE);
		lblModelURI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblModelURI.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

	}

	private void createCommitGroup(Composite container) {
		grpCommit = new Group(container, SWT.NONE);
		grpCommit.setLayout(new GridLayout(2, false));
		grpCommit.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		grpCommit.setText("Commit");

		Label lblCommitMessage = new Label(grpCommit, SWT.NONE);
		lblCommitMessage.setAlignment(SWT.RIGHT);
		GridData gdLblCommitMessage = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gdLblCommitMessage.widthHint = 100;
		gdLblCommitMessage.minimumWidth = 100;
		lblCommitMessage.setLayoutData(gdLblCommitMessage);
		lblCommitMessage.setText("*Message:");

		txtCommitMessage = new Text(grpCommit, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.MULTI);
		GridData gdTxtCommitMessage = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gdTxtCommitMessage.minimumHeight = 80;
		txtCommitMessage.setLayoutData(gdTxtCommitMessage);
	}

	private void createDetailsGroup(Composite container) {
		grpDetails = new Group(container, SWT.NONE);
		grpDetails.setLayout(new GridLayout(2, false));
		grpDetails.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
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
		GridData gdTxtDescription = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gdTxtDescription.minimumHeight = 80;
		txtDescription.setLayoutData(gdTxtDescription);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// The session name is set first, then the fetch overwrites both name and description
			// with the server's values. UUID.fromString throws IllegalArgumentException if the
			// project id is not in UUID form.
			selectedModel.setName(((PublishToPerseusWizard) getWizard()).getSessionProjectName());
			ModelURI modelURI = ((PublishToPerseusWizard) getWizard()).getModelURI();
			selectedModel.setProjectId(UUID.fromString(modelURI.getProjectId()));
			selectedModel.setModelId(modelURI.getModelId());
			lblModelURI.setText(modelURI.toString());

			// The page is made visible, fetch the model.
			fetchModel();
			validatePage();
		}
	}

	/**
	 * Collects blocking errors in a fixed order: fetch failure, unsupported file, blank name,
	 * blank commit message. A blank description only raises a warning and never blocks completion.
	 * For example, with a blank name and a null commit message, the error text is "The name is
	 * mandatory.\nThe commit message is mandatory." and the page stays incomplete.
	 */
	private void validatePage() {
		// Clearing the message first makes the description warning disappear once a description
		// has been entered.
		setMessage(null);
		List<String> errors = new ArrayList<>();

		if (modelFetchingError != null) {
			errors.add(modelFetchingError);
		}

		// The cast assumes the page is hosted by PublishToPerseusWizard.
		if (getModelDataProvider() == null) {
			errors.add("The selected file is not supported. "
					+ "Close the wizard, select a *.aird file in the workspace and restart the publication.");
		}

		if (selectedModel.getName() == null || selectedModel.getName().trim().isEmpty()) {
			errors.add("The name is mandatory.");
		}

		if (selectedModel.getCommitMessage() == null || selectedModel.getCommitMessage().trim().isEmpty()) {
			errors.add("The commit message is mandatory.");
		}

		if (selectedModel.getDescription() == null || selectedModel.getDescription().trim().isEmpty()) {
			setMessage("It is recommended to enter a description for the model to publish.", IMessageProvider.WARNING);
		}

		if (errors.isEmpty()) {
			setErrorMessage(null);
		} else {
			setErrorMessage(errors.stream().collect(Collectors.joining("\n")));
		}

		setPageComplete(errors.isEmpty());
	}

	private SessionModelDataProvider getModelDataProvider() {
		return ((PublishToPerseusWizard) getWizard()).getModelDataProvider();
	}

	private void fetchModel() {
		Long modelId = getSelectedModel().getModelId();
		String projectId = String.valueOf(getSelectedModel().getProjectId());

		try {
			loadModel(getContainer(), projectId, modelId);
			// A success clears any error left from an earlier visit to the page.
			modelFetchingError = null;
		} catch (InvocationTargetException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			// The cause is the PerseusServerException or IOException that loadModel wrapped, so
			// its message is the one shown to the user.
			modelFetchingError = e.getCause().getMessage();
		} catch (InterruptedException e) {
			PerseusClientUIPlugin.getPlugin().logError(e.getMessage(), e);
			// Raised when the user cancels the progress dialog.
			modelFetchingError = "Fetch of models or login canceled. Go back or close this wizard.";
		}

	}

	private void loadModel(IWizardContainer container, String projectId, Long modelId)
			throws InvocationTargetException, InterruptedException {
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(getShell());
		// run(true, true) executes the lambda on a separate thread and shows a cancel button, so
		// the lambda must not touch widgets directly.
		progressDialog.run(true, true, monitor -> {
			// 100 ticks in total, of which 80 are given to the server call.
			SubMonitor progress = SubMonitor.convert(monitor, 100);
			try {
				progress.subTask("Fetching available models from Publication server...");
				ModelDTO model = dataFetcher.getModel(getConfig(), projectId, modelId, ProjectAccessLevel.WRITE,
						progress.split(80));
				// Setting bean properties pushes values through the bindings into SWT text
				// widgets, which only the UI thread may touch, so the updates go through syncExec.
				// Each setter also fires propertyChange, which revalidates the page.
				getContainer().getShell().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {
						getSelectedModel().setDescription(model.getDescription());
						getSelectedModel().setName(model.getName());
					}
				});
			} catch (PerseusServerException | IOException e) {
				// Wrapping the exception lets run rethrow it as InvocationTargetException to
				// fetchModel.
				throw new InvocationTargetException(e);
			} finally {
				// The monitor is marked finished on both success and failure.
				progress.setWorkRemaining(0);
			}
		});
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void initDataBindings() {
		bindingContext = new DataBindingContext();

		IObservableValue observeTextNameObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtName);
		IObservableValue selectionNameConfigObserveValue = BeanProperties.value("name").observe(selectedModel);
		bindingContext.bindValue(observeTextNameObserveWidget, selectionNameConfigObserveValue);

		IObservableValue observeTextCommitMessageObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtCommitMessage);
		IObservableValue selectionCommitMessageConfigObserveValue = BeanProperties.value("commitMessage")
				.observe(selectedModel);
		bindingContext.bindValue(observeTextCommitMessageObserveWidget, selectionCommitMessageConfigObserveValue);

		IObservableValue observeTextDescriptionObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtDescription);
		IObservableValue selectionDescriptionConfigObserveValue = BeanProperties.value("description")
				.observe(selectedModel);
		bindingContext.bindValue(observeTextDescriptionObserveWidget, selectionDescriptionConfigObserveValue);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		validatePage();
	}
}
