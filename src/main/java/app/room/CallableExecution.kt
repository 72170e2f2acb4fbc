/*
 * Wraps a Callable and forwards call(), returning its result and passing its exceptions through.
 */
package app.room

import java.util.concurrent.Callable

class CallableExecution(private val callable: Callable<Any>) {
    fun call(): Any? {
        return callable.call()
    }
}
