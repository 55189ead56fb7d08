/*
 * Wizard page where the user picks the target of a publication: either update the model at an
 * already known URI, or publish to a server chosen from a table of server configurations. It also
 * shows the publication settings read-only and edits the selected server's authentication
 * settings. Choosing a row in the table goes through setSelectedConfig, which moves this page's
 * property listener to that config, passes the config to every IServerConfigPage of the wizard,
 * and revalidates. Data bindings built after the widgets tie the Update radio to the
 * useKnownModelURI property, and tie the auth widgets to whichever config is selected.
 * propertyChange reacts both to this page's own flag and to authMode changes of the selected
 * config.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.IPerseusServerConfig.AuthMode;
import fr.brarivan.perseus.client.api.IPublicationSettings;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.labels.ServerUrlLabelProvider;
import fr.brarivan.perseus.client.ui.preferences.BooleanConverter;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.util.ModelURI;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.IBeanValueProperty;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class SelectServerPage extends WizardPage implements PropertyChangeListener {

	/**
	 * Used both as the name fired by pcs and as the bean property that the Update radio is bound
	 * to, so it must match the isUseKnownModelURI/setUseKnownModelURI pair.
	 */
	public final static String PROP_USE_KNOWN_MODEL_URI = "useKnownModelURI";

	/**
	 * The page registers itself here in the constructor, so each change fired through pcs also
	 * reaches this page's own propertyChange.
	 */
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private final List<PerseusServerConfig> serverConfigs;

	/**
	 * The page is a property listener of this config; setSelectedConfig and dispose move or remove
	 * that listener.
	 */
	private PerseusServerConfig selectedConfig;

	private IPublicationSettings publicationSettings;

	/**
	 * Either both modelURI and modelConfig are null or both are set; the constructor enforces
	 * this.
	 */
	private final ModelURI modelURI;

	private final IPerseusServerConfig modelConfig;

	private DataBindingContext bindingContext;

	private Table table;
	private TableViewer tableViewer;
	private Group grpSelectServer;
	private Group grpUpdateExistingModel;
	private Button btnUpdate;
	private Button btnPublish;

	/**
	 * True when the page is in update mode for modelURI rather than publishing to a server picked
	 * in the table.
	 */
	private boolean useKnownModelURI;

	private Label lblModelURI;

	private Group authGroup;

	private ComboViewer authModeCombo;

	private Composite loginGroup;

	private Composite oauth2Group;

	private Text txtUsername;

	private Text txtPassword;

	private Text txtServerAuthorizationUrl;

	private Text txtServerTokenUrl;

	private Text txtOAuth2ClientId;

	private Text txtOAuth2Scope;

	/**
	 * Fails with NullPointerException when serverConfigs or publicationSettings is null. The page
	 * starts incomplete until validateForm accepts it.
	 */
	public SelectServerPage(List<PerseusServerConfig> serverConfigs, ModelURI modelURI,
			IPerseusServerConfig modelConfig, IPublicationSettings publicationSettings) {
		super("selectServerPage");
		setPageComplete(false);
		setTitle(Messages.SelectServerPage_Title);
		setDescription(Messages.SelectServerPage_Desc);
		this.serverConfigs = Objects.requireNonNull(serverConfigs);
		this.modelURI = modelURI;
		this.modelConfig = modelConfig;
		// Reads as (modelURI == null) != (modelConfig == null), so it throws when exactly one of
		// the two is null; for example, a URI without its config is rejected.
		if (modelURI == null != (modelConfig == null)) {
			throw new IllegalArgumentException();
		}
		this.publicationSettings = Objects.requireNonNull(publicationSettings);
		// Self-registration routes this page's own useKnownModelURI changes to propertyChange,
		// which updates the radios and the table.
		this.addPropertyChangeListener(this);
	}

	/**
	 * Uses widgets built by createControl, so it must not run before it. With a known model URI
	 * the label shows it and update mode is switched on; without one the Update radio is disabled,
	 * leaving only Publish.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			if (modelURI != null) {
				lblModelURI.setText(modelURI.toString());
				// PropertyChangeSupport fires nothing when the old and new values are equal, so
				// later showings of the page with the flag already true do not reselect
				// modelConfig.
				setUseKnownModelURI(true);
			} else {
				btnUpdate.setEnabled(false);
			}
		}
		super.setVisible(visible);
	}

	public boolean isUseKnownModelURI() {
		return useKnownModelURI;
	}

	/**
	 * Firing the change is what reaches propertyChange and the Update radio's binding; assigning
	 * the field alone would leave the widgets stale.
	 */
	public void setUseKnownModelURI(boolean useKnownModelURI) {
		boolean old = this.useKnownModelURI;
		this.useKnownModelURI = useKnownModelURI;
		pcs.firePropertyChange(PROP_USE_KNOWN_MODEL_URI, old, useKnownModelURI);
	}

	public ModelURI getModelURI() {
		return modelURI;
	}

	/**
	 * Widgets come first because initDataBindings observes them, and the first row is selected
	 * only after the bindings exist, so that the selection reaches setSelectedConfig and the auth
	 * bindings. With an empty list nothing is selected and the page stays incomplete.
	 */
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		container.setLayout(new GridLayout(1, false));

		createActionGroup(container);
		createOptionGroup(container);
		createAuthGroup(container);

		initDataBindings();
		if (serverConfigs.size() > 0) {
			tableViewer.setSelection(new StructuredSelection(serverConfigs.get(0)));
		}
	}

	/**
	 * Builds the Update and Publish radios and, nested under them, the server table whose
	 * selection drives setSelectedConfig.
	 */
	private void createActionGroup(Composite parent) {
		grpUpdateExistingModel = new Group(parent, SWT.NONE);
		grpUpdateExistingModel.setText("Action");
		grpUpdateExistingModel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		grpUpdateExistingModel.setLayout(new GridLayout(2, false));

		btnUpdate = new Button(grpUpdateExistingModel, SWT.RADIO);

		btnUpdate.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		btnUpdate.setText(Messages.SelectServerPage_BtnUpdate);

		lblModelURI = new Label(grpUpdateExistingModel, SWT.NONE);
		lblModelURI.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblModelURI.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

		btnPublish = new Button(grpUpdateExistingModel, SWT.RADIO);
		btnPublish.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		btnPublish.setText(Messages.SelectServerPage_BtnPublish);
		// Empty filler label takes the second column of the two-column grid, so the server group
		// starts on its own row and can span both columns.
		new Label(grpUpdateExistingModel, SWT.NONE);

		grpSelectServer = new Group(grpUpdateExistingModel, SWT.NONE);
		grpSelectServer.setText("Select server");
		grpSelectServer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		grpSelectServer.setLayout(new GridLayout(2, false));

		tableViewer = new TableViewer(grpSelectServer, SWT.FULL_SELECTION | SWT.BORDER);
		table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 2, 1));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// An empty selection maps to a null config, which validateForm reports as a missing server
		// unless update mode is on.
		tableViewer.addSelectionChangedListener(evt -> {
			if (tableViewer.getStructuredSelection().isEmpty()) {
				setSelectedConfig(null);
			} else {
				setSelectedConfig((PerseusServerConfig) tableViewer.getStructuredSelection().getFirstElement());
			}
		});
		tableViewer.setContentProvider(new ArrayContentProvider());

		TableViewerColumn tableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnUrl = tableViewerColumn.getColumn();
		tblclmnUrl.setWidth(340);
		tblclmnUrl.setText(Messages.SelectServerPage_LblColURL);
		tableViewerColumn.setLabelProvider(new ServerUrlLabelProvider());
		tableViewer.setInput(serverConfigs);
	}

	/**
	 * Each check box shows a value from publicationSettings and is disabled, so the page displays
	 * these options but never changes them.
	 */
	private void createOptionGroup(Composite parent) {
		Group optionGroup = new Group(parent, SWT.NONE);
		optionGroup.setText(Messages.SelectServerPage_GrpOptions);
		optionGroup.setLayout(new GridLayout(2, true));
		optionGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

		Button publishDiagramsBtn = new Button(optionGroup, SWT.CHECK);
		publishDiagramsBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		publishDiagramsBtn.setText(Messages.SelectServerPage_LblBtnPublishDiag);
		publishDiagramsBtn.setSelection(publicationSettings.isPublishDiagrams());
		publishDiagramsBtn.setEnabled(false);

		Button refreshDiagramsBtn = new Button(optionGroup, SWT.CHECK);
		refreshDiagramsBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		refreshDiagramsBtn.setText(Messages.SelectServerPage_LblBtnRefreshDiag);
		refreshDiagramsBtn.setSelection(publicationSettings.isRefreshDiagrams());
		refreshDiagramsBtn.setEnabled(false);

		Button filterDiagramsBtn = new Button(optionGroup, SWT.CHECK);
		filterDiagramsBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// The diagram exclude prefix is inserted into the label's format string.
		filterDiagramsBtn.setText(String.format(Messages.SelectServerPage_LblBtnFiterDiagrams,
				publicationSettings.getDiagramExcludePrefix()));
		filterDiagramsBtn.setSelection(publicationSettings.isFilterDiagramsToPublish());
		filterDiagramsBtn.setEnabled(false);

		Button publishSemanticBrowserBtn = new Button(optionGroup, SWT.CHECK);
		publishSemanticBrowserBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		publishSemanticBrowserBtn.setText(Messages.SelectServerPage_LblBtnPublishSB);
		publishSemanticBrowserBtn.setSelection(publicationSettings.isPublishSemanticBrowser());
		publishSemanticBrowserBtn.setEnabled(false);
	}

	/**
	 * Builds the auth mode combo plus the login and OAuth2 sub-groups; all start disabled until a
	 * row is selected in the table.
	 */
	private void createAuthGroup(Composite parent) {
		authGroup = new Group(parent, SWT.NONE);
		authGroup.setText(Messages.SelectServerPage_GrpAuthentication);
		authGroup.setLayout(new GridLayout(2, false));
		authGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

		Label authModeLbl = new Label(authGroup, SWT.NONE);
		authModeLbl.setEnabled(false);
		authModeLbl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		authModeLbl.setText(Messages.LblAuthMode);

		authModeCombo = new ComboViewer(authGroup);
		authModeCombo.setContentProvider(new ArrayContentProvider());
		// Returns null text for any mode other than LOGIN and OAUTH2.
		authModeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				String result = null;

				switch ((AuthMode) element) {
				case LOGIN:
					result = Messages.LblBtnAuthModeLogin;
					break;
				case OAUTH2:
					result = Messages.LblBtnAuthModeOAuth2;
					break;
				default:
					;
				}
				return result;
			}
		});
		authModeCombo.setInput(AuthMode.values());
		authModeCombo.getCombo().setEnabled(false);
		// Changing the mode revalidates at once, because validateForm only checks the OAuth2
		// fields when the combo shows OAUTH2.
		authModeCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateForm();
			}
		});

		createLoginGroup(authGroup);
		createOAuth2Group(authGroup);
	}

	/**
	 * Username and password have no modify listener, so typing in them does not rerun
	 * validateForm.
	 */
	private void createLoginGroup(Composite parent) {
		loginGroup = new Group(parent, SWT.NONE);
		loginGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 2, 1));
		GridLayout layout = new GridLayout(2, false);
		loginGroup.setLayout(layout);

		Label lblUserName = new Label(loginGroup, SWT.NONE);
		lblUserName.setEnabled(false);

		lblUserName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblUserName.setText(Messages.LblUserName);
		txtUsername = new Text(loginGroup, SWT.BORDER);
		txtUsername.setEnabled(false);
		txtUsername.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblPassword = new Label(loginGroup, SWT.NONE);
		lblPassword.setEnabled(false);
		lblPassword.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblPassword.setText(Messages.LblPassword);
		txtPassword = new Text(loginGroup, SWT.BORDER | SWT.PASSWORD);
		txtPassword.setEnabled(false);
		txtPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	}

	/**
	 * Each OAuth2 text field reruns validateForm on every keystroke, so the page's error message
	 * and completion track what is typed.
	 */
	private void createOAuth2Group(Composite parent) {
		oauth2Group = new Group(parent, SWT.NONE);
		oauth2Group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 2, 1));
		GridLayout layout = new GridLayout(2, false);
		oauth2Group.setLayout(layout);

		Label lblServerAuthorizationUrl = new Label(oauth2Group, SWT.NONE);
		lblServerAuthorizationUrl.setEnabled(false);

		lblServerAuthorizationUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblServerAuthorizationUrl.setText(Messages.LblAuthorizationUrl);
		txtServerAuthorizationUrl = new Text(oauth2Group, SWT.BORDER);
		txtServerAuthorizationUrl.setEnabled(false);
		txtServerAuthorizationUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtServerAuthorizationUrl.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label lblServerTokenUrl = new Label(oauth2Group, SWT.NONE);
		lblServerTokenUrl.setEnabled(false);

		lblServerTokenUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblServerTokenUrl.setText(Messages.LblTokenUrl);
		txtServerTokenUrl = new Text(oauth2Group, SWT.BORDER);
		txtServerTokenUrl.setEnabled(false);
		txtServerTokenUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtServerTokenUrl.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label lblOAuth2ClientId = new Label(oauth2Group, SWT.NONE);
		lblOAuth2ClientId.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblOAuth2ClientId.setText(Messages.LblOAuth2ClientId);
		txtOAuth2ClientId = new Text(oauth2Group, SWT.BORDER);
		txtOAuth2ClientId.setEnabled(false);
		txtOAuth2ClientId.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtOAuth2ClientId.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label lblOAuth2Scope = new Label(oauth2Group, SWT.NONE);
		lblOAuth2Scope.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblOAuth2Scope.setText(Messages.LblOAuth2Scope);
		txtOAuth2Scope = new Text(oauth2Group, SWT.BORDER);
		txtOAuth2Scope.setEnabled(false);
		txtOAuth2Scope.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtOAuth2Scope.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});
	}

	public PerseusServerConfig getSelectedConfig() {
		return selectedConfig;
	}

	/**
	 * Detaches from the old config before attaching to the new one, so only the current config's
	 * authMode changes reach propertyChange. Every IServerConfigPage of the wizard receives the
	 * same config, null included, and getWizard must already be set.
	 */
	public void setSelectedConfig(PerseusServerConfig config) {
		if (selectedConfig != null) {
			selectedConfig.removePropertyChangeListener(this);
		}
		selectedConfig = config;
		if (selectedConfig != null) {
			selectedConfig.addPropertyChangeListener(this);
		}
		for (IWizardPage page : this.getWizard().getPages()) {
			if (page instanceof IServerConfigPage) {
				((IServerConfigPage) page).setConfig(config);
			}
		}
		validateForm();
	}

	/**
	 * With no config selected the login layout is shown. Setting exclude takes the hidden group
	 * out of the GridLayout so it leaves no empty space; the layout requests then recompute the
	 * auth group.
	 */
	private void refreshAuthGroups() {
		AuthMode currentMode = selectedConfig != null ? selectedConfig.getAuthMode() : AuthMode.LOGIN;

		loginGroup.setVisible(currentMode == AuthMode.LOGIN);
		((GridData) loginGroup.getLayoutData()).exclude = currentMode != AuthMode.LOGIN;

		oauth2Group.setVisible(currentMode == AuthMode.OAUTH2);
		((GridData) oauth2Group.getLayoutData()).exclude = currentMode != AuthMode.OAUTH2;

		oauth2Group.requestLayout();
		loginGroup.requestLayout();
		authGroup.layout();
	}

	/**
	 * Builds all bindings in one context; the single-selection observable of the table is the
	 * master for every detail binding in configureAuthBindings.
	 */
	protected void initDataBindings() {
		bindingContext = new DataBindingContext();

		IObservableValue<PerseusServerConfig> selection = ViewerProperties.singleSelection(PerseusServerConfig.class)
				.observe(tableViewer);

		// enable the auth group widgets when a config is selected.
		selection.addValueChangeListener(new IValueChangeListener<PerseusServerConfig>() {

			@Override
			public void handleValueChange(ValueChangeEvent<? extends PerseusServerConfig> event) {
				// The children of authGroup include the combo and the two sub-group composites, so
				// all auth widgets are enabled or disabled together with the table selection.
				boolean enabled = !tableViewer.getStructuredSelection().isEmpty();
				for (Control ctl : authGroup.getChildren()) {
					ctl.setEnabled(enabled);
				}
				for (Control ctl : loginGroup.getChildren()) {
					ctl.setEnabled(enabled);
				}
				for (Control ctl : oauth2Group.getChildren()) {
					ctl.setEnabled(enabled);
				}
				refreshAuthGroups();
			}
		});

		// The same converter is used in both directions between the radio's selection and the
		// page's flag.
		UpdateValueStrategy<Object, Boolean> boolUpdateStrategy = UpdateValueStrategy
				.create(new BooleanConverter());
		IObservableValue<Boolean> observeBtnUpdateWidget = WidgetProperties.buttonSelection().observe(btnUpdate);
		// The bean observable tracks the flag through this page's public
		// add/removePropertyChangeListener methods.
		IObservableValue<Object> observeUseKnownModelURIField = BeanProperties.value(PROP_USE_KNOWN_MODEL_URI)
				.observe(this);
		bindingContext.bindValue(observeBtnUpdateWidget, observeUseKnownModelURIField, boolUpdateStrategy,
				boolUpdateStrategy);
		IObservableValue<Boolean> observeBtnPublishNewWidget = WidgetProperties.buttonSelection().observe(btnPublish);
		IObservableValue<Boolean> observeTableEnabled = WidgetProperties.enabled().observe(table);
		// Default two-way binding: selecting Publish enables the table, and deselecting it
		// disables the table.
		bindingContext.bindValue(observeBtnPublishNewWidget, observeTableEnabled);

		configureAuthBindings(selection);

	}

	/**
	 * observeDetail makes each binding follow the selected config, so a new row reloads every
	 * field from that config. The string property names must match bean properties of
	 * PerseusServerConfig.
	 */
	private void configureAuthBindings(IObservableValue<PerseusServerConfig> selection) {

		IBeanValueProperty<Object, AuthMode> authModeValue = BeanProperties.value("authMode");
		IObservableValue<AuthMode> selectionAuthModeObserveValue = authModeValue.observeDetail(selection);
		IObservableValue<AuthMode> authModeSelection = ViewerProperties.singleSelection(AuthMode.class)
				.observe(authModeCombo);
		// Widget-to-config updates always pass validation; the null strategy leaves
		// config-to-widget at the default.
		bindingContext.bindValue(authModeSelection, selectionAuthModeObserveValue,
				new UpdateValueStrategy().setAfterConvertValidator(value -> ValidationStatus.ok()), null);

		IObservableValue<String> observeTextUsernameObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtUsername);
		IObservableValue<Object> selectionUsernameObserveValue = BeanProperties.value("username")
				.observeDetail(selection);
		bindingContext.bindValue(observeTextUsernameObserveWidget, selectionUsernameObserveValue);

		IObservableValue<String> observeTextPasswordObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtPassword);
		IObservableValue<Object> selectionPasswordObserveValue = BeanProperties.value("password")
				.observeDetail(selection);
		bindingContext.bindValue(observeTextPasswordObserveWidget, selectionPasswordObserveValue);

		IObservableValue<String> observeTextAuthorizationUrlObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtServerAuthorizationUrl);
		IObservableValue<Object> selectionAuthorizationUrlConfigObserveValue = BeanProperties
				.value("authorizationServerUrl").observeDetail(selection);
		// A URL that fails validateUrl is not written to the config, and ControlDecorationSupport
		// shows the error on the field's top-left corner.
		Binding authUrlBinding = bindingContext.bindValue(observeTextAuthorizationUrlObserveWidget,
				selectionAuthorizationUrlConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateUrl((String) value, Messages.MsgInvalidAuthServerURL)),
				null);
		ControlDecorationSupport.create(authUrlBinding, SWT.TOP | SWT.LEFT);

		IObservableValue<String> observeTextTokenUrlObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtServerTokenUrl);
		IObservableValue<Object> selectionTokenUrlConfigObserveValue = BeanProperties.value("tokenServerUrl")
				.observeDetail(selection);
		Binding tokenUrlBinding = bindingContext.bindValue(observeTextTokenUrlObserveWidget,
				selectionTokenUrlConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateUrl((String) value, Messages.MsgInvalidTokenServerURL)),
				null);
		ControlDecorationSupport.create(tokenUrlBinding, SWT.TOP | SWT.LEFT);

		IObservableValue<String> observeTextClientIdObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtOAuth2ClientId);
		IObservableValue<Object> selectionClientIdConfigObserveValue = BeanProperties.value("clientId")
				.observeDetail(selection);
		// The client id is written to the config only when validateMandatoryValue accepts it; for
		// example "my client" stays in the widget only.
		Binding clientIdBinding = bindingContext.bindValue(observeTextClientIdObserveWidget,
				selectionClientIdConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateMandatoryValue((String) value, Messages.MsgInvalidClientId)),
				null);
		ControlDecorationSupport.create(clientIdBinding, SWT.TOP | SWT.LEFT);
		
		IObservableValue<String> observeTextScopeObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtOAuth2Scope);
		IObservableValue<Object> selectionScopeConfigObserveValue = BeanProperties.value("scope")
				.observeDetail(selection);
		Binding scopeBinding = bindingContext.bindValue(observeTextScopeObserveWidget,
				selectionScopeConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateScopeValue((String) value, Messages.MsgInvalidScope)),
				null);
		ControlDecorationSupport.create(scopeBinding, SWT.TOP | SWT.LEFT);

	}

	/**
	 * Checks in three stages and keeps the last error found. Without a selected config outside
	 * update mode the server is reported missing; in update mode the label's URI must be non-empty
	 * and parse. Then, in OAuth2 mode, the four fields are checked in order and the first failure
	 * overrides any earlier message. The page is complete exactly when no message remains.
	 */
	private void validateForm() {
		String errorMessage = null;
		if (selectedConfig == null && !useKnownModelURI) {
			errorMessage = Messages.SelectServerPage_MissingServer;
		}
		else if (useKnownModelURI) {
			if (lblModelURI.getText().isEmpty()) {
				errorMessage = "The model URI is empty";
			}
			else {
				try {
					URI.createURI(lblModelURI.getText());
				} catch (Exception e) {
					errorMessage = "The model URI is invalid";
				}
			}

		}
		// Reads the widget texts rather than the config, so values the bindings refused to write
		// are still judged.
		if (authModeCombo.getStructuredSelection().getFirstElement() == AuthMode.OAUTH2) {
			IStatus status = validateUrl(txtServerAuthorizationUrl.getText(),
					Messages.MsgInvalidAuthServerURL);
			if (status.isOK()) {
				status = validateUrl(txtServerTokenUrl.getText(), Messages.MsgInvalidTokenServerURL);
			}
			if (status.isOK()) {
				status = validateMandatoryValue(txtOAuth2ClientId.getText(), Messages.MsgInvalidClientId);
			}
			if (status.isOK()) {
				status = validateScopeValue(txtOAuth2Scope.getText(), Messages.MsgInvalidScope);
			}
			if (!status.isOK()) {
				errorMessage = status.getMessage();
			}
		}
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);
	}

	/**
	 * Rejects null, empty, or any value that holds a plain space: "abc" passes, "a b" fails. Other
	 * whitespace such as tabs is not checked.
	 */
	private IStatus validateMandatoryValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null || value.isEmpty() || value.indexOf(" ") >= 0) {
			status = ValidationStatus.error(message);
		}
		return status;
	}
	
	/**
	 * Only null or empty fails; unlike validateMandatoryValue, spaces are allowed, so "read write"
	 * passes.
	 */
	private IStatus validateScopeValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null || value.isEmpty()) {
			status = ValidationStatus.error(message);
		}
		return status;
	}

	/**
	 * Null fails directly; java.net.URI.create throws IllegalArgumentException on bad syntax,
	 * which is caught and reported with the given message. A URI that parses must still satisfy
	 * PerseusServerConfig.isValidForServer.
	 */
	private IStatus validateUrl(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null) {
			status = ValidationStatus.error(message);
		} else {
			try {
				java.net.URI uri = java.net.URI.create(value);
				if (!PerseusServerConfig.isValidForServer(uri)) {
					status = ValidationStatus.error(message);
				}
			} catch (Exception e) {
				status = ValidationStatus.error(message);
			}
		}
		return status;
	}

	/**
	 * Used by this page's own registration and by the bean observable that binds the Update radio.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Receives events from two sources: this page's pcs, for the flag, and the selected config,
	 * for authMode.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (PROP_USE_KNOWN_MODEL_URI.equals(evt.getPropertyName())) {
			// Keeps the radios, the table and the label in step with the flag, whether it changed
			// through the binding or through setUseKnownModelURI.
			btnPublish.setSelection(!useKnownModelURI);
			table.setEnabled(!useKnownModelURI);
			btnUpdate.setSelection(useKnownModelURI);
			lblModelURI.setEnabled(useKnownModelURI);
			if (useKnownModelURI) {
				// Asks the table to select the model's own config, so the selection listener can
				// route it through setSelectedConfig and the auth bindings.
				tableViewer.setSelection(new StructuredSelection(modelConfig));
			}
		} else if ("authMode".equals(evt.getPropertyName())) {
			refreshAuthGroups();
		}
	}

	/**
	 * Removes the page from the selected config's listeners so the config stops notifying a
	 * disposed page.
	 */
	@Override
	public void dispose() {
		if (selectedConfig != null) {
			selectedConfig.removePropertyChangeListener(this);
		}
		super.dispose();
	}
}
