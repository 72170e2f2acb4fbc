package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.model.User
import app.support.AppUtils
import com.talderix.bltp.ui.BluetoothPrinterActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.components.LazySet
import com.google.firebase.components.OptionalProvider
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.obbevel.taponphone.ui.splash.SplashActivity

/**
 * Runnable that picks one action by sourceId; each public constructor fixes the id, so the casts
 * in run() match the argument types that were passed in.
 */
class DispatchRunnable private constructor(
    val sourceId: Int,
    val source: kotlin.Any,
    val target: kotlin.Any
) : Runnable {

    constructor(source: SplashActivity, target: User) : this(5, source, target)

    constructor(source: BluetoothPrinterActivity, target: String) : this(0, source, target)

    constructor(source: JobInfoSchedulerService, target: JobParameters) : this(1, source, target)

    constructor(source: Context, target: EditText) : this(6, source, target)

    constructor(source: LazySet<*>, target: Provider<*>) : this(3, source, target)


    constructor(source: Map.Entry<*, *>, target: Event<*>) : this(4, source, target)


    constructor(source: OptionalProvider<*>, target: Provider<*>) : this(2, source, target)

    override fun run() {
        // The ids are constructor-assigned, not ordered; any id not listed, which here can only be
        // 6, falls to the soft-keyboard branch.
        when (sourceId) {
            0 -> {
                val activity = source as BluetoothPrinterActivity
                val string: String = target as String
                activity.binding.textView.setText(string)
            }
            5 -> {
                val splashActivity = source as SplashActivity
                val user = target as User
                AppUtils.startNextScreen(splashActivity, user, splashActivity.viewModel)
            }
            1 -> {
                val jobInfoSchedulerService = source as JobInfoSchedulerService
                val jobParameters = target as JobParameters
                // Passing false tells JobScheduler the job finished and should not be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            3 -> {
                val lazySet = source as LazySet<kotlin.Any?>
                val valueProvider = target as Provider<kotlin.Any?>

                var value: kotlin.Any? = valueProvider
                // Checking lazySet.b and adding to a set must happen under one lock on lazySet, so
                // no provider is added while the set switches state.
                synchronized(lazySet) {
                    // before the set is resolved the provider itself is stored, afterwards its value
                    val set: MutableSet<kotlin.Any?>
                    if (lazySet.b == null) {
                        set = lazySet.a as MutableSet<kotlin.Any?>
                    } else {
                        set = lazySet.b
                        // get() runs inside the lock, so a slow provider holds up other adds to
                        // the same set.
                        value = valueProvider.get()
                    }
                    set.add(value)
                }
            }
            4 -> {
                val event = target as Event<kotlin.Any?>
                val mutableEntry = source as kotlin.collections.Map.Entry<*, *>
                (mutableEntry.key as EventHandler<kotlin.Any?>).handle(event)
            }
            2 -> {
                val optionalProvider = source as OptionalProvider<kotlin.Any?>
                val valueProvider = target as Provider<kotlin.Any?>

                // The check is outside the lock, so two racing calls can both pass it; only the
                // exception path prevents a second provide() when calls are sequential.
                if (optionalProvider.b !== OptionalProvider.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared, and b is set, in one locked step, so a handler
                // registered concurrently goes either to this call or sees b already set.
                val deferredHandler = synchronized(optionalProvider) {
                    val handler = optionalProvider.a
                    optionalProvider.a = null
                    optionalProvider.b = valueProvider
                    handler
                }
                // The handler is called outside the lock so its callback cannot deadlock on
                // optionalProvider.
                deferredHandler.handle(valueProvider)
            }
            else -> {
                val context = source as Context
                val editText = target as EditText
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 asks for the soft keyboard with no special show behaviour.
                inputMethodManager.showSoftInput(editText, 0)
            }
        }

    }
}
