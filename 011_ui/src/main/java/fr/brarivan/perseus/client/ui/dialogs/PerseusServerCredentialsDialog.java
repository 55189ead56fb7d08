/*
 * A JFace dialog that asks for a username and password for one server configuration, whose URI is
 * shown in the message. After the widgets are built, the username field is pre-filled from the
 * config. OK starts disabled, and every edit to either field re-checks whether both fields hold
 * non-blank text. Pressing OK writes the entered values into the config, stores it in the
 * preferences in place of any entry with the same URI, and then closes the dialog. The static open
 * helper builds and opens the dialog and returns its result code.
 */
package fr.brarivan.perseus.client.ui.dialogs;

import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.preferences.PerseusPreferences;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PerseusServerCredentialsDialog extends Dialog implements ModifyListener {

	private Text usernameField;

	private Text passwordField;

	private final PerseusServerConfig config;

	private final PerseusPreferences prefs;

	public PerseusServerCredentialsDialog(Shell parentShell, PerseusServerConfig config) {
		super(parentShell);
		this.config = Objects.requireNonNull(config);
		prefs = new PerseusPreferences();
	}

	@Override
	protected Control createContents(Composite parent) {
		// The superclass builds the dialog area and the button bar here, so usernameField and the
		// OK button exist only after this call. Setting the text fires modifyText, which reads the
		// OK button. OK stays disabled at this point because the password is still empty.
		Control contents = super.createContents(parent);
		if (config.getUsername() != null) {
			usernameField.setText(config.getUsername());
		}
		return contents;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setImage(newShell.getDisplay().getSystemImage(SWT.ICON_QUESTION));
		newShell.setText(Messages.PerseusServerCredentialsDialog_Title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogComp = (Composite)super.createDialogArea(parent);

		Label messageLabel = new Label(dialogComp, SWT.SHADOW_IN);
		messageLabel.setText(
				String.format(Messages.PerseusServerCredentialsDialog_Message, config.getUri().toString()));

		Composite formComp = new Composite(dialogComp, SWT.NONE);
		formComp.setLayout(new GridLayout(2, false));
		formComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label usernameLabel = new Label(formComp, SWT.RIGHT);
		usernameLabel.setText(Messages.LblUserName);

		usernameField = new Text(formComp, SWT.SINGLE | SWT.BORDER);
		usernameField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		usernameField.addModifyListener(this);

		Label passwordLabel = new Label(formComp, SWT.RIGHT);
		passwordLabel.setText(Messages.LblPassword);

		passwordField = new Text(formComp, SWT.PASSWORD | SWT.SINGLE | SWT.BORDER);
		passwordField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		passwordField.addModifyListener(this);

		return dialogComp;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled, and modifyText is the only code that enables it again.
		getButton(OK).setEnabled(false);
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Whitespace-only input counts as empty, so a username of "  " keeps OK disabled. The
		// values saved in okPressed are not trimmed.
		getButton(OK).setEnabled(usernameField.getText() != null && !usernameField.getText().trim().isEmpty()
				&& passwordField.getText() != null && !passwordField.getText().trim().isEmpty());
	}

	@Override
	protected void okPressed() {
		config.setUsername(usernameField.getText());
		config.setPassword(passwordField.getText());

		// Every stored config with an equal URI is dropped, so several duplicates collapse into
		// one entry. The edited config is then appended at the end of the list.
		List<PerseusServerConfig> updatedServers = new ArrayList<>(prefs.getServerConfigs().stream()
				.filter(conf -> !conf.getUri().equals(config.getUri())).collect(Collectors.toList()));
		updatedServers.add(config);
		prefs.setPerseusServers(updatedServers);

		// Called only after the preferences are saved, so the dialog closes with OK only once the
		// credentials are stored.
		super.okPressed();
	}

	public static int open(Shell shell, PerseusServerConfig config) {
		return new PerseusServerCredentialsDialog(shell, config).open();
	}
}
