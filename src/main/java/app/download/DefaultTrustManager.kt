package app.download

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Every check is passed to the platform default trust manager, so untrusted chains throw.
 */
class DefaultTrustManager : X509TrustManager {

    // Certificates are checked against the platform's default trust store
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore loads the system default trust anchors.
            init(null as KeyStore?)
            // first() throws NoSuchElementException when the factory offers no X509TrustManager.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(certs: Array<out X509Certificate>, authType: String) {
        // Passed on unchanged; the platform manager throws CertificateException for a chain it
        // does not trust.
        defaultTrustManager.checkClientTrusted(certs, authType)
    }

    override fun checkServerTrusted(certs: Array<out X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certs, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Issuers from the platform's default trust store.
        return defaultTrustManager.acceptedIssuers
    }
}
