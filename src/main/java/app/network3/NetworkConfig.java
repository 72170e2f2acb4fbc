package app.network3;

/** Config class for setting up network related things. */
public class NetworkConfig {


	/** Listener interface for various events relating to network callbacks. */
	public interface Listener {

	}

	/**
	 * Milliseconds, so 60000 is 60 seconds.
	 */
	public int connectTimeout = 60000;

	/**
	 * Non-null default; DefaultHostnameVerifier requires this field to stay non-null.
	 */
	public Listener listener = new Listener() {

	};


}
