/*
 * Builds an X509 trust manager from certificates read from a stream. Each certificate goes into a
 * new key store of the platform's default type. That store then initializes a key manager factory
 * and a trust manager factory, and the factory's single X509 trust manager is returned.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import common.CoroutineScopes;
import app.network2.NetworkSettings;
import util.LookupStrings;

public class TrustManagerProvider {

  private static TrustManagerProvider instance;
  private NetworkSettings settings;

  public X509TrustManager createTrustManager(InputStream in, char[] pass)
      throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
    final String s = CoroutineScopes.decode(250, "");
    final CertificateFactory cf = CertificateFactory.getInstance(s);

    final Collection<? extends Certificate> certificates= cf.generateCertificates(in);

    // An empty stream yields no certificates, so the method throws IllegalArgumentException before
    // any key store is built.
    if (certificates.isEmpty()) {
      LookupStrings.logError(LookupStrings.lookup("", 65));
      final String str = LookupStrings.lookupMessage("", 238);
      throw new IllegalArgumentException(str);
    }
    KeyStore keyStore;

    try {
      keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with a null stream creates an empty key store; an IOException here is rethrown as
      // an AssertionError.
      keyStore.load(null, pass);
    } catch (IOException e) {
      LookupStrings.logException(e, LookupStrings.lookupByIndex(6, ""));
      throw new AssertionError(e);
    }

    int index = 0;
    for (Certificate certificate : certificates) {
      // Aliases are the running index as text, so three certificates are stored as 0, 1 and 2.
      keyStore.setCertificateEntry(Integer.toString(index++), certificate);
    }

    // Set up key manager factory to use our key store
    final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagerFactory.init(keyStore, pass);

    // Set up trust manager factory to use our key store
    final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

    // Anything other than exactly one trust manager of X509 type throws IllegalStateException,
    // listing the returned managers in the message.
    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
      LookupStrings.logError(LookupStrings.lookup("", 260));
      throw new IllegalStateException(LookupStrings.lookup("", 6) + Arrays.toString(trustManagers) + LookupStrings.lookupByIndex(-25, ""));
    }
    return (X509TrustManager) trustManagers[0];
  }

  public static TrustManagerProvider getInstance() {
    // The instance is created on the first call and reused afterwards.
    if (null == instance) {
      instance = new TrustManagerProvider();
    }
    return instance;
  }

  public NetworkSettings getSettings() {
    return settings;
  }
}
