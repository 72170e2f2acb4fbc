/*
 * Forwards every line that OkHttp's logging interceptor produces to LookupStrings.log; log never
 * reads the stored NetworkModule.
 */
package app.network2;

import okhttp3.logging.HttpLoggingInterceptor;

import util.LookupStrings;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    public final NetworkModule module;

    public HttpLogger(NetworkModule module) {
        this.module = module;
    }

    @Override
    public void log(String msg) {
        LookupStrings.log(msg);
    }
}
