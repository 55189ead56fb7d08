/*
 * Part of the host stand-ins (not Sirius code): logs to the platform log when running in OSGi,
 * else to standard error.
 */
package host.standins.sirius;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public final class StandInLog {

	private StandInLog() {
	}

	public static void error(String message, Throwable cause) {
		if (Platform.isRunning()) {
			Platform.getLog(StandInLog.class).log(new Status(IStatus.ERROR, "host.standins", message, cause)); //$NON-NLS-1$
		} else {
			System.err.println(message);
			if (cause != null) {
				cause.printStackTrace();
			}
		}
	}
}
