/*
 * Verifies TLS hostnames by delegating to the platform default verifier captured when the class
 * loads, after checking that the supplied config still has a listener.
 */
package app.network3;

import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that checks SSL sessions with the platform's default hostname verifier.
 */
public final class DefaultHostnameVerifier implements HostnameVerifier {

	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public final NetworkConfig config;

	public DefaultHostnameVerifier(NetworkConfig config) {
		this.config = config;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// Throws NullPointerException before any hostname check if the listener field has been set
		// to null.
		Objects.requireNonNull(config.listener);
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
