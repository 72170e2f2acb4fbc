/*
 * OkHttp interceptor that stamps every outgoing request with fixed client headers and, when a user
 * is in session, that user's token. When AppConfig.APP_ENCRYPTION equals 1, it reads the request
 * body as text, encrypts it with CryptoUtils' encryption cipher, Base64-encodes it and sends it as
 * a POST body. The body of a 2xx response is Base64-decoded and decrypted, then returned inside a
 * rebuilt Response that keeps the original status, headers and timing. Any checked crypto failure
 * on either side becomes a CodedException with code 1003. Request headers are logged with both
 * token values masked.
 */
package app.download;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import app.di.AppConfig;
import app.model.User;
import app.support.AppUtils;
import app.support.CodedException;

import crypto.CryptoUtils;

import session.SessionTracker;

public final class EncryptionInterceptor implements Interceptor {
    /**
     * Holds no fields, so one shared instance can serve any number of clients and threads.
     */
    public static final EncryptionInterceptor INSTANCE = new EncryptionInterceptor();

    // Adds the client headers; with app encryption on, the request body is sent encrypted
    // and the body of a successful response is decrypted.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // A null chain fails here with NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");

        // The builder starts from the original request; the original body is still read later
        // through chain.request(), not through this builder.
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing value with the same name, so these fixed values override
        // headers set by callers.
        requestBuilder.header("User-Agent", "MPOSLight-App-Client");
        requestBuilder.header("Auth-Token", "YOUR_AUTH_TOKEN");
        requestBuilder.header("Ver-Sig", "131");

        // The user is read on each request, so a login or logout applies to the next call; with no
        // user the gttoken header is omitted.
        User user = SessionTracker.INSTANCE.getCurrentUser();
        if (user != null) {
            requestBuilder.header("gttoken", user.getToken());
        }

        // A null flag or any value other than 1 leaves the request unencrypted and sends no
        // key-version header.
        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1) {
            requestBuilder.header("proxy-km-version", "1");
        }

        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1) {
            String plainRequest;
            {
                RequestBody requestBody = chain.request().body();
                // A request without a body encrypts the empty string, so it still leaves with a
                // non-empty encrypted body.
                if (requestBody == null) {
                    plainRequest = "";
                } else {
                    okio.Buffer buffer = new okio.Buffer();
                    // The body is copied into a buffer and decoded as UTF-8 whatever charset its
                    // content type declares.
                    requestBody.writeTo(buffer);
                    plainRequest = buffer.readUtf8();
                }
            }

            String encryptedRequest;
            // getBytes() uses the platform default charset; for a 100-byte ciphertext the encoding
            // is 136 characters, sent as a 76-character line and a 60-character line, each ending
            // in a newline.
            try {
                // NO_CLOSE (16): the ciphertext is wrapped every 76 characters and ends in a newline.
                encryptedRequest = Base64.encodeToString(CryptoUtils.encryptionCipher().doFinal(plainRequest.getBytes()), Base64.NO_CLOSE);

            } catch (InvalidKeyException e) {
                e.printStackTrace();
                // Every catch maps to code 1003 with the exception's text as message; they differ
                // only in whether a stack trace is printed.
                throw new CodedException(1003, e.toString());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new CodedException(1003, e.toString());

            } catch (NoSuchAlgorithmException e) {
                throw new CodedException(1003, e.toString());

            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
                throw new CodedException(1003, e.toString());

            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
                throw new CodedException(1003, e.toString());

            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
                throw new CodedException(1003, e.toString());

            } catch (BadPaddingException e) {
                e.printStackTrace();
                throw new CodedException(1003, e.toString());
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encryptedRequest, "encryptedRequest");
            RequestBody body = chain.request().body();
            // The original body's content type is reused for the encrypted body; it is null when
            // there is no body or no declared type.
            MediaType mediaType = body == null ? null : body.contentType();
            Charset charset = kotlin.text.Charsets.UTF_8;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encryptedRequest, "$this$toRequestBody");
            // A type without a charset gains "; charset=utf-8", so "application/json" becomes
            // "application/json; charset=utf-8"; a declared charset is used instead to encode the
            // Base64 text.
            if (mediaType != null) {
                Charset mediaTypeCharset = mediaType.charset(null);
                if (mediaTypeCharset == null) {
                    mediaType = MediaType.get(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaTypeCharset;
                }
            }
            byte[] bytes = encryptedRequest.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int size = bytes.length;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, size);
            // Wraps the whole byte array, offset 0 through its full length.
            RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, size);

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestBody, "body");
            // The method is forced to POST, so a bodiless GET also goes out as a POST carrying the
            // encrypted empty string.
            requestBuilder.method("POST", requestBody);

            // Newlines are removed only from the log text; the body keeps them.
            AppUtils.logIfEnabled(kotlin.jvm.internal.Intrinsics.stringPlus("retrofit: encrypted request => ", encryptedRequest.replace("\n", "")));
        }

        Request request = requestBuilder.build();

        // header(key) yields the last value for a name, so a repeated header logs one value.
        for (String key : request.headers().names()) {
            // token values are not written to the log
            String value = "Auth-Token".equalsIgnoreCase(key) || "gttoken".equalsIgnoreCase(key) ? "***" : request.header(key);
            AppUtils.logIfEnabled("retrofit: header => " + key + ": " + value);
        }

        // Hands the finished request to the next interceptor or the network.
        Response response = chain.proceed(request);

        Headers.Builder headers;
        ResponseBody body;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // These parts are copied out so a Response can be rebuilt around a new body while keeping
        // status, headers, handshake and timing.
        Request request2 = response.request();
        Protocol protocol = response.protocol();
        int code = response.code();
        String message = response.message();
        Handshake handshake = response.handshake();
        headers = response.headers().newBuilder();
        body = response.body();
        Response networkResponse = response.networkResponse();
        Response cacheResponse = response.cacheResponse();
        Response priorResponse = response.priorResponse();
        long sentRequestAtMillis = response.sentRequestAtMillis();
        long receivedResponseAtMillis = response.receivedResponseAtMillis();
        okhttp3.internal.connection.Exchange exchange = response.exchange();

        // Only statuses 200 to 299 are decrypted; error bodies pass through exactly as received.
        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1 && response.isSuccessful()) {
            if (body != null) {
                // The whole body stream is read into memory before decoding.
                InputStream inputStream = body.source().inputStream();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputStream, "$this$readBytes");
                // Starts with at least 8192 bytes of capacity, more if the stream reports more
                // already available.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputStream, "$this$copyTo");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(byteArrayOutputStream, "out");
                byte[] buffer = new byte[8192];
                while (true) {
                    // read returns -1 at end of stream, which ends the loop.
                    int bytes = inputStream.read(buffer);
                    if (bytes < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, bytes);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
                Charset forName = StandardCharsets.UTF_8;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(forName, "UTF_8");
                String encryptedResponse = new String(byteArray, forName);

                String plainResponse;
                try {
                    // Decoding passes the same flag as the request side; decode does not read it.
                    byte[] resultBytes = CryptoUtils.decryptionCipher().doFinal(Base64.decode(encryptedResponse, Base64.NO_CLOSE));
                    // The decrypted bytes become text using the platform default charset.
                    plainResponse = resultBytes != null ? new String(resultBytes) : null;

                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());

                } catch (BadPaddingException e) {
                    e.printStackTrace();
                    throw new CodedException(1003, e.toString());
                }

                // A null plaintext fails here with NullPointerException rather than producing an
                // empty body.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plainResponse, "decryptData(1, plainResponse)");
                MediaType mediaType2 = body == null ? null : body.contentType();
                Charset charset2 = kotlin.text.Charsets.UTF_8;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(plainResponse, "$this$toResponseBody");

                // Same charset handling as on the request side: a missing charset is set to UTF-8,
                // a declared one is used to encode the plaintext.
                if (mediaType2 != null) {
                    Charset mediaTypeCharset2 = mediaType2.charset(null);
                    if (mediaTypeCharset2 == null) {
                        mediaType2 = MediaType.get(mediaType2 + "; charset=utf-8");
                    } else {
                        charset2 = mediaTypeCharset2;
                    }
                }

                okio.Buffer result = new okio.Buffer();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(plainResponse, "string");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charset2, "charset");
                result.writeString(plainResponse, 0, plainResponse.length(), charset2);

                // The new body's length is the encoded plaintext size in bytes, taken from the
                // buffer.
                long contentLength = result.size();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "$this$asResponseBody");
                body = ResponseBody.create(result, mediaType2, contentLength);

                AppUtils.logIfEnabled(kotlin.jvm.internal.Intrinsics.stringPlus("retrofit: plain response => ", encryptedResponse));

                // These checks repeat what building a Response requires; since the values come
                // from an existing Response they normally hold.
                if (!(code >= 0)) {
                    throw new IllegalStateException("code < 0: " + code);
                }
                if (request2 == null) {
                    throw new IllegalStateException("request == null");
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null");
                }
                if (message == null) {
                    throw new IllegalStateException("message == null");
                }
                // The rebuilt Response carries the original headers, prior responses and exchange
                // with the decrypted body in place of the consumed one.
                return new Response(
                        request2, protocol, message, code, handshake,
                        headers.build(), body, networkResponse, cacheResponse, priorResponse,
                        sentRequestAtMillis, receivedResponseAtMillis,
                        exchange
                );
            }
        }
        // Reached unchanged when encryption is off, the status is not 2xx, or there is no body.
        return response;
    }
}
