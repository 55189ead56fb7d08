package fr.brarivan.perseus.client.ui.runnables;

import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.ui.dialogs.PerseusServerCredentialsDialog;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Allow several retry in case of authorization problem.
 * <p>First run the main actual runnable.
 * In case of failure, determine which exception is thrown,
 * and if there is opportunity to relaunch them.</p>
 */
public final class RetryCredentialsRunnable implements IRunnableWithProgress {
	private final IRunnableWithProgress delegate;
	private final Shell shell;

	/**
	 * @param delegate the actual runnable to run.
	 * @param shell parent of the credentials dialog.
	 */
	public RetryCredentialsRunnable(IRunnableWithProgress delegate, Shell shell) {
		super();
		this.delegate = Objects.requireNonNull(delegate);
		this.shell = Objects.requireNonNull(shell);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// nbRetry++ < 2 allows at most two credential prompts, so the delegate runs at most three
		// times.
		int nbRetry = 0;
		boolean retry = true;

		while (retry) {
			try {
				// Cleared before each attempt so that a successful run leaves the loop.
				retry = false;
				// Each attempt gets half the remaining work. After setWorkRemaining(100), a retry
				// again gets 50 of 100.
				delegate.run(progress.split(50));
			} catch (InvocationTargetException e) {
				// If there is no cause, the wrapper itself is tested, so the check below never
				// sees null.
				Throwable t = Optional.ofNullable(e.getCause()).orElse(e);
				if (t instanceof PerseusCredentialsException) {
					final PerseusCredentialsException pce = (PerseusCredentialsException) t;
					final IPerseusServerConfig config = pce.getPerseusServerConfig();
					// Only a PerseusServerConfig can be edited in the dialog. Any other config, or
					// a third failure, rethrows the original exception.
					if (config instanceof PerseusServerConfig && nbRetry++ < 2) {
						final RunnableWithResult<Integer> runnable = new RunnableWithResult.Impl<Integer>() {
							@Override
							public void run() {
								// Display credential form dialog.
								setResult(PerseusServerCredentialsDialog.open(shell, (PerseusServerConfig)config));
							}
						};
						// The dialog has to open on the UI thread. syncExec blocks this worker
						// until the dialog closes.
						Display.getDefault().syncExec(runnable);
						// Any result other than OK, such as cancel, falls through and rethrows.
						if (runnable.getResult().intValue() == Window.OK) {
							retry = true;
							progress.setWorkRemaining(100);
							continue;
						}
					}
				}
				// Retry not possible nor available. Rethrow.
				throw e;
			}
		}
		progress.setWorkRemaining(0);
	}

}
