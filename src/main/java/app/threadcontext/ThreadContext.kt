/*
 * Installs and restores ThreadContextElement values around code that runs on a thread.
 * countThreadElements classifies a context as 0, a lone element, or a count. updateThreadContext
 * uses that to call each element's updateThreadContext and returns a sentinel, a ThreadState of
 * previous values, or the lone element's previous value. restoreThreadContext must receive that
 * return value with the same context to undo the change.
 */
package app.threadcontext

import app.request.ThreadSymbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Returned by updateThreadContext when the context has no elements, and recognized by identity in
 * restoreThreadContext.
 */
val noThreadElements = ThreadSymbol("NO_THREAD_ELEMENTS", 2)

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Elements are restored in reverse order of installation, so the last one updated is the
        // first one undone.
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // For a single element, oldState is that element's previous value, and the element is
        // found again as the first ThreadContextElement in the context.
        @Suppress("UNCHECKED_CAST")
        val element = context.fold<ThreadContextElement<Any?>?>(null) { found, element ->
            found ?: (element as? ThreadContextElement<Any?>)
        }!!
        element.restoreThreadContext(context, oldState)
    }
}

// Yields 0 for no elements, the element itself for a single one, otherwise their count.
public fun countThreadElements(context: CoroutineContext): Any {
    return context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // Once one element has been seen, the accumulator holds that element, which counts as
            // 1. For [A, B, C] the fold goes 0, A, 2, 3.
            val i = count as? Int ?: 1
            if (i == 0) {
                element
            } else {
                i + 1
            }
        } else {
            count
        }
    }!!
}

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS", "UNCHECKED_CAST")
public fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null countOrElement means the elements have not been counted yet for this context.
    var valueOrSentinel: Any? = if (countOrElement == null) {
        countThreadElements(context)
    } else {
        countOrElement
    }
    if (valueOrSentinel === 0) {
        return noThreadElements
    }

    if (valueOrSentinel is Int) {
        // The fold fills the ThreadState's elements and values in context order, advancing index
        // once per element, and each slot keeps the value the element returned.
        return context.fold(
            ThreadState(context, (valueOrSentinel as Int?)!!),
            { state, element ->
                if (element is ThreadContextElement<*>) {
                    val oldValue = element.updateThreadContext(state.context)
                    state.values[state.index] = oldValue
                    state.elements[state.index] = element as ThreadContextElement<Any?>
                    state.index += 1
                }
                state
            })!!
    }
    // For a lone element, its previous value is returned unwrapped, matching the single-element
    // branch of restoreThreadContext.
    return (valueOrSentinel as ThreadContextElement<Any?>).updateThreadContext(context)
}
