package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.Messages;

import java.time.Duration;

/**
 * Formats durations and times using the localised message patterns.
 */
public final class FormattingUtil {

	private FormattingUtil() {
	}

	/**
	 * Format a duration to a user-friendly format.
	 * 
	 * <p>
	 * This method uses rounding so if the duration has a fraction of a second of at least .5 the
	 * formatted time will be one second greater than the time represented by the input duration.
	 * </p>
	 * 
	 * @param duration
	 *            duration to format
	 * @return formatted duration
	 */
	public static String formatDuration(Duration duration) {
		// For example, 59.5 s rounds to 60 s and is then formatted as minutes.
		long s = duration.getSeconds() + (duration.getNano() >= 500000000 ? 1 : 0);
		return formatSeconds(s);
	}

	private static String formatSeconds(long ps) {
		// The absolute value is formatted and the sign is put back afterwards. For example, -75
		// becomes "-" followed by the minutes-and-seconds form of 1 and 15.
		int signum = Long.signum(ps);
		long s = Math.abs(ps);
		String result;
		if (s >= 3600) {
			// For example, 3725 s gives 1 hour, 2 minutes, 5 seconds.
			result = String.format(Messages.FormattingUtil_HMMSS, s / 3600, s % 3600 / 60,
					s % 60);
		} else if (s >= 60) {
			result = String.format(Messages.FormattingUtil_MSS, s / 60, s % 60);
		} else {
			result = String.format(Messages.FormattingUtil_S, s % 60);

		}
		if (signum < 0) {
			result = '-' + result;
		}
		return result;
	}

	public static String formatMillis(Duration duration) {
		// Milliseconds are truncated, not rounded. For example, 1.2349 s gives 1 s and 234 ms.
		return String.format(Messages.FormattingUtil_Sms, formatSeconds(duration.getSeconds()),
				duration.getNano() / 1000000);
	}
}
