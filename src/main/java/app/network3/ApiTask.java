package app.network3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.di.AppConfig;
import app.network.api.ApiService;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs the wallet's HTTP calls: one Retrofit service whose calls carry the full URL, the headers and
 * a ready JSON body; each answer goes back to the listener on the main thread, tagged with the
 * request id.
 */
public class ApiTask {

    public final ApiService service;
    public final Context context;

    /**
     * Throws IllegalStateException when the TLS context cannot be set up, or when
     * DefaultTrustManager finds no platform trust manager.
     */
    public ApiTask(Context context, NetworkConfig config) {
        this.context = context;
        DefaultTrustManager trustManager = new DefaultTrustManager();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new DefaultHostnameVerifier(config))
                .addInterceptor(new VersionHeaderInterceptor());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new RftLogger());
        // The null test comes first so a null APP_LOGS is never unboxed. Bodies are logged only
        // when it is exactly 1.
        if (AppConfig.APP_LOGS != null && AppConfig.APP_LOGS == 1) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // OkHttp is given the same trust manager that initialised the context, so both of them
            // judge certificates the same way.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit requires a base URL that ends in "/", so one is added. The calls carry full
        // URLs anyway.
        this.service = new Retrofit.Builder()
                .baseUrl(AppConfig.SERVER_LORVORO_URL + "/")
                .client(builder.build())
                .addConverterFactory(new StringBodyFactory())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    /** Receives every answer, successful or not, and every failure to get one. */
    public interface Listener {
        void onPaymentFailed(int pid, int statusCode, Map<String, String> headers, String body);

        void onError(int pid, Exception e);
    }

    /** Hands one call's outcome to the listener with the request id it was sent under. */
    public class ResponseCallback implements Callback<ResponseBody> {
        private final int pid;
        private final Listener listener;

        public ResponseCallback(int pid, Listener listener) {
            this.pid = pid;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Header names are matched without regard to case, as HTTP defines them.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : response.headers().names()) {
                headers.put(name, response.headers().get(name));
            }
            String body = null;
            try {
                // Non-2xx answers carry their body in errorBody. Either one may be null, and then
                // body stays null.
                ResponseBody raw = response.isSuccessful() ? response.body() : response.errorBody();
                if (raw != null) {
                    // string() reads the whole body and closes it, so it can be read only once.
                    body = raw.string();
                }
            } catch (IOException e) {
                listener.onError(pid, e);
                return;
            }
            // Every HTTP status arrives here, 2xx included. For a header sent twice, OkHttp's get
            // keeps only the last value.
            listener.onPaymentFailed(pid, response.code(), headers, body);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Throwables that are not Exceptions, such as Errors, are wrapped so the listener
            // always gets an Exception.
            listener.onError(pid, t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }

    /** Sends a String body as it is (it is already JSON); the Content-Type header sets its type. */
    static final class StringBodyFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null lets Retrofit try its other factories, so only String parameters are
            // handled here.
            if (type != String.class) {
                return null;
            }
            return (Converter<String, RequestBody>) value ->
                    RequestBody.create(value, MediaType.get("text/plain; charset=utf-8"));
        }
    }
}
