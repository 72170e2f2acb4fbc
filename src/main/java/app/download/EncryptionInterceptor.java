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
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import w9.c0_2;
import w9.d0_2;
import w9.f0_2;
import w9.g0_2;
import w9.h0_2;
import w9.i0_2;
import w9.j0_2;
import w9.v_2;
import w9.w_2;
import w9.y_2;
import w9.z_2;

import app.di.AppConfig;
import app.model.User;
import app.support.AppUtils;
import app.support.CodedException;

import crypto.CryptoUtils;

import session.SessionTracker;

public final class EncryptionInterceptor implements y_2 {
    public static final EncryptionInterceptor INSTANCE = new EncryptionInterceptor();

    // Adds the client headers; with app encryption on, the request body is sent encrypted
    // and the body of a successful response is decrypted.
    @Override
    public final h0_2 a(y_2.a_2 chain) throws IOException {
        f4.e_2.i(chain, "chain");

        d0_2.a_2 requestBuilder = new d0_2.a_2(chain.a());
        requestBuilder.b("User-Agent", "MPOSLight-App-Client");
        requestBuilder.b("Auth-Token", "YOUR_AUTH_TOKEN");
        requestBuilder.b("Ver-Sig", "131");

        User user = SessionTracker.INSTANCE.getCurrentUser();
        if (user != null) {
            requestBuilder.b("gttoken", user.getToken());
        }

        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1) {
            requestBuilder.b("proxy-km-version", "1");
        }

        // The request body is read, encrypted and Base64-encoded before the request is built; with
        // no body an empty string is encrypted, so the server still gets a ciphertext.
        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1) {
            String plainRequest;
            {
                g0_2 requestBody = chain.a().e;
                if (requestBody == null) {
                    plainRequest = "";
                } else {
                    ja.e_2 buffer = new ja.e_2();
                    requestBody.c(buffer);
                    plainRequest = buffer.v0();
                }
            }

            String encryptedRequest;
            try {
                // Flag 16 is Base64.NO_WRAP, so the ciphertext has no line breaks and fits in one
                // body string.
                encryptedRequest = Base64.encodeToString(CryptoUtils.encryptionCipher().doFinal(plainRequest.getBytes()), 16);

            } catch (InvalidKeyException e) {
                e.printStackTrace();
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

            f4.e_2.h(encryptedRequest, "encryptedRequest");
            g0_2 body = chain.a().e;
            z_2 mediaType = body == null ? null : body.b();
            Charset charset = r9.a_2.a;
            f4.e_2.i(encryptedRequest, "$this$toRequestBody");
            // A media type without a charset gets "; charset=utf-8" appended and the bytes are
            // encoded in UTF-8; otherwise its own charset is used for the bytes.
            if (mediaType != null) {
                Pattern pattern = z_2.d;
                Charset mediaTypeCharset = mediaType.a(null);
                if (mediaTypeCharset == null) {
                    z_2.a_2 mediaTypeCompanion = z_2.f;
                    mediaType = z_2.a_2.b(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaTypeCharset;
                }
            }
            byte[] bytes = encryptedRequest.getBytes(charset);
            f4.e_2.h(bytes, "(this as java.lang.String).getBytes(charset)");
            int size = bytes.length;
            f4.e_2.i(bytes, "$this$toRequestBody");
            // Bounds check for offset 0 and length size against the array; both come from the same
            // array, so it always passes.
            x9.c_2.c(bytes.length, 0, size);
            f0_2 requestBody = new f0_2(bytes, mediaType, size, 0);

            f4.e_2.i(requestBody, "body");
            // The encrypted body is always sent as POST, whatever method the original request
            // used.
            requestBuilder.c("POST", requestBody);

            AppUtils.logIfEnabled(f4.e_2.x("retrofit: encrypted request => ", r9.h_2.K(encryptedRequest, "\n", "", false, 4)));
        }

        d0_2 request = requestBuilder.a();

        // Headers are logged after the request is built, so the encryption header and token are
        // included; token values are masked.
        for (String key : request.d.i()) {
            // token values are not written to the log
            String value = "Auth-Token".equalsIgnoreCase(key) || "gttoken".equalsIgnoreCase(key) ? "***" : request.b(key);
            AppUtils.logIfEnabled("retrofit: header => " + key + ": " + value);
        }

        h0_2 response = chain.b(request);

        // The response fields are copied out so a new response can be built around a replaced
        // body.
        w_2.a_2 headers;
        i0_2 body;
        f4.e_2.i(response, "response");
        d0_2 request2 = response.k;
        c0_2 protocol = response.n;
        int code = response.p;
        String message = response.o;
        v_2 handshake = response.q;
        headers = response.r.j();
        body = response.s;
        h0_2 networkResponse = response.t;
        h0_2 cacheResponse = response.u;
        h0_2 priorResponse = response.v;
        long sentRequestAtMillis = response.w;
        long receivedResponseAtMillis = response.x;
        aa.b_2 exchange = response.y;

        // Only successful responses are decrypted; error bodies are passed on unchanged, still
        // encrypted if the server encrypted them.
        if (AppConfig.APP_ENCRYPTION != null && AppConfig.APP_ENCRYPTION == 1 && response.b()) {
            if (body != null) {
                // The whole body is read into memory, 8192 bytes at a time, before decryption; the
                // stream is consumed, so the original body cannot be read again.
                InputStream inputStream = body.d().l0();
                f4.e_2.i(inputStream, "$this$readBytes");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                f4.e_2.i(inputStream, "$this$copyTo");
                f4.e_2.i(byteArrayOutputStream, "out");
                byte[] buffer = new byte[8192];
                while (true) {
                    int bytes = inputStream.read(buffer);
                    if (bytes < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, bytes);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                f4.e_2.h(byteArray, "buffer.toByteArray()");
                Charset forName = StandardCharsets.UTF_8;
                f4.e_2.h(forName, "UTF_8");
                String encryptedResponse = new String(byteArray, forName);

                String plainResponse;
                try {
                    // Decoding also uses NO_WRAP (16), matching the request side.
                    byte[] resultBytes = CryptoUtils.decryptionCipher().doFinal(Base64.decode(encryptedResponse, 16));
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

                // The plain text is re-encoded with the media type charset, or UTF-8 appended as
                // above, and the length comes from the filled buffer, so Content-Length matches
                // the new body.
                f4.e_2.h(plainResponse, "decryptData(1, plainResponse)");
                z_2 mediaType2 = body == null ? null : body.b();
                Charset charset2 = r9.a_2.a;

                f4.e_2.i(plainResponse, "$this$toResponseBody");

                if (mediaType2 != null) {
                    Pattern pattern2 = z_2.d;
                    Charset mediaTypeCharset2 = mediaType2.a(null);
                    if (mediaTypeCharset2 == null) {
                        z_2.a_2 mediaTypeCompanion2 = z_2.f;
                        mediaType2 = z_2.a_2.b(mediaType2 + "; charset=utf-8");
                    } else {
                        charset2 = mediaTypeCharset2;
                    }
                }

                ja.e_2 result = new ja.e_2();
                f4.e_2.i(plainResponse, "string");
                f4.e_2.i(charset2, "charset");
                result.J0(plainResponse, 0, plainResponse.length(), charset2);

                long contentLength = result.n;
                f4.e_2.i(result, "$this$asResponseBody");
                body = new j0_2(result, mediaType2, contentLength);

                // The logged value is the received Base64 text, not the decrypted one.
                AppUtils.logIfEnabled(f4.e_2.x("retrofit: plain response => ", encryptedResponse));

                // These checks run before building the copy; any missing field fails with
                // IllegalStateException instead of a half-built response.
                if (!(code >= 0)) {
                    throw new IllegalStateException(androidx.appcompat.widget.z_2.a("code < 0: ", code).toString());
                }
                if (request2 == null) {
                    throw new IllegalStateException("request == null".toString());
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null".toString());
                }
                if (message == null) {
                    throw new IllegalStateException("message == null".toString());
                }
                // The copy has the same metadata and headers as the original; only the body is
                // new.
                return new h0_2(
                        request2, protocol, message, code, handshake,
                        headers.c(), body, networkResponse, cacheResponse, priorResponse,
                        sentRequestAtMillis, receivedResponseAtMillis,
                        exchange
                );
            }
        }
        return response;
    }
}
