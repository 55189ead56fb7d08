/*
 * Wall-clock timer: start records a label and a start time, and the elapsed readings are measured
 * from that time.
 */
package fr.brarivan.perseus.client.util;

import java.util.Objects;

public class Chronometer {

	protected String label;
	protected long start;

	public long start(String aLabel) {
		this.label = Objects.requireNonNull(aLabel);
		// Until start is called, start is 0, so elapsed readings equal raw epoch milliseconds.
		start = System.currentTimeMillis();
		return start;
	}

	public long getMillisFromStart() {
		long end = System.currentTimeMillis();
		return end - start;
	}

	/**
	 * Unlike getMillisFromStart, stop prints "label: N ms" to standard output, but only in debug
	 * mode.
	 */
	public long stop() {
		long end = System.currentTimeMillis();
		long result = end - start;
		if (PerseusProperties.isDebug()) {
			System.out.println(String.format("%s: %d ms", label, result));
		}
		return result;
	}

	public long getStart() {
		return start;
	}

}
