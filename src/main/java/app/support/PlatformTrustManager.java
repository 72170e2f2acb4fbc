/*
 * X509TrustManager that forwards client and server certificate checks, and the list of accepted
 * issuers, to the system trust manager. The delegate is looked up once per instance, when the
 * field initializer runs. If the lookup fails or finds no X509 manager, construction throws
 * IllegalStateException.
 */
package app.support;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import checks.Checks;

public final class PlatformTrustManager implements X509TrustManager {

    // Certificates are checked by the platform's default trust manager
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    /**
     * Scans the factory's managers in order and returns the first X509 one. The loop leaves only
     * by return, so reaching the final throw means no manager matched.
     */
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects the KeyStore overload of init, and a null store makes the factory
            // use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped in an unchecked exception because the field initializer calls this method
            // and the implicit constructor declares no checked exceptions.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(@NonNull final X509Certificate[] chain, @NotNull final String authType) throws CertificateException {
        Checks.checkParam(chain, "chain");
        Checks.checkParam(authType, "authType");
        // A chain the platform does not trust makes the delegate throw CertificateException, which
        // passes straight to the caller.
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(@NonNull final X509Certificate[] chain, @NotNull final String authType) throws CertificateException {
        Checks.checkParam(chain, "chain");
        Checks.checkParam(authType, "authType");
        // Server chains go through the same delegate, so they are trusted exactly when the system
        // trust store trusts them.
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns whatever issuer list the delegate reports.
        return platformTrustManager.getAcceptedIssuers();
    }
}
