/*
 * Acts as an OkHttp interceptor that gates each request before it reaches the network. A request
 * fails with SessionExpiredException when no user is tracked, unless its URL contains "/login". It
 * fails with NoInternetException when no connected network is found. Otherwise it proceeds
 * unchanged. apiRequest has branches for both of these exception types.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import session.SessionTracker
import app.support.NoInternetException
import app.support.SessionExpiredException
import com.obbevel.taponphone.R
import okhttp3.Interceptor
import okhttp3.Response

class ConnectionInterceptor(context: Context) : Interceptor {

    /**
     * Keeps the application context instead of the one passed in, so the interceptor holds no
     * reference to a shorter-lived context.
     */
    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // This is a substring match, so any URL containing "/login" anywhere, including in its
        // query, skips the user check.
        if (SessionTracker.currentUser() == null && !chain.request().url.toString().contains("/login")) {
            throw SessionExpiredException(applicationContext.getString(R.string.session_expired))
        }
        val manager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Any connected network counts on older API levels.
            for (network in manager.allNetworks) {
                val networkInfo: NetworkInfo? = manager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.isConnected) {
                    connected = true
                    break
                }
            }
        } else {
            // From API 29 only the active network is checked. With no active network or no
            // capabilities, connected stays false.
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            if (networkCapabilities != null) {
                connected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
        if (!connected) {
            throw NoInternetException(applicationContext.getString(R.string.no_internet))
        }
        // The request is forwarded exactly as received.
        return chain.proceed(chain.request())
    }
}
