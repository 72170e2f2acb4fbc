/*
 * Builds and caches the Retrofit PayApiService for the app's API, on an OkHttp client with fixed
 * timeouts, full body logging, request, error and cookie interceptors, and optional mutual TLS
 * from bundled certificates and a client key store. A static instance is created lazily from
 * NetworkSettings, which applyConfig can replace; doing so drops the cached module so that the
 * next getInstance builds a new one. Each module owns one SessionTokenStore. The same store serves
 * as the client's cookie jar, as the CookieInterceptor's store and as the source for
 * getCookieValue and clearCookies.
 */
package app.network2;

import android.content.Context;

import util.LookupStrings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.core.AppInitializer;
import app.core.ConnectionException;
import app.core.JsonMapper;
import core.RequestInterceptor;
import app.core.RequestManager;
import core.ServerException;
import core.ServiceWrapper;
import app.core.SdkConfig;
import app.core.SessionTokenStore;
import app.core.PayApiService;
import app.core.StringConstants;
import app.core.TrustManagerProvider;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import text.StringCipher;

public class NetworkModule {

    /**
     * Replaced only by getInstance and reset to null by applyConfig.
     */
    private static NetworkModule sNetworkModule;
    /**
     * Null until applyConfig runs or getInstance loads the provider's settings.
     */
    private static NetworkSettings sNetworkSettings;

    private Context mAppContext;
    private ServiceWrapper mServiceWrapper;
    private PayApiService mApiService;

    public final NetworkSettings mNetworkSettings;

    /**
     * A single store is shared by the HTTP client and the cookie helpers, so clearing it affects
     * later requests too.
     */
    private final SessionTokenStore mCookieJar;

    public NetworkModule(Context context,
                         NetworkSettings networkSettings) {
        mAppContext = context;
        mNetworkSettings = networkSettings;
        mCookieJar = new SessionTokenStore(context);
    }

    /**
     * Builds the client and Retrofit service on the first call and returns the cached service
     * afterwards. If TLS setup throws, mApiService stays null and the next call tries again.
     */
    public PayApiService getApiService() {
        if (mApiService == null) {

            final Context context = mAppContext;
            final NetworkSettings settings = mNetworkSettings;

            SessionTokenStore cookieJar = mCookieJar;

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
            // BODY level logs request and response lines, headers and bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            TrustManagerProvider provider;
            OkHttpClient.Builder clientBuilder;
            RequestInterceptor requestInterceptor;

            if (Integer.parseInt("") != 0) {
                provider = null;
                clientBuilder = null;
                requestInterceptor = null;
            } else {
                provider = TrustManagerProvider.getInstance();

                clientBuilder = new OkHttpClient.Builder();
                // Connect and read may take up to 2 minutes each, and a write up to 90 seconds.
                clientBuilder.connectTimeout(2L, TimeUnit.MINUTES);
                clientBuilder.readTimeout(2L, TimeUnit.MINUTES);
                clientBuilder.writeTimeout(90L, TimeUnit.SECONDS);

                clientBuilder.cookieJar(cookieJar);
                clientBuilder.addInterceptor(logging);

                requestInterceptor = new RequestInterceptor(context);
            }

            // Application interceptors run in the order added: logging, then request, then error.
            clientBuilder.addInterceptor(requestInterceptor);

            ErrorInterceptor errorInterceptor = new ErrorInterceptor(null);

            clientBuilder.addInterceptor(errorInterceptor);

            CookieInterceptor cookieInterceptor = new CookieInterceptor(cookieJar);

            // A network interceptor runs for each network request, redirects included, not once
            // per call.
            clientBuilder.networkInterceptors().add(cookieInterceptor);

            try {
                // A null result means no certificates are configured, and OkHttp's default TLS
                // setup is kept.
                InputStream trustCertificates = openCertificates(provider);

                if (trustCertificates != null) {
                    X509TrustManager trustManager = provider.createTrustManager(trustCertificates, settings.sslPin);

                    // sslPin serves both as the trust-manager input and as the password for the
                    // private key entries.
                    KeyManager keyManager = createKeyManager(settings.sslPin);

                    SSLContext sslContext = SSLContext.getInstance(LookupStrings.lookup("", 248));

                    // A null SecureRandom makes SSLContext use its default source of randomness.
                    sslContext.init(new KeyManager[]{keyManager}, new TrustManager[]{trustManager}, null);

                    clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                }
            } catch (GeneralSecurityException ex) {
                LookupStrings.logException(ex, LookupStrings.get(228, ""));
                // Security failures become unchecked, so getApiService callers do not need to
                // declare them.
                throw new RuntimeException(StringCipher.decode(6, ""), ex);
            }
            OkHttpClient client = new OkHttpClient(clientBuilder);

            HttpUrl url = settings.url;

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(url);

            JsonMapper mapper = JsonMapper.getInstance();
            Gson gson = mapper.getMapper();
            // Fails fast with a NullPointerException if the mapper has no Gson instance.
            Objects.requireNonNull(gson, "gson == null");
            final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.converterFactories().add(converterFactory);

            retrofitBuilder.client(client);

            mApiService = retrofitBuilder
                    .build()
                    .create(PayApiService.class);
        }

        return mApiService;
    }

    /**
     * Returns the value of the session token that the store holds as valid for the base URL, or
     * null when there is none.
     */
    public String getCookieValue() {
        String cookieValue = null;

        SessionTokenStore store = mCookieJar;

        if (store != null) {
            Cookie cookie = store.getValidToken(mNetworkSettings.url);
            if (cookie != null) {
                cookieValue = cookie.value();
            }
        }

        return cookieValue;
    }

    // Joins all configured certificate resources into one stream, or returns null when none are set.
    public InputStream openCertificates(TrustManagerProvider provider) {
        Context context = mAppContext;

        NetworkSettings settings = mNetworkSettings;

        int[] sslCertificates = settings.sslCertificates;

        SequenceInputStream stream;
        if (sslCertificates != null && sslCertificates.length != 0) {
            ArrayList<InputStream> certificateStreams = new ArrayList<>(sslCertificates.length);
            for (int resourceId : sslCertificates) {
                certificateStreams.add(context.getResources().openRawResource(resourceId));
            }
            stream = new SequenceInputStream(Collections.enumeration(certificateStreams));
        } else {
            stream = null;
        }
        return stream;
    }

    /**
     * The context is used only when the module is first created; later calls ignore the argument.
     * When applyConfig was never called, the settings come from TrustManagerProvider.
     */
    public static NetworkModule getInstance(Context applicationContext) {
        if (sNetworkModule == null) {

            if (sNetworkSettings == null) {
                sNetworkSettings = TrustManagerProvider.getInstance().getSettings();
            }

            sNetworkModule = new NetworkModule(applicationContext, sNetworkSettings);
        }
        return sNetworkModule;
    }

    /**
     * Modules already handed out keep their old settings and cookie store. Only a later
     * getInstance sees the new config.
     */
    public static void applyConfig(SdkConfig config) {
        sNetworkSettings = config.networkSettings;
        sNetworkModule = null;
    }

    public void clearCookies() {
        SessionTokenStore store = mCookieJar;
        if (store != null) {
            store.clearToken();
        }
    }

    /**
     * Lazily creates one AppInitializer, bound to this module's context and to the RequestManager
     * for that context.
     */
    public ServiceWrapper getServiceWrapper() {
        if (mServiceWrapper == null) {
            Context context = mAppContext;
        mServiceWrapper = new AppInitializer(context, RequestManager.getInstance(context));
        }
        return mServiceWrapper;
    }

    /**
     * After each network response, looks up the store's valid token for the request URL and writes
     * it back through saveFromResponse. The response itself is returned unchanged.
     */
    public static class CookieInterceptor implements Interceptor {
        private final SessionTokenStore cookieJar;

        public CookieInterceptor(SessionTokenStore cookieJar) {
            this.cookieJar = cookieJar;
        }

        @Override
        public Response intercept(Chain chain) {
            Request request = chain.request();
            Response response = chain.proceed(request);

            SessionTokenStore cookieJar = this.cookieJar;
            HttpUrl url = request.url();
            Cookie header = cookieJar.getValidToken(url);
            // The list holds exactly one cookie when a valid token exists; otherwise it is empty
            // and nothing is saved.
            List<Cookie> cookies = header != null ? Collections.singletonList(header) : Collections.emptyList();

            if (!(cookies == null || cookies.isEmpty())) {
                cookieJar.saveFromResponse(url, cookies);
            }

            return response;
        }
    }

    // Builds a key manager from the bundled client key store.
    public final KeyManager createKeyManager(char[] password) {
        KeyManagerFactory factory = null;
        try {
            char[] keystorePassword;
            String s;
            InputStream inputStream;

            // Uses the platform's default key manager algorithm.
            factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

            KeyStore keyStore = null;

            if (Integer.parseInt("") == 0) {
                s = LookupStrings.resolve("", 100);
            } else {
                factory = null;
                s = null;
            }

            keyStore = KeyStore.getInstance(s);
            String temp = StringConstants.clientKeyStore;
            inputStream = new ByteArrayInputStream(codec.ByteDecoder.decode(temp));
            keystorePassword = LookupStrings.lookup("", 250).toCharArray();
            keyStore.load(inputStream, keystorePassword);

            // The argument unlocks the private key entries; it differs from the password used to
            // load the store above.
            factory.init(keyStore, password);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        KeyManager[] managers = factory.getKeyManagers();
        return managers[0];
    }

    /**
     * Turns HTTP 401 and 403 into ConnectionException and 500 into ServerException; every other
     * status, such as 404 or 503, reaches the caller as a normal response. The logger passed to
     * the constructor is not kept.
     */
    public static class ErrorInterceptor implements Interceptor {
        // Lets checked exceptions pass through without being declared.
        private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
            throw (T) ex;
        }

        public ErrorInterceptor(HttpLogger logger) {
        }

        @Override
        public Response intercept(Chain chain) {
            try {
                Response response = chain.proceed(chain.request());
                int code = response.code();
                if (code == 403 || code == 401) {
                    throw new ConnectionException();
                }

                if (code == 500) {
                    throw new ServerException();
                }

                return response;
            } catch (Throwable ex) {
                // rethrow never returns; the throw here only satisfies the compiler's need for a
                // return or throw.
                throw rethrow(ex);
            }
        }
    }
}
