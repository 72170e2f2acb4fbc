/*
 * Sends one HTTPS GET and returns the status code with the response body as a string. fetch first
 * builds the URL with appendQuery from baseUrl and queryParams. It logs the URL when verbose
 * logging is enabled for its tag, opens the connection with 10-second connect and read timeouts
 * and adds every entry of headers as a request property. It then reads the body as UTF-8, closing
 * the stream and disconnecting in a finally block even when a step throws. Callers must fill
 * headers before calling fetch, because the map is read only at that point.
 */
package app.network;

import android.util.Log;

import http.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    /**
     * Mutable map created empty, and each entry becomes a request header on fetch.
     */
    public final Map<String, String> headers;
    public final String baseUrl;
    public final Map<String, String> queryParams;

    public HttpGetRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    public final String appendQuery(String baseUrl, Map<String, String> params) {
        StringBuilder qb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // An empty map gives the base URL unchanged.
        if (!iterator.hasNext()) {
            return baseUrl;
        }
        Map.Entry<String, String> e = iterator.next();
        String p = e.getKey() + "=";
        p += (e.getValue() == null)? "" : e.getValue();
        qb.append(p);

        while (iterator.hasNext()) {
            e = iterator.next();
            p = "&" + e.getKey() + "=";
            p += (e.getValue() == null)? "" : e.getValue();
            qb.append(p);
        }

        String query = qb.toString();
        if(query.isEmpty()) {
            return baseUrl;
        }

        String url = baseUrl;
        if(url.contains("?")) {
            if(!url.endsWith("&")) {
                query = "&" + query;
            }
            url += query;
        } else {
            url += "?" + query;
        }

        return url;
    }

    public HttpResponse<String> fetch() throws IOException {
        HttpsURLConnection conn = null;
        InputStream inputStream = null;
        try {
            String reqUrl = appendQuery(baseUrl, queryParams);
            String message = "GET Request URL: " + reqUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            URL url = new URL(reqUrl);

            // The cast requires an https URL, because a plain http connection is not an
            // HttpsURLConnection and the cast throws ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for(Map.Entry<String, String> e: headers.entrySet()) {
                conn.addRequestProperty(e.getKey(), e.getValue());
            }

            conn.connect();

            int code = conn.getResponseCode();

            // getInputStream throws IOException for error status codes, so their body is read
            // from the error stream.
            inputStream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // Stays null when the chosen stream is null, for instance when an error response has
            // no body.
            String body = null;
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] charBuffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                int read;
                while ((read = bufferedReader.read(charBuffer)) != -1) {
                    stringBuilder.append(charBuffer, 0, read);
                }
                body = stringBuilder.toString();
            }

            return new HttpResponse<String>(code, body);
        } finally {
            // Runs on both success and exception, so the stream is closed before the connection is
            // released.
            if (inputStream != null) {
                inputStream.close();
            }

            if(conn != null)
                conn.disconnect();
        }
    }
}
