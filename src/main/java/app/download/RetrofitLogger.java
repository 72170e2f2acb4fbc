package app.download;

import ia.a_2;

import r9.l_2;

import app.support.AppUtils;

/**
 * Passes Retrofit log lines to the app log, skipping empty lines and HTML pages.
 */
public final class RetrofitLogger implements a_2.b_2 {
    public static final RetrofitLogger INSTANCE = new RetrofitLogger();

    @Override
    public final void a(String message) {
        f4.e_2.i(message, "message");
        // HTML pages are not logged
        if (message.length() > 0 && !l_2.Q(message, "<html lang=\"en\">", false, 2)) {
            AppUtils.logIfEnabled(f4.e_2.x("retrofit: ", message));
        }
    }
}
