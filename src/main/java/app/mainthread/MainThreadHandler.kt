/*
 * Creates Handlers for a Looper, making them asynchronous when asked and choosing the way to do so
 * by API level. At initialization the object also tries to build an async main-looper
 * HandlerContext.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure while building the handler or context into a null _dispatcher,
     * instead of failing the object's initialization.
     */
    private val _dispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    // Handler.createAsync is public from API 28; older versions use the hidden async constructor.
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val method: Method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )

                return method.invoke(null, looper) as Handler
            }
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                )
            } catch (e: NoSuchMethodException) {
                // If the hidden constructor is absent, this returns an ordinary Handler, so
                // async=true can still yield a non-async one.
                return Handler(looper)
            }

            // The arguments are the looper, a null callback, and true for the async flag.
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }

}
