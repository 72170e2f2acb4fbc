package app.network3;

import android.util.Log;

import ia.a_2.b_2;

/**
 * Logger that forwards messages to Logcat under the LOG_RFTLITE tag.
 */
public final class RftLogger implements b_2 {

	@Override
	public void a(String message) {
		// Any message containing this marker is dropped entirely, not trimmed.
		if(!message.contains("<html lang=\"en\">"))  // skip HTML page bodies
			Log.e("LOG_RFTLITE", message);
	}
}
