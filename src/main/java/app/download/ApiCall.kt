/*
 * Runs a suspending Retrofit call and reports the outcome to an ApiListener, always calling
 * onCancel(tag) first. If the call throws, the exception is mapped to a CodedException with a
 * localized message, which goes first to onComplete and then to onFailure. If an HTTP response
 * arrives, a successful one delivers its body to onComplete and then onResponse. An error response
 * is reported through onComplete and onFailure with a code and message taken from the status or
 * from custom headers.
 */
package app.download

import android.content.Context
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import app.support.CodedException
import app.support.NoInternetException
import app.support.SessionExpiredException
import com.obbevel.taponphone.R
import retrofit2.Response
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

suspend inline fun <T : Any> apiRequest(
        request: suspend () -> Response<T>,
        context: Context,
        tag: Any?,
        apiListener: ApiListener
) {

    // Runs before the request on every call, whatever the outcome turns out to be.
    apiListener.onCancel(tag)

    // Null here means the request threw and was already reported, so the apply block below is
    // skipped.
    val result: Response<T>? = try {
        request()
    } catch (e: Exception) {
        // A cancelled scope is not a failure: the cancellation goes on to the caller.
        if (e is kotlinx.coroutines.CancellationException) throw e

        e.printStackTrace()

        // The code is the exception's hashCode, which is the same for this call and the onFailure
        // call below, except for session expiry, which uses 1002.
        apiListener.onComplete(tag, null, when (e) {
            is NoInternetException -> {
                CodedException(e.hashCode(), e.message)
            }
            is UnknownHostException, is ConnectException, is SSLHandshakeException -> {
                CodedException(e.hashCode(), context.getString(R.string.server_error))
            }
            is SocketTimeoutException, is InterruptedIOException -> {
                CodedException(e.hashCode(), context.getString(R.string.server_timeout))
            }
            is SessionExpiredException -> {
                CodedException(1002, context.getString(R.string.session_expired))
            }
            is MalformedJsonException, is JsonParseException, is EOFException -> {
                CodedException(e.hashCode(), context.getString(R.string.unexpected_response))
            }
            else -> {
                // If the exception has no message, toString on the null yields the text "null".
                CodedException(e.hashCode(), e.message.toString())
            }
        })

        apiListener.onFailure(tag, when (e) {
            is NoInternetException -> {
                CodedException(e.hashCode(), e.message)
            }
            is UnknownHostException, is ConnectException, is SSLHandshakeException -> {
                CodedException(e.hashCode(), context.getString(R.string.server_error))
            }
            is SocketTimeoutException, is InterruptedIOException -> {
                CodedException(e.hashCode(), context.getString(R.string.server_timeout))
            }
            is SessionExpiredException -> {
                CodedException(1002, context.getString(R.string.session_expired))
            }
            is MalformedJsonException, is JsonParseException, is EOFException -> {
                CodedException(e.hashCode(), context.getString(R.string.unexpected_response))
            }
            else -> {
                CodedException(e.hashCode(), e.message.toString())
            }
        })
        // This null leaves result empty, so no response handling follows an exception.
        null
    }

    result?.apply {

        if (isSuccessful) {
            // onComplete receives the body with a null error, and onResponse then receives the
            // same body.
            apiListener.onComplete(tag, body()!!, null)
            apiListener.onResponse(tag, body()!!)
        } else {

            // These are the defaults, the HTTP status and a message built from it, e.g. a 404
            // gives "Something went wrong: 404".
            var expectedCode = code()
            var expectedMsg = "Something went wrong: " + expectedCode

            // If present, this header replaces the status code, and its value must be an integer
            // string for toInt.
            headers()["mposlight-expCode"]?.let {
                expectedCode = it.toInt()
            }

            // If present, this header replaces the default message.
            headers()["mposlight-expMsg"]?.let {
                expectedMsg = it
            }

            apiListener.onComplete(tag, null, CodedException(expectedCode, expectedMsg))
            apiListener.onFailure(tag, CodedException(expectedCode, expectedMsg))
        }
    }

}
