package app.network3;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logger that forwards messages to Logcat under the LOG_RFTLITE tag.
 */
public final class RftLogger implements HttpLoggingInterceptor.Logger {

	@Override
	public void log(String message) {
		// Any message containing this marker is dropped entirely, not trimmed.
		if(!message.contains("<html lang=\"en\">"))  // skip HTML page bodies
			Log.e("LOG_RFTLITE", message);
	}
}
