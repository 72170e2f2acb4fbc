/*
 * HostnameVerifier that hands every check to the verifier HttpsURLConnection returns as its
 * default, fetched anew on each call, so a verifier installed later through
 * setDefaultHostnameVerifier also applies here. INSTANCE is a shared instance.
 */
package app.support;

import androidx.annotation.NonNull;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {

    @NonNull
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Hostnames are checked by the platform's default verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
