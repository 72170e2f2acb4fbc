/*
 * A Runnable that carries one of three actions and the objects it needs, chosen by which public
 * constructor was used. Each constructor stores a numeric tag (0, 5 or 6), and run() switches on
 * it and casts source and target back to their types. Tag 0 sets text on a printer activity's text
 * view. Tag 5 passes a possibly null user and the view model to AppUtils.startNextScreen. Any
 * other tag shows the soft keyboard for an EditText.
 */
package app.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.model.User
import app.support.AppUtils
import com.talderix.bltp.ui.BluetoothPrinterActivity
import com.obbevel.taponphone.ui.splash.SplashActivity

class DispatchRunnable private constructor(
    val sourceId: Int,
    val source: kotlin.Any,
    val target: kotlin.Any?
) : Runnable {

    constructor(source: SplashActivity, target: User?) : this(5, source, target)

    constructor(source: BluetoothPrinterActivity, target: String) : this(0, source, target)

    constructor(source: Context, target: EditText) : this(6, source, target)

    override fun run() {
        when (sourceId) {
            0 -> {
                val activity = source as BluetoothPrinterActivity
                val text = target as String
                activity.binding.textView.setText(text)
            }
            5 -> {
                val splashActivity = source as SplashActivity
                val user = target as User?
                AppUtils.startNextScreen(splashActivity, user, splashActivity.viewModel)
            }
            else -> {
                val context = source as Context
                val editText = target as EditText
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags of 0 ask for the keyboard without extra show options.
                inputMethodManager.showSoftInput(editText, 0)
            }
        }

    }
}
