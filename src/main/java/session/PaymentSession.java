package session;

import android.app.Activity;
import android.content.Intent;

import model.QPlusSale;

/**
 * A wallet sale asked for by another app: its request while the sale runs, the answer being built
 * for it (rrn once the wallet has paid), and the way the answer goes back to that app.
 */
public final class PaymentSession {
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_RRN = "rrn";

    public static QPlusSale request;
    public static Response response;

    public static final class Response {
        public String rrn;
    }

    /**
     * Returns the status and message (and the rrn, if any) to the asking app as the screen's result;
     * with clear, the request is over and is forgotten.
     */
    public static void finishWithStatus(Activity activity, String status, String message, boolean clear) {
        Intent result = new Intent();
        result.putExtra(EXTRA_STATUS, status);
        result.putExtra(EXTRA_MESSAGE, message);
        // Null when no response exists yet, so an unpaid sale answers without an rrn.
        result.putExtra(EXTRA_RRN, response != null ? response.rrn : null);
        // This is RESULT_OK even when the sale failed; the asking app tells outcomes apart by
        // status.
        activity.setResult(Activity.RESULT_OK, result);
        // Without clear, request and response stay for a later call.
        if (clear) {
            request = null;
            response = null;
        }
    }
}
