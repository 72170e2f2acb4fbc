/*
 * Checks TLS certificate chains by passing every call to the first X509TrustManager from the
 * default TrustManagerFactory. The factory is initialised with a null KeyStore, so it uses the
 * system trust store. A CertificateException from the delegate is rethrown unchanged, even though
 * these overrides declare no checked exceptions.
 */
package app.network3;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that validates SSL certificates against the platform's default trust store.
 */
public final class DefaultTrustManager implements X509TrustManager {

	/**
	 * Built once per instance; construction fails with IllegalStateException if no default X509
	 * trust manager can be obtained.
	 */
	private final X509TrustManager delegate = defaultTrustManager();

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		try {
			delegate.checkClientTrusted(chain, authType);
		} catch (CertificateException e) {
			// The RuntimeException type argument lets the checked exception leave a method that
			// declares none, so callers still receive the original CertificateException.
			DefaultTrustManager.<RuntimeException>rethrow(e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		try {
			delegate.checkServerTrusted(chain, authType);
		} catch (CertificateException e) {
			DefaultTrustManager.<RuntimeException>rethrow(e);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
