/*
 * Lets a wizard hand the chosen server configuration to a page.
 */
package fr.brarivan.perseus.client.ui.wizards;

import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

public interface IServerConfigPage {
	void setConfig(PerseusServerConfig config);
}
