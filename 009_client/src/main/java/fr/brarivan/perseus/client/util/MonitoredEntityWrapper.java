/*
 * Wraps an HTTP entity so that writing its body reports progress to a monitor, through
 * MonitorableOutputStream.
 */
package fr.brarivan.perseus.client.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * HttpEntity wrapper reporting progress on writing to an IProgressMonitor.
 */
public class MonitoredEntityWrapper extends HttpEntityWrapper {

	private final IProgressMonitor monitor;

	public MonitoredEntityWrapper(HttpEntity entity, IProgressMonitor monitor) {
		super(entity);
		this.monitor = monitor;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// When the content length is unknown (-1), -1/1000 is 0, so the stream's modulo becomes 1
		// and every byte counts as one unit of work.
		super.writeTo(new MonitorableOutputStream(outstream, monitor, getContentLength()));
	}
}
