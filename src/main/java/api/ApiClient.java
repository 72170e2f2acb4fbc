/*
 * Builds and sends JSON requests to the server path of each Endpoint, and offers static helpers
 * for reading the responses. setup must run first: authenticate, queryStatus and send read the
 * stored context for strings and LocaleHelper values, and send also reads the stored profile.
 * authenticate and queryStatus fill a request object and hand it to send. send adds headers, tells
 * the listener the request started and enqueues the call on the ApiTask service. The callback gets
 * the endpoint pid, so a response can be matched with isSuccess and turned into a code with
 * parseErrorCode or into text with errorMessage.
 */
package api;

import android.app.Activity;
import android.content.Context;

import app.network3.ApiTask;
import app.network3.NetworkConfig;
import app.lorvoro.LorvoRoManager;

import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserProfile;
import config.LocaleHelper;
import com.obbevel.taponphone.R;
import lorvoro.ui.LoadingHost;
import request.AuthRequest;
import request.BaseRequest;
import request.StatusRequest;

public class ApiClient {

    /**
     * Names of response headers that may carry an app-level error code and message; ApiError reads
     * the message header when it has no string for a code.
     */
    public static final String KEY_ERROR_CODE = "wallet-expCode";
    public static final String KEY_ERROR_MESSAGE = "wallet-expMsg";
    private ApiTask apiTask;
    private ApiListener apiListener;
    private Context context;
    private UserProfile lorvoroProfile;

    public ApiClient(ApiListener apiListener) {
        this.apiListener = apiListener;

        NetworkConfig config = new NetworkConfig();
        config.connectTimeout = 50000;
        this.apiTask = new ApiTask(context, config);
    }

    /**
     * Returns the header's code when present, else the HTTP status: status 400 with header "90004"
     * gives 90004, and status 500 with no headers gives 500. A non-numeric or null header value
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static int parseErrorCode(int statusCode, Map<String, String> headers) {
        int errorCode = statusCode;

        if (headers != null && headers.containsKey(KEY_ERROR_CODE)) {
            errorCode = Integer.parseInt(headers.get(KEY_ERROR_CODE));
        }
        return errorCode;
    }

    /**
     * Both the endpoint pid and an HTTP 200 must match; a 200 answering another request id is not
     * counted as success.
     */
    public static boolean isSuccess(Endpoint receivedEndpoint, int reqId, int statusCode) {
        return receivedEndpoint.pid == reqId && statusCode == 200;
    }

    /**
     * True when the error code header exists, even on status 200, or when the status is anything
     * but 200; && binds before ||, so the null check guards only the header test.
     */
    public static boolean isError(int statusCode, Map<String, String> headers) {
        return headers != null && headers.containsKey(KEY_ERROR_CODE) || statusCode != 200;
    }

    /**
     * Only the exception's cause is tested, so an SSLHandshakeException or UnknownHostException
     * passed in directly, not wrapped, gets the generic message.
     */
    public static String errorMessage(Context context, Exception error) {
        int errorMsgResId;
        // Handle connection error
        if (error.getCause() instanceof SSLHandshakeException ||
            error.getCause() instanceof UnknownHostException ) {
            errorMsgResId = R.string.check_internet_again_later;
        } else {
            errorMsgResId = R.string.something_went_wrong;
        }
        return context.getString(errorMsgResId);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

    public void setup(Context context, UserProfile lorvoroProfile) {
        this.context = context;
        this.lorvoroProfile = lorvoroProfile;
    }

    /**
     * Shows the loading dialog and calls LorvoRoManager.logout before the request is built;
     * appVersion is the same literal 6 that send puts in the App-Version header.
     */
    public void authenticate(Activity activity, LoadingHost loadingHost, String auth,
                             String certificate, String digest) {
        loadingHost.getLoadingDialog().show(activity, context.getString(R.string.lorvoro_authenticating));
        LorvoRoManager.logout(context);
        AuthRequest request = new AuthRequest();
        request.walletAuth = auth;
        request.walletCert = certificate;
        request.walletDigest = digest;
        request.appVersion = String.valueOf(6);
        request.fbToken = LocaleHelper.getInstance(context).firebaseToken;
        send(Endpoint.AUTH, request);
    }

    public void queryStatus(String tradeNo) {
        StatusRequest request = new StatusRequest();
        request.out_trade_no = tradeNo;
        send(Endpoint.STATUS, request);
    }

    public void send(Endpoint endpoint, BaseRequest request) {
        Map<String, String> headers = new HashMap<>();

        headers.put("User-Agent", "CBC-ANDROID-CLIENT");
        headers.put("Auth-Device", LocaleHelper.getInstance(context).deviceID);
        headers.put("App-Version", String.valueOf(6));
        headers.put("FB-Token", LocaleHelper.getInstance(context).firebaseToken);

        // Endpoints ordered after AUTH carry the session token and the user and terminal ids;
        // lorvoroProfile must be set and hold at least one profile, or this throws.
        if (endpoint.pid > Endpoint.AUTH.pid) {
            headers.put("Auth-Token", lorvoroProfile.auth_token);
            request.userId = lorvoroProfile.userId;
            request.tid = lorvoroProfile.profileList.get(0).tid;
        }

        // The listener hears of the start before the URL is built or the call is enqueued, so any
        // exception below comes after onRequestStarted.
        apiListener.onRequestStarted(endpoint.pid);

        String url = LocaleHelper.getInstance(context).serverHost + endpoint.endpoint;

        Objects.requireNonNull(apiTask);
        // Serialized after the session fields are set, so userId and tid appear in the body for
        // endpoints after AUTH.
        String body = new Gson().toJson(request);
        // Only declare a JSON content type when the body parses as a JSON object or array
        boolean isJson = false;
        try {
            new JSONObject(body);
            isJson = true;
        } catch (JSONException e) {
            try {
                new JSONArray(body);
                isJson = true;
            } catch (JSONException e1) {}
        }
        if (isJson) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }

        // The call runs asynchronously; the ResponseCallback carries endpoint.pid, so the listener
        // can tell which request a response answers.
        apiTask.service.request(url, headers, body).enqueue(apiTask.new ResponseCallback(endpoint.pid, apiListener));
    }

    public interface ApiListener extends ApiTask.Listener {
        void onRequestStarted(int pid);
    }
}
