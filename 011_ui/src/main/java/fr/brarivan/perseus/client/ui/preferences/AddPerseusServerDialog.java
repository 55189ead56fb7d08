/*
 * Edits a PerseusServerConfig in a modal dialog: a server URL, an authentication mode, and either
 * username/password or OAuth2 fields. createDialogArea builds the widgets.
 * createButtonsForButtonBar then shows the group that matches the config's mode and binds each
 * widget to a config bean property through JFace data binding, so accepted input is written
 * straight into the config. Any URL, mode or OAuth2 field change reruns validateForm, which checks
 * the whole form, shows the first error in the title area and enables OK only when every check
 * passes. The dialog listens for authMode changes on the config to swap the visible group, and
 * stops listening in close.
 */
package fr.brarivan.perseus.client.ui.preferences;

import fr.brarivan.perseus.client.api.IPerseusServerConfig.AuthMode;
import fr.brarivan.perseus.client.ui.Messages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.IBeanValueProperty;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddPerseusServerDialog extends TitleAreaDialog implements PropertyChangeListener {

	private DataBindingContext bindingContext;

	/**
	 * Model edited in place; the constructor rejects null, and the dialog observes it for authMode
	 * changes until close.
	 */
	private final PerseusServerConfig config;

	/**
	 * Configurations already registered; validateServerUri rejects a server URI equal to any of
	 * theirs.
	 */
	private List<PerseusServerConfig> existingConfigs;

	/**
	 * Two-column grid holding the URL row, the mode row and both authentication groups;
	 * refreshAuthGroups lays it out again whenever the mode changes.
	 */
	private Composite container;

	private Text txtUrl;

	/** Authentication mode used to connect to the server: basic authentication or OAuth2. */
	private ComboViewer authModeCombo;

	/** Container for basic authentication inputs. */
	private Composite loginGroup;

	/** Container for OAuth2 inputs. */
	private Composite oauth2Group;

	/** Username for basic authentication. */
	private Text txtUsername;

	/** Password for basic authentication. */
	private Text txtPassword;

	/** OAuth2 authorization server (address where the user log in). */
	private Text txtServerAuthorizationUrl;

	/** OAuth2 server which provides the token (can be different from the authorization server). */
	private Text txtServerTokenUrl;

	/** OAuth2 client identifier. */
	private Text txtOAuth2ClientId;

	/** OAuth2 requested scope. */
	private Text txtOAuth2Scope;

	/**
	 * Created in createButtonsForButtonBar, after the field listeners from createDialogArea can
	 * already fire, which is why validateForm treats it as possibly null.
	 */
	private Button okButton;

	/**
	 * Create the dialog.
	 */
	public AddPerseusServerDialog(Shell parentShell, PerseusServerConfig config,
			List<PerseusServerConfig> existingConfigs) {
		super(parentShell);
		this.setHelpAvailable(false);
		this.setShellStyle(SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.RESIZE);
		this.config = Objects.requireNonNull(config);
		this.existingConfigs = existingConfigs;

		// Paired with the removal in close, so propertyChange follows the config for as long as
		// the dialog is open.
		config.addPropertyChangeListener(this);
	}

	/**
	 * Create contents of the dialog.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(Messages.AddPerseusServerDialog_Title);
		Composite area = (Composite)super.createDialogArea(parent);
		container = new Composite(area, SWT.NONE);
		GridLayout glContainer = new GridLayout(2, false);
		glContainer.horizontalSpacing = 10;
		container.setLayout(glContainer);
		container.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false, 1, 1));

		Label lblUrl = new Label(container, SWT.NONE);
		lblUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblUrl.setText(Messages.AddPerseusServerDialog_LblURL);

		txtUrl = new Text(container, SWT.BORDER);
		txtUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Revalidates the whole form on each keystroke, not only this field, so the OK button
		// reflects every input at once.
		txtUrl.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label authModeLbl = new Label(container, SWT.NONE);
		authModeLbl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		authModeLbl.setText(Messages.LblAuthMode);

		authModeCombo = new ComboViewer(container);
		authModeCombo.setContentProvider(new ArrayContentProvider());
		authModeCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Maps each mode to its localized label; a constant not handled by the switch
				// yields null.
				String result = null;
				switch ((AuthMode)element) {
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
		// The combo lists every AuthMode constant in declaration order.
		authModeCombo.setInput(AuthMode.values());
		authModeCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Only revalidates; the group swap happens when the selection binding writes the
				// new mode into config, which fires propertyChange.
				validateForm();
			}
		});

		// Both groups are always created; refreshAuthGroups later shows one and excludes the other
		// from the layout.
		createLoginGroup();
		createOAuth2Group();

		return area;
	}

	/**
	 * Create the group container for login-password authentication UI inputs.
	 */
	private void createLoginGroup() {
		loginGroup = new Group(container, SWT.NONE);
		// Spans both columns; refreshAuthGroups toggles the exclude flag of this GridData, so it
		// must stay a GridData.
		loginGroup.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, true, 2, 1));
		GridLayout layout = new GridLayout(2, false);
		loginGroup.setLayout(layout);

		Label lblUserName = new Label(loginGroup, SWT.NONE);
		lblUserName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblUserName.setText(Messages.LblUserName);
		txtUsername = new Text(loginGroup, SWT.BORDER);
		txtUsername.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblPassword = new Label(loginGroup, SWT.NONE);
		lblPassword.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblPassword.setText(Messages.LblPassword);
		txtPassword = new Text(loginGroup, SWT.BORDER | SWT.PASSWORD);
		txtPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	}

	/**
	 * Create the group container for OAuth2 authentication UI inputs.
	 */
	private void createOAuth2Group() {
		oauth2Group = new Group(container, SWT.NONE);
		oauth2Group.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, true, 2, 1));
		GridLayout layout = new GridLayout(2, false);
		oauth2Group.setLayout(layout);

		Label lblServerAuthorizationUrl = new Label(oauth2Group, SWT.NONE);
		lblServerAuthorizationUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblServerAuthorizationUrl.setText(Messages.LblAuthorizationUrl);
		txtServerAuthorizationUrl = new Text(oauth2Group, SWT.BORDER);
		txtServerAuthorizationUrl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Each OAuth2 field revalidates the whole form, because validateForm checks these fields
		// only when OAuth2 is selected.
		txtServerAuthorizationUrl.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				validateForm();
			}
		});

		Label lblServerTokenUrl = new Label(oauth2Group, SWT.NONE);
		lblServerTokenUrl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblServerTokenUrl.setText(Messages.LblTokenUrl);
		txtServerTokenUrl = new Text(oauth2Group, SWT.BORDER);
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
	 * Create contents of the button bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK starts disabled. It can be enabled only through validateForm, which runs once the
		// bindings below push model values into the text fields and fire their modify listeners.
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		okButton.setEnabled(false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Refresh groups once objects have been created.
		refreshAuthGroups();

		// Bindings are created after okButton exists, so validateForm calls triggered by the
		// initial model-to-widget sync can enable or disable it.
		initDataBindings();
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(684, 410);
	}

	/**
	 * React to model update notifications.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only authMode affects which inputs are shown; changes to other properties need no layout
		// work.
		if ("authMode".equals(evt.getPropertyName())) {
			refreshAuthGroups();
		}
	}

	@Override
	public boolean close() {
		if (config != null) {
			config.removePropertyChangeListener(this);
		}
		return super.close();
	}

	/**
	 * Update the UI incl. layouts to display the appropriate inputs depending on the selected authentication mode.
	 */
	private void refreshAuthGroups() {
		// Reads the mode from config rather than from the combo, so it shows what the binding
		// actually wrote. A null mode matches neither constant, so both groups are hidden.
		AuthMode currentMode = this.config != null ? this.config.getAuthMode() : AuthMode.LOGIN;
		// Hiding alone would still reserve grid space; the matching exclude flag removes the
		// hidden group from size computation.
		loginGroup.setVisible(currentMode == AuthMode.LOGIN);
		((GridData)loginGroup.getLayoutData()).exclude = currentMode != AuthMode.LOGIN;
		oauth2Group.setVisible(currentMode == AuthMode.OAUTH2);
		((GridData)oauth2Group.getLayoutData()).exclude = currentMode != AuthMode.OAUTH2;

		oauth2Group.requestLayout();
		loginGroup.requestLayout();
		// Needed after changing the exclude flags, since requestLayout alone only schedules a
		// layout for later.
		container.layout(); // Recompute all children.
	}

	protected void initDataBindings() {
		bindingContext = new DataBindingContext();
		IObservableValue<String> observeTextTxtUrlObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtUrl);
		// UriConverter turns the text into a URI before validation, so the validator below
		// receives a URI, not a String.
		IObservableValue<Object> uriConfigObserveValue = BeanProperties.value("uri").observe(config);
		// Only target-to-model updates are validated. If the validator returns an error, the
		// config's uri is left unchanged and the decoration shows the message; model-to-target
		// uses the default strategy.
		Binding urlBinding = bindingContext.bindValue(
				observeTextTxtUrlObserveWidget,
				uriConfigObserveValue,
				UpdateValueStrategy.create(new UriConverter()).setAfterConvertValidator(value -> {
					// Refreshes the title message and OK state first, then returns the URI-only
					// status that drives this field's decoration.
					validateForm();
					return validateServerUri(value);
				}),
				null);
		// Attaches an error marker at the text's top-left corner that shows this binding's
		// validation status.
		ControlDecorationSupport.create(urlBinding, SWT.TOP | SWT.LEFT);
		configureAuthBindings();
	}

	/**
	 * Configure databinding on authentication inputs.
	 */
	private void configureAuthBindings() {
		IBeanValueProperty<Object, AuthMode> authModeValue = BeanProperties.value("authMode");
		IObservableValue<AuthMode> selectionAuthModeObserveValue = authModeValue.observe(config);
		IObservableValue<AuthMode> authModeSelection = ViewerProperties.singleSelection(AuthMode.class).observe(authModeCombo);
		// The validator always returns OK, so every combo selection reaches config.authMode and
		// triggers propertyChange.
		bindingContext.bindValue(authModeSelection, selectionAuthModeObserveValue, new UpdateValueStrategy().setAfterConvertValidator(value -> ValidationStatus.ok()), null);

		IObservableValue<String> observeTextUsernameObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtUsername);
		IObservableValue<Object> selectionUsernameObserveValue = BeanProperties.value("username").observe(config);
		// Username and password use default strategies with no validator, and validateForm never
		// checks them, so empty credentials leave OK enabled.
		bindingContext.bindValue(observeTextUsernameObserveWidget, selectionUsernameObserveValue);

		IObservableValue<String> observeTextPasswordObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtPassword);
		IObservableValue<Object> selectionPasswordObserveValue = BeanProperties.value("password").observe(config);
		bindingContext.bindValue(observeTextPasswordObserveWidget, selectionPasswordObserveValue);

		IObservableValue<String> observeTextAuthorizationUrlObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtServerAuthorizationUrl);
		IObservableValue<Object> selectionAuthorizationUrlConfigObserveValue = BeanProperties.value("authorizationServerUrl").observe(config);
		// The same check also runs in validateForm. Here it blocks the model update and decorates
		// the field; there it drives the title message and OK.
		Binding authUrlBinding = bindingContext.bindValue(observeTextAuthorizationUrlObserveWidget, selectionAuthorizationUrlConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateUrl((String)value, Messages.MsgInvalidAuthServerURL)),
				null);
		ControlDecorationSupport.create(authUrlBinding, SWT.TOP | SWT.LEFT);

		IObservableValue<String> observeTextTokenUrlObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtServerTokenUrl);
		IObservableValue<Object> selectionTokenUrlConfigObserveValue = BeanProperties.value("tokenServerUrl").observe(config);
		Binding tokenUrlBinding = bindingContext.bindValue(observeTextTokenUrlObserveWidget, selectionTokenUrlConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateUrl((String)value, Messages.MsgInvalidTokenServerURL)),
				null);
		ControlDecorationSupport.create(tokenUrlBinding, SWT.TOP | SWT.LEFT);

		IObservableValue<String> observeTextClientIdObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtOAuth2ClientId);
		IObservableValue<Object> selectionClientIdConfigObserveValue = BeanProperties.value("clientId").observe(config);
		Binding clientIdBinding = bindingContext.bindValue(observeTextClientIdObserveWidget, selectionClientIdConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateMandatoryValue((String)value, Messages.MsgInvalidClientId)),
				null);
		ControlDecorationSupport.create(clientIdBinding, SWT.TOP | SWT.LEFT);

		IObservableValue<String> observeTextScopeObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtOAuth2Scope);
		IObservableValue<Object> selectionScopeConfigObserveValue = BeanProperties.value("scope").observe(config);
		// An empty scope is rejected, but spaces are allowed, unlike the client id.
		Binding scopeBinding = bindingContext.bindValue(observeTextScopeObserveWidget, selectionScopeConfigObserveValue,
				new UpdateValueStrategy()
						.setAfterConvertValidator(value -> validateScopeValue((String)value, Messages.MsgInvalidScope)),
				null);
		ControlDecorationSupport.create(scopeBinding, SWT.TOP | SWT.LEFT);
	}

	/**
	 * Checks run in order and stop at the first failure: the server URI, then, only when OAuth2 is
	 * selected, the authorization URL, the token URL, the client id and the scope. Example: a
	 * valid new URL, OAuth2 selected, valid URLs and an empty client id give MsgInvalidClientId
	 * and a disabled OK.
	 */
	private void validateForm() {
		IStatus status = ValidationStatus.ok();
		try {
			URI serverUri = URI.create(txtUrl.getText());
			status = validateServerUri(serverUri);
			if (status.isOK()) {
				// Perseus server url is ok, check authentication mode (url for auth + token server, client id and scope
				// for oauth2).
				if (authModeCombo.getStructuredSelection().getFirstElement() == AuthMode.OAUTH2) {
					status = validateUrl(txtServerAuthorizationUrl.getText(), Messages.MsgInvalidAuthServerURL);
					if (status.isOK()) {
						status = validateUrl(txtServerTokenUrl.getText(), Messages.MsgInvalidTokenServerURL);
					}
					if (status.isOK()) {
						status = validateMandatoryValue(txtOAuth2ClientId.getText(), Messages.MsgInvalidClientId);
					}
					if (status.isOK()) {
						status = validateScopeValue(txtOAuth2Scope.getText(), Messages.MsgInvalidScope);
					}

				}
			}
		} catch (Exception e) {
			status = ValidationStatus.error(Messages.MsgInvalidURL);
		}
		if (!status.isOK()) {
			this.setErrorMessage(status.getMessage());
			// okButton is null until the button bar is created; Optional skips the call in that
			// window.
			Optional.ofNullable(okButton).ifPresent(button -> button.setEnabled(false));
		} else {
			this.setErrorMessage(null);
			Optional.ofNullable(okButton).ifPresent(button -> button.setEnabled(true));
		}
	}

	/**
	 * Example: null, "" and "my client" fail, while "abc" passes. Only the plain space character
	 * is rejected, so a tab passes.
	 */
	private IStatus validateMandatoryValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		// Client Id cannot be empty and cannot contain space character.
		if (value == null || value.isEmpty() || value.indexOf(" ") >= 0) {
			status = ValidationStatus.error(message);
		}
		return status;
	}

	/**
	 * Only emptiness is rejected, so "read write" or a single space passes.
	 */
	private IStatus validateScopeValue(String value, String message) {
		IStatus status = ValidationStatus.ok();
		// Scope cannot be empty.
		if (value == null || value.isEmpty()) {
			status = ValidationStatus.error(message);
		}
		return status;
	}

	/**
	 * Fails with the given message when the text is null, when URI.create rejects it, or when
	 * isValidForServer refuses the parsed URI.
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

	private IStatus validateServerUri(URI uri) {
		IStatus status = ValidationStatus.ok();
		if (PerseusServerConfig.isValidForServer(uri)) {
			for (PerseusServerConfig existingConfig : existingConfigs) {
				if (uri.equals(existingConfig.getUri())) {
					status = ValidationStatus.error(String.format(Messages.AlreadyRegisteredURL, uri));
					break;
				}
			}
		} else {
			status = ValidationStatus.error(Messages.MsgInvalidURL);
		}
		return status;
	}

}
