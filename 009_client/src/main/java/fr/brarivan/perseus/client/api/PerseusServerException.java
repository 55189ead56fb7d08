package fr.brarivan.perseus.client.api;

/**
 * Represents a perseus server error.
 *
 */
public class PerseusServerException extends Exception {

	private static final long serialVersionUID = 8254389221028981487L;

	/**
	 * 0 means no status was given. Every constructor without a status argument stores 0, so
	 * callers cannot tell those apart from an explicit status of 0.
	 */
	private final int serverStatus;

	public PerseusServerException(String message) {
		super(message);
		this.serverStatus = 0;
	}

	public PerseusServerException(Throwable cause) {
		super(cause);
		this.serverStatus = 0;
	}

	public PerseusServerException(String message, Throwable cause) {
		super(message, cause);
		this.serverStatus = 0;
	}

	/**
	 * Constructor taking status code
	 * 
	 * @param serverStatus
	 * @param message
	 */
	public PerseusServerException(int serverStatus, String message) {
		super(message);
		this.serverStatus = serverStatus;
	}

	/**
	 * Constructor taking status code
	 * 
	 * @param serverStatus
	 * @param cause
	 */
	public PerseusServerException(int serverStatus, Throwable cause) {
		super(cause);
		this.serverStatus = serverStatus;
	}

	/**
	 * Constructor taking status code
	 * 
	 * @param serverStatus
	 * @param message
	 * @param cause
	 */
	public PerseusServerException(int serverStatus, String message, Throwable cause) {
		super(message, cause);
		this.serverStatus = serverStatus;
	}

	/**
	 * If defined, gets the related status code of this exception
	 * @return the server status code, 0 if not defined
	 */
	public int getServerStatus() {
		return this.serverStatus;
	}
}
