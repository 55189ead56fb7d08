/*
 * Holds the list of server configurations and reports each addition or removal as an indexed
 * property change named serverConfigs. Readers get an unmodifiable view, so changes must go
 * through this class to be announced.
 */
package fr.brarivan.perseus.client.ui.preferences;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PerseusConfiguration {
	public static final String PROP_CONFIGS = "serverConfigs"; //$NON-NLS-1$

	private final List<PerseusServerConfig> serverConfigs;

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public PerseusConfiguration(List<PerseusServerConfig> serverConfigs) {
		this.serverConfigs = Objects.requireNonNull(serverConfigs);
	}

	/**
	 * A live read-only view: later additions and removals show through it.
	 */
	public List<PerseusServerConfig> getServerConfigsView() {
		return Collections.unmodifiableList(serverConfigs);
	}

	public void addServerConfig(PerseusServerConfig config) {
		serverConfigs.add(config);
		// The index is the new last position, and a null old value marks an insertion.
		pcs.fireIndexedPropertyChange(PROP_CONFIGS, serverConfigs.size() - 1, null, config);
	}

	public void removeServerConfig(PerseusServerConfig config) {
		// indexOf uses equals, so the first equal entry is removed; an absent config is ignored
		// and fires no event.
		int index = serverConfigs.indexOf(config);
		if (index >= 0) {
			serverConfigs.remove(index);
			pcs.fireIndexedPropertyChange(PROP_CONFIGS, index, config, null);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
}
