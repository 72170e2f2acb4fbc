/*
 * Launches suspend work on the main dispatcher and runs it through a wrapper that calls it
 * directly.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {

    fun launchOnMain(work: suspend () -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch {
            MainWorkBlock(work).run()
        }

    class MainWorkBlock(private val work: suspend () -> Unit) {
        suspend fun run() {
            work()
        }
    }
}
