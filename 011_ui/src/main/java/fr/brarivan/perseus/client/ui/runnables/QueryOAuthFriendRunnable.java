/*
 * Fetches one OAuth friend, identified by a root services URI, from the Perseus server configured
 * for a model. It runs as an IRunnableWithProgress, so callers can run it under a progress dialog,
 * and it keeps the result in a field that getOAuthFriend reads after run returns. Cancellation
 * becomes InterruptedException, and I/O or server errors are wrapped in InvocationTargetException.
 */
package fr.brarivan.perseus.client.ui.runnables;

import fr.brarivan.perseus.client.api.IOslcDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public final class QueryOAuthFriendRunnable implements IRunnableWithProgress {

	private final ModelURI modelURI;
	private final IOslcDataFetcher oslcDataFetcher;
	private final IPerseusConfigSupport configSupport;
	private final String rootServicesURI;
	/**
	 * Set only by run, so it is null before run and stays null after a canceled or failed run.
	 */
	private GQLOAuthFriend oAuthFriend;

	public QueryOAuthFriendRunnable(ModelURI modelURI, IOslcDataFetcher oslcDataFetcher,
			IPerseusConfigSupport configSupport, String rootServicesURI) {
		this.modelURI = Objects.requireNonNull(modelURI);
		this.oslcDataFetcher = Objects.requireNonNull(oslcDataFetcher);
		this.configSupport = Objects.requireNonNull(configSupport);
		this.rootServicesURI = Objects.requireNonNull(rootServicesURI);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		final SubMonitor progress = SubMonitor.convert(monitor, "Fetch friends from server", 100);
		try {
			final IPerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);
			// The whole 100-tick monitor is given to the fetcher, which reports its own progress
			// on it.
			this.oAuthFriend = oslcDataFetcher.getOAuthFriend(serverConfig, rootServicesURI, progress);
		} catch (final OperationCanceledException e) {
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			throw new InvocationTargetException(e);
		}
	}

	/**
	 * Returns whatever the fetcher last returned, without a null check.
	 */
	public GQLOAuthFriend getOAuthFriend() {
		return oAuthFriend;
	}
}
