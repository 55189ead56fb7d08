package fr.brarivan.perseus.client.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Filtered OutputStream reporting progress on writing to an IProgressMonitor.
 */
public class MonitorableOutputStream extends FilterOutputStream {

	/**
	 * Reports write progress in 1000 units, one unit for every modulo bytes written.
	 */
	private final IProgressMonitor monitor;
	private long transferred = 0;
	private int progress = 0;
	private long modulo;

	/**
	 * Create a monitorable OutputStream
	 * 
	 * @param out
	 *            the OutputStream to decorate
	 * @param monitor
	 *            the monitor to report progress on
	 * @param totalBytes
	 *            the total number of bytes to be transferred
	 */
	public MonitorableOutputStream(OutputStream out, IProgressMonitor monitor, long totalBytes) {
		super(out);
		// For example, 5000 bytes gives 5 bytes per unit. Totals under 1000 bytes, or -1 for
		// unknown, give 1 byte per unit.
		modulo = Math.max(totalBytes / 1000L, 1L);
		this.monitor = SubMonitor.convert(monitor, 1000);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		transferred += len;
		// Adds every unit crossed by this write at once. For example, with modulo 5, going from 0
		// to 12 bytes reports 2 units.
		if (transferred / modulo > progress) {
			int prog = (int) ((transferred / modulo) - progress);
			monitor.worked(prog);
			progress += prog;
		}
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		transferred += 1;
		// Transferred and progress are shared with the bulk write, so mixing single-byte and bulk
		// writes keeps the count consistent.
		if (transferred % modulo == 0) {
			monitor.worked(1);
			progress += 1;
		}
	}
}
