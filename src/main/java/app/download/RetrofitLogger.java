/*
 * Receives HttpLoggingInterceptor lines and passes each to AppUtils.logIfEnabled with a "retrofit:
 * " prefix.
 */
package app.download;

import okhttp3.logging.HttpLoggingInterceptor;

import app.support.AppUtils;

public final class RetrofitLogger implements HttpLoggingInterceptor.Logger {
    public static final RetrofitLogger INSTANCE = new RetrofitLogger();

    @Override
    public final void log(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        // HTML pages are not logged
        if (message.length() > 0 && !message.contains("<html lang=\"en\">")) {
            AppUtils.logIfEnabled(kotlin.jvm.internal.Intrinsics.stringPlus("retrofit: ", message));
        }
    }
}
