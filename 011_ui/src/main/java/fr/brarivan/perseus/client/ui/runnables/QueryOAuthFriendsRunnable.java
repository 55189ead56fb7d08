/*
 * Fetches every OAuth friend known to the Perseus server configured for a model, under a progress
 * monitor, and keeps them for getOAuthFriends. Unlike QueryOAuthFriendRunnable, it needs no root
 * services URI. Cancellation becomes InterruptedException, and I/O or server errors are wrapped in
 * InvocationTargetException.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public final class QueryOAuthFriendsRunnable implements IRunnableWithProgress {

	private final ModelURI modelURI;
	private final IOslcDataFetcher oslcDataFetcher;
	private final IPerseusConfigSupport configSupport;
	/**
	 * Starts as an empty list, so getOAuthFriends returns a non-null list even before run or after
	 * a failed one.
	 */
	private List<GQLOAuthFriend> oAuthFriends = new ArrayList<>();

	public QueryOAuthFriendsRunnable(ModelURI modelURI, IOslcDataFetcher oslcDataFetcher,
			IPerseusConfigSupport configSupport) {
		this.modelURI = Objects.requireNonNull(modelURI);
		this.oslcDataFetcher = Objects.requireNonNull(oslcDataFetcher);
		this.configSupport = Objects.requireNonNull(configSupport);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		final SubMonitor progress = SubMonitor.convert(monitor, "Fetch friends from server", 100);
		try {
			final IPerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);
			// A null reply from the fetcher becomes Collections.emptyList(), which is immutable,
			// so adding to the returned list then throws UnsupportedOperationException.
			this.oAuthFriends = Optional.ofNullable(oslcDataFetcher.getOAuthFriends(serverConfig, progress.split(50)))
					.orElse(Collections.emptyList());
			// After the 50-tick fetch, the remaining work is reset to one tick per friend; for
			// example, 3 friends leave 3 ticks, which run itself never consumes.
			progress.setWorkRemaining(oAuthFriends.size());
		} catch (final OperationCanceledException e) {
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			throw new InvocationTargetException(e);
		}
	}

	public List<GQLOAuthFriend> getOAuthFriends() {
		return oAuthFriends;
	}
}
