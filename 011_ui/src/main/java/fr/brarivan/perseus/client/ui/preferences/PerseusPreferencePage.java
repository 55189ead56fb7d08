/*
 * A preference page that lists the server configurations held by a PerseusConfiguration in a table
 * and edits the selected one in a form below it. init builds that configuration from
 * PerseusPreferences, and createContents builds the widgets, sets the table input and binds each
 * form field to a property of whichever row is selected. Edits go straight into those in-memory
 * objects, and performOk writes the whole list back to the preferences. Two checks run side by
 * side: binding validators decorate single fields and block bad values from reaching the bean,
 * while validateForm re-checks the typed text and sets the page's error message and validity. The
 * page listens to both the configuration and the selected entry so the table and the visible auth
 * fields follow every property change.
 */
package fr.brarivan.perseus.client.ui.preferences;

import fr.brarivan.perseus.client.api.IPerseusServerConfig.AuthMode;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.labels.ServerUrlLabelProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;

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
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Registers itself as the table's selection listener, which tracks the current row. It is also the
 * property listener on both the configuration and the selected entry, which drives the table
 * refresh and the auth group swap.
 */
public class PerseusPreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage, ISelectionChangedListener, PropertyChangeListener {

	/**
	 * Read when the configuration is built and when the add dialog opens; written only by
	 * performOk.
	 */
	private final PerseusPreferences prefs;
	/**
	 * Built in init and used as the table input; createContents and validateServerUri assume it is
	 * non-null.
	 */
	private PerseusConfiguration perseusConfig;
	/**
	 * The row currently selected in the table, or null when nothing is selected. It is the only
	 * server entry this page listens to.
	 */
	private PerseusServerConfig selectedConfig;

	private SelectionListener removeListener;
	/**
	 * Created by initDataBindings and disposed in dispose together with every binding it holds.
	 */
	private DataBindingContext bindingContext;

	// Table viewer
	private Table table;
	private TableViewer tableViewer;
	private TableViewerColumn tvColUrl;
	private ColumnLabelProvider urlLabelProvider = new ServerUrlLabelProvider();
	// End table viewer
	private Button btnAdd;
	private Button btnRemove;
	// Config area
	private Group configGroup;
	private Text txtUrl;
	/**
	 * Offers every AuthMode constant. Its selection is bound to the selected entry's authMode
	 * property.
	 */
	private ComboViewer authModeCombo;
	/**
	 * Only one of this group and oauth2Group is shown at a time; refreshAuthGroups chooses which
	 * from the selected entry's auth mode.
	 */
	private Composite loginGroup;
	private Composite oauth2Group;
	private Text txtUsername;
	private Text txtPassword;
	private Text txtServerAuthorizationUrl;
	private Text txtServerTokenUrl;
	private Text txtOAuth2ClientId;
	private Text txtOAuth2Scope;
	// End config area

	public PerseusPreferencePage() {
		super();
		setPreferenceStore(PerseusClientUIPlugin.getPlugin().getPreferenceStore());
		prefs = new PerseusPreferences();
	}

	@Override
	public void init(IWorkbench workbench) {
		// The workbench calls init before createContents, so perseusConfig is ready when the table
		// input is set.
		perseusConfig = loadCurrentConfig();
	}

	@Override
	public Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout glContainer = new GridLayout(1, false);
		container.setLayout(glContainer);

		// Registered servers
		createMasterGroup(container);
		// Selected server config
		createConfigGroup(container);
		// Both auth groups are parented to configGroup, so createConfigGroup must run first.
		createLoginGroup();
		createOAuth2Group();
		// End selected server config
		tableViewer.setInput(perseusConfig);
		// The bindings observe the table and the text widgets, so they can only be built once
		// every widget exists.
		initDataBindings();
		if (perseusConfig.getServerConfigsView().size() > 0) {
			// Selecting the first row after binding makes the selection observable fire. That
			// enables the form, fills it from the entry and shows the right auth group. With an
			// empty list the fields stay disabled as they were created.
			tableViewer.setSelection(new StructuredSelection(perseusConfig.getServerConfigsView().get(0)));
		}
		perseusConfig.addPropertyChangeListener(this);
		return container;
	}

	private void createMasterGroup(Composite container) {
		Group grpMaster = new Group(container, SWT.NONE);
		grpMaster.setText(Messages.PerseusPreferencePage_LblRegisteredSvr);
		grpMaster.setLayout(new GridLayout(2, false));
		grpMaster.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		tableViewer = new TableViewer(grpMaster, SWT.BORDER | SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new PerseusConfigContentProvider());
		tableViewer.addSelectionChangedListener(this);

		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		tvColUrl = new TableViewerColumn(tableViewer, SWT.NONE);
		tvColUrl.setLabelProvider(urlLabelProvider);
		TableColumn colUrl = tvColUrl.getColumn();
		colUrl.setWidth(225);
		colUrl.setText(Messages.PerseusPreferencePage_LblColURL);

		Composite btContainer = new Composite(grpMaster, SWT.NONE);
		btContainer.setLayout(new GridLayout(1, false));
		GridData gdBtContainer = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gdBtContainer.widthHint = 80;
		gdBtContainer.minimumWidth = 50;
		btContainer.setLayoutData(gdBtContainer);

		btnAdd = new Button(btContainer, SWT.NONE);
		btnAdd.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		btnAdd.setText(Messages.PerseusPreferencePage_LblBtnAdd);
		btnAdd.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				/* Add and select the new config once the dialog is confirmed */
				PerseusServerConfig newConfig = new PerseusServerConfig();
				// The dialog fills newConfig in place and is given the server list read from
				// prefs.
				AddPerseusServerDialog dialog = new AddPerseusServerDialog(getShell(), newConfig, prefs.getServerConfigs());
				if (dialog.open() == Window.OK) {
					// newConfig is added only on OK, so a cancelled dialog leaves the list
					// unchanged. Selecting it with reveal scrolls the table to the new row and
					// loads it into the form.
					perseusConfig.addServerConfig(newConfig);
					tableViewer.setSelection(new StructuredSelection(newConfig), true);
				}
			}
		});

		btnRemove = new Button(btContainer, SWT.NONE);
		btnRemove.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		btnRemove.setText(Messages.PerseusPreferencePage_LblBtnRemove);
		removeListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The table is created without SWT.MULTI, so the first element is the only one;
				// nothing happens when no row is selected.
				PerseusServerConfig config = (PerseusServerConfig) tableViewer.getStructuredSelection()
						.getFirstElement();
				if (config != null) {
					removeConfiguration(config);
				}
			}
		};
		btnRemove.addSelectionListener(removeListener);
	}

	private void createConfigGroup(Composite container) {
		configGroup = new Group(container, SWT.NONE);
		configGroup.setText(Messages.PerseusPreferencePage_LblSelected);
		configGroup.setLayout(new GridLayout(2, false));
		configGroup.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false, 1, 1));

		Label lblUrl = new Label(configGroup, SWT.NONE);
		// Every form widget starts disabled; the selection listener in initDataBindings enables
		// them only while a row is selected.
		lblUrl.setEnabled(false);
		lblUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblUrl.setText(Messages.PerseusPreferencePage_LblServerURL);

		txtUrl = new Text(configGroup, SWT.BORDER);
		txtUrl.setEnabled(false);
		txtUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Each keystroke re-runs the page-wide check so the error message tracks the text before
		// any binding accepts it.
		txtUrl.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label authModeLbl = new Label(configGroup, SWT.NONE);
		authModeLbl.setEnabled(false);
		authModeLbl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		authModeLbl.setText(Messages.LblAuthMode);

		authModeCombo = new ComboViewer(configGroup);
		authModeCombo.setContentProvider(new ArrayContentProvider());
		authModeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Only LOGIN and OAUTH2 get a label; any other constant would show null text.
				String result = null;
				switch ((AuthMode) element) {
				case LOGIN:
					result = Messages.LblBtnAuthModeLogin;
					break;
				case OAUTH2:
					result = Messages.LblBtnAuthModeOAuth2;
					break;
				}
				return result;
			}
		});
		authModeCombo.setInput(AuthMode.values());
		authModeCombo.getCombo().setEnabled(false);
		// Switching mode revalidates because the OAuth2 fields are checked only when OAUTH2 is
		// selected.
		authModeCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				validateForm();
			}
		});
	}

	private void createLoginGroup() {
		loginGroup = new Group(configGroup, SWT.NONE);
		// Spans both columns of configGroup. This layout data must stay a GridData because
		// refreshAuthGroups casts it to toggle exclude.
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
		// SWT.PASSWORD masks the typed characters.
		txtPassword = new Text(loginGroup, SWT.BORDER | SWT.PASSWORD);
		txtPassword.setEnabled(false);
		txtPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	}

	private void createOAuth2Group() {
		oauth2Group = new Group(configGroup, SWT.NONE);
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
		txtOAuth2Scope.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		txtOAuth2Scope.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});
	}

	/**
	 * Runs only for the table viewer. An empty selection gives a null first element, which clears
	 * the current entry.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource() == tableViewer) {
			PerseusServerConfig config = (PerseusServerConfig) event.getStructuredSelection().getFirstElement();
			setCurrentConfig(config);
		}
	}

	private PerseusConfiguration loadCurrentConfig() {
		return new PerseusConfiguration(prefs.getServerConfigs());
	}

	private void removeConfiguration(PerseusServerConfig config) {
		perseusConfig.removeServerConfig(config);
	}

	/**
	 * Moves the listener from the old entry to the new one so only the selected entry notifies the
	 * page. A null entry leaves the page listening to no entry.
	 */
	private void setCurrentConfig(PerseusServerConfig config) {
		if (selectedConfig != null) {
			selectedConfig.removePropertyChangeListener(this);
		}
		selectedConfig = config;
		if (selectedConfig != null) {
			selectedConfig.addPropertyChangeListener(this);
		}
	}

	@Override
	public boolean performOk() {
		// Saves the full current list, including additions, removals and field edits made since
		// init, before the base class handles OK.
		prefs.setPerseusServers(perseusConfig.getServerConfigsView());
		return super.performOk();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any change from the configuration or the selected entry redraws the rows, for example a
		// URI edit updating its label.
		tableViewer.refresh();
		// Required because the view of the table is not observable
		if ("authMode".equals(evt.getPropertyName())) {
			refreshAuthGroups();
		}
	}

	private void refreshAuthGroups() {
		// With no selection the login group is shown by default.
		AuthMode currentMode = selectedConfig != null ? selectedConfig.getAuthMode() : AuthMode.LOGIN;
		// Hiding alone would still reserve space in the grid; exclude also drops the group from
		// layout. For OAUTH2, for example, loginGroup is hidden and excluded while oauth2Group is
		// shown and included.
		loginGroup.setVisible(AuthMode.LOGIN == currentMode);
		((GridData) loginGroup.getLayoutData()).exclude = AuthMode.LOGIN != currentMode;
		oauth2Group.setVisible(AuthMode.OAUTH2 == currentMode);
		((GridData) oauth2Group.getLayoutData()).exclude = AuthMode.OAUTH2 != currentMode;

		// Ask for layout recomputation
		oauth2Group.requestLayout();
		loginGroup.requestLayout();
		// The requests mark the groups dirty, and laying out configGroup applies the new sizes
		// straight away.
		configGroup.layout();
	}

	@Override
	public void dispose() {
		// Each reference is checked because dispose can run without createContents or with no row
		// selected.
		if (perseusConfig != null) {
			perseusConfig.removePropertyChangeListener(this);
		}
		if (selectedConfig != null) {
			selectedConfig.removePropertyChangeListener(this);
		}
		if (bindingContext != null) {
			bindingContext.dispose();
		}
		super.dispose();
	}

	// content provider
	private static class PerseusConfigContentProvider implements IStructuredContentProvider {

		@Override
		public Object[] getElements(Object input) {
			// Any input other than a PerseusConfiguration yields null elements.
			if (input instanceof PerseusConfiguration) {
				PerseusConfiguration config = (PerseusConfiguration) input;
				return config.getServerConfigsView().toArray();
			}
			return null;
		}

	}

	/**
	 * The table's single selection is the master observable. Each detail observable follows the
	 * selected entry's bean property, so changing rows rebinds every field to the new entry, and
	 * with no selection the details carry no bean.
	 */
	protected void initDataBindings() {
		bindingContext = new DataBindingContext();
		IObservableValue<PerseusServerConfig> selection = ViewerProperties
				.singleSelection(PerseusServerConfig.class).observe(tableViewer);
		selection.addValueChangeListener(new IValueChangeListener<PerseusServerConfig>() {

			@Override
			public void handleValueChange(ValueChangeEvent<? extends PerseusServerConfig> event) {
				// Enablement is read from the viewer, not the event value. Labels are included
				// because every child of the three containers is toggled.
				boolean enabled = !tableViewer.getStructuredSelection().isEmpty();
				for (Control ctl : configGroup.getChildren()) {
					ctl.setEnabled(enabled);
				}
				for (Control ctl : loginGroup.getChildren()) {
					ctl.setEnabled(enabled);
				}
				for (Control ctl : oauth2Group.getChildren()) {
					ctl.setEnabled(enabled);
				}
				// Shows the group that matches the newly selected entry's mode.
				refreshAuthGroups();
			}
		});
		IObservableValue<String> observeTextTxtUrlObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtUrl);
		// Text is converted to a URI by UriConverter, then the validator refreshes page state and
		// checks the URI. A non-OK status stops the value being written to the entry, and the
		// decoration shows the message at the field's top left.
		IObservableValue<Object> uriConfigObserveValue = BeanProperties.value("uri").observeDetail(selection); //$NON-NLS-1$
		// General binding for URL
		Binding urlBinding = bindingContext.bindValue(observeTextTxtUrlObserveWidget, uriConfigObserveValue,
				UpdateValueStrategy.create(new UriConverter()).setAfterConvertValidator(value -> {
					validateForm();
					return validateServerUri(value);
				}), null);
		ControlDecorationSupport.create(urlBinding, SWT.LEFT | SWT.TOP);
		// End general binding for URL
		// Auth mode
		configureAuthBindings(selection);
	}

	private void configureAuthBindings(IObservableValue<PerseusServerConfig> selection) {
		// Auth mode
		IBeanValueProperty<Object, AuthMode> authModeValue = BeanProperties.value("authMode"); //$NON-NLS-1$
		IObservableValue<AuthMode> selectionAuthModeObserveValue = authModeValue.observeDetail(selection);
		IObservableValue<AuthMode> authModeSelection = ViewerProperties.singleSelection(AuthMode.class)
				.observe(authModeCombo);

		// This validator always returns OK, so any combo choice is written to the entry and fires
		// its authMode change.
		bindingContext.bindValue(authModeSelection, selectionAuthModeObserveValue, new UpdateValueStrategy()
				.setAfterConvertValidator(value -> {
					return ValidationStatus.ok();
				}), null);
		// Login
		// Username binding
		IObservableValue<String> observeTextUsernameObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtUsername);
		IObservableValue<Object> selectionUsernameObserveValue = BeanProperties.value("username") //$NON-NLS-1$
				.observeDetail(selection);
		// Username and password use default strategies with no validation, and validateForm never
		// checks them.
		bindingContext.bindValue(observeTextUsernameObserveWidget, selectionUsernameObserveValue);
		// Password binding
		IObservableValue<String> observeTextPasswordObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtPassword);
		IObservableValue<Object> selectionPasswordObserveValue = BeanProperties.value("password") //$NON-NLS-1$
				.observeDetail(selection);
		bindingContext.bindValue(observeTextPasswordObserveWidget, selectionPasswordObserveValue);
		// End Login
		// OAuth2
		// OAuth Server authorization URL
		IObservableValue<String> observeTextAuthorizationUrlObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtServerAuthorizationUrl);
		IObservableValue<Object> selectionAuthorizationUrlConfigObserveValue = BeanProperties
				.value("authorizationServerUrl") //$NON-NLS-1$
				.observeDetail(selection);
		Binding authUrlBinding = bindingContext.bindValue(
				observeTextAuthorizationUrlObserveWidget, selectionAuthorizationUrlConfigObserveValue,
				new UpdateValueStrategy().setAfterConvertValidator(value -> {
					// These validators only block the write to the entry; page validity comes from
					// validateForm reading the same text.
					return validateUrl((String) value, Messages.MsgInvalidAuthServerURL);
				}), null);
		ControlDecorationSupport.create(authUrlBinding, SWT.LEFT | SWT.TOP);
		// OAuth Server token URL
		IObservableValue<String> observeTextTokenUrlObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtServerTokenUrl);
		IObservableValue<Object> selectionTokenUrlConfigObserveValue = BeanProperties.value("tokenServerUrl") //$NON-NLS-1$
				.observeDetail(selection);
		Binding tokenUrlBinding = bindingContext.bindValue(observeTextTokenUrlObserveWidget,
				selectionTokenUrlConfigObserveValue,
				new UpdateValueStrategy().setAfterConvertValidator(value -> {
					return validateUrl((String) value, Messages.MsgInvalidTokenServerURL);
				}), null);
		ControlDecorationSupport.create(tokenUrlBinding, SWT.LEFT | SWT.TOP);
		// OAuth2 client_id
		IObservableValue<String> observeTextClientIdObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtOAuth2ClientId);
		IObservableValue<Object> selectionClientIdConfigObserveValue = BeanProperties.value("clientId") //$NON-NLS-1$
				.observeDetail(selection);
		Binding clientIdBinding = bindingContext.bindValue(observeTextClientIdObserveWidget,
				selectionClientIdConfigObserveValue,
				new UpdateValueStrategy().setAfterConvertValidator(value -> {
					return validateMandatoryValue((String) value, Messages.MsgInvalidClientId);
				}), null);
		ControlDecorationSupport.create(clientIdBinding, SWT.LEFT | SWT.TOP);
		// OAuth2 scope
		IObservableValue<String> observeTextScopeObserveWidget = WidgetProperties.text(SWT.Modify)
				.observe(txtOAuth2Scope);
		IObservableValue<Object> selectionScopeConfigObserveValue = BeanProperties.value("scope") //$NON-NLS-1$
				.observeDetail(selection);
		Binding scopeBinding = bindingContext.bindValue(observeTextScopeObserveWidget,
				selectionScopeConfigObserveValue, new UpdateValueStrategy().setAfterConvertValidator(value -> {
					return validateScopeValue((String) value, Messages.MsgInvalidScope);
				}), null);
		ControlDecorationSupport.create(scopeBinding, SWT.LEFT | SWT.TOP);
		// End OAuth2
	}

	/**
	 * Reads the widget text rather than the entries, so a value a binding rejected still counts.
	 * The server URI is checked first; only for OAUTH2 are the authorization URL, token URL,
	 * client id and scope then checked in that order, and the first failure wins. With no
	 * selection the page is always valid.
	 */
	private void validateForm() {
		if (!tableViewer.getSelection().isEmpty()) {
			IStatus status = ValidationStatus.ok();
			try {
				URI serverUri = URI.create(txtUrl.getText());
				status = validateServerUri(serverUri);
				if (status.isOK() && authModeCombo.getStructuredSelection()
						.getFirstElement() == AuthMode.OAUTH2) {
					status = validateUrl(txtServerAuthorizationUrl.getText(),
							Messages.MsgInvalidAuthServerURL);
					if (status.isOK()) {
						status = validateUrl(txtServerTokenUrl.getText(),
								Messages.MsgInvalidTokenServerURL);
					}
					if (status.isOK()) {
						status = validateMandatoryValue(txtOAuth2ClientId.getText(),
								Messages.MsgInvalidClientId);
					}
					if (status.isOK()) {
						status = validateScopeValue(txtOAuth2Scope.getText(), Messages.MsgInvalidScope);
					}
				}
			} catch (Exception e) {
				status = ValidationStatus.error(Messages.MsgInvalidURL);
			}
			if (!status.isOK()) {
				setErrorMessage(status.getMessage());
				setValid(false);
			} else {
				setErrorMessage(null);
				setValid(true);
			}
		} else {
			setErrorMessage(null);
			setValid(true);
		}
	}

	/**
	 * Rejects null, empty text and any text holding a space character. For example "abc" passes,
	 * but "my client" fails with the given message.
	 */
	private IStatus validateMandatoryValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null || value.isEmpty() || value.indexOf(" ", 0) >= 0) { //$NON-NLS-1$
			status = ValidationStatus.error(message);
		}
		return status;
	}

	/**
	 * Only null or empty fails, so a space-separated list such as "read write" passes.
	 */
	private IStatus validateScopeValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null || value.isEmpty()) {
			status = ValidationStatus.error(message);
		}
		return status;
	}

	/**
	 * Returns the given message both for text URI.create cannot parse and for a URI that
	 * PerseusServerConfig.isValidForServer refuses.
	 */
	private IStatus validateUrl(String value, String message) {
		IStatus status = ValidationStatus.ok();
		if (value == null) {
			status = ValidationStatus.error(message);
		} else {
			try {
				URI uri = URI.create(value);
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
	 * Fails with MsgInvalidURL when isValidForServer refuses the URI, or with AlreadyRegisteredURL
	 * when another entry already has an equal URI. selectedConfig must be non-null because it is
	 * compared against each entry.
	 */
	private IStatus validateServerUri(URI uri) {
		IStatus status = ValidationStatus.ok();
		if (PerseusServerConfig.isValidForServer(uri)) {
			// a server cannot be registered for the same uri
			for (PerseusServerConfig existingConfig : perseusConfig.getServerConfigsView()) {
				// The selected entry is skipped, so keeping its own unchanged URI is not reported.
				// Setting the second of two entries to the first's URI, though, fails on the first
				// pass.
				if (!selectedConfig.equals(existingConfig)) {
					if (uri.equals(existingConfig.getUri())) {
						status = ValidationStatus.error(String.format(Messages.AlreadyRegisteredURL, uri));
						break;
					}
				}
			}
		} else {
			status = ValidationStatus.error(Messages.MsgInvalidURL);
		}
		return status;
	}
}
