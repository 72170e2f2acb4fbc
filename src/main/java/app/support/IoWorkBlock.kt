/*
 * Wraps a suspend block; run() calls it in the caller's coroutine.
 */
package app.support

class IoWorkBlock(private val work: suspend () -> Unit) {
    suspend fun run() {
        work()
    }
}
