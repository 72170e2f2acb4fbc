/*
 * Turns an HTTP status and response headers into a titled error for display. create takes the code
 * from ApiClient.parseErrorCode, so a server error-code header wins over the status. Each known
 * code then maps to a string resource, and any other code gets the server's message header or a
 * status-plus-generic text.
 */
package api;

import android.content.Context;

import java.util.Map;

import com.obbevel.taponphone.R;

public class ApiError {

    public String title;
    public String message;
    public int code;

    /**
     * The title is always the generic error string; only the message depends on the code. Because
     * parseErrorCode runs first, a non-numeric code header throws here before any message is
     * chosen.
     */
    public static ApiError create(Context context, int httpCode, Map<String, String> headers) {

        ApiError error = new ApiError();
        error.code = ApiClient.parseErrorCode(httpCode, headers);
        error.title = context.getString(R.string.text_error);

        // Example: status 401 with header code "90004" gives the invalid-auth message, while
        // status 401 with no headers keeps code 401 and falls to default.
        switch (error.code) {

            case 90003:
                error.message = context.getString(R.string.error_invalid_user_agent);
                break;

            case 90004:
                error.message = context.getString(R.string.error_invalid_auth);
                break;

            case 90041:
                error.message = context.getString(R.string.error_invalid_request);
                break;

            case 90100:
                error.message = context.getString(R.string.error_no_records);
                break;

            case 90310:
                error.message = context.getString(R.string.error_no_transactions);
                break;

            case 90307:
                error.message = context.getString(R.string.error_no_profile);
                break;

            case 90308:
                error.message = context.getString(R.string.error_no_terminal);
                break;

            case 90402:
                error.message = context.getString(R.string.error_merchant_not_active);
                break;

            case 90408:
                error.message = context.getString(R.string.error_terminal_not_active);
                break;

            case 90413:
                error.message = context.getString(R.string.error_profile_deactive);
                break;

            case 90001:
                error.message = context.getString(R.string.error_internal_error);
                break;

            case 90700:
                error.message = context.getString(R.string.error_login_error);
                break;

            case 90701:
                error.message = context.getString(R.string.error_technical_error);
                break;

            case 90702:
                error.message = context.getString(R.string.error_currency_invalid);
                break;

            case 90703:
                error.message = context.getString(R.string.error_transactions_not_found);
                break;

            case 90704:
                error.message = context.getString(R.string.error_refund_amount);
                break;

            case 90705:
                error.message = context.getString(R.string.error_duplicate_ref);
                break;

            case 90706:
                error.message = context.getString(R.string.error_not_refined);
                break;

            // The default text uses httpCode, not the parsed code: status 500 with no headers
            // gives "500 - " followed by the generic string. A message header replaces it only
            // when the key is present and its value is non-null, since a map may hold a null
            // value.
            default:
                String expMsg = httpCode + " - " + context.getString(R.string.something_went_wrong);
                if (headers != null && headers.containsKey(ApiClient.KEY_ERROR_MESSAGE)
                        && headers.get(ApiClient.KEY_ERROR_MESSAGE) != null) {
                    expMsg = headers.get(ApiClient.KEY_ERROR_MESSAGE);
                }
                error.message = expMsg;
                break;
        }

        return error;
    }
}
