/*
 * Shows and manages one reusable message/input dialog, one full-screen progress dialog and a timed
 * inline alert, all tied to a single activity. Callers call show with a type, an id and optional
 * input mask, custom view hook and listener; show resets the shared binding to defaults, applies
 * the per-type look, and opens the dialog. While a dialog with another id is open, requests are
 * parked in dialogQueue, and each dismissal shows the earliest parked one. Button taps reach the
 * caller's DialogInputListener with the dialog id and the trimmed text of the input field.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.SingleLineTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.AlertDialogBinding
import app.databinding.GifLoadingBinding
import app.util.showKeyboard
import com.obbevel.taponphone.R

class DialogManager(private val activity: Activity) {
    /**
     * Pending show requests keyed by dialog id; mutableMapOf keeps insertion order, so a repeated
     * id overwrites its arguments but keeps its original place in line.
     */
    private val dialogQueue = mutableMapOf<Int, Args>()

    /**
     * Posts on the main looper, so the alert hide runs on the UI thread whatever thread called
     * showAlert.
     */
    private val alertHandler: Handler = Handler(Looper.getMainLooper())
    private val alertRunnable: Runnable
    private var alertLayout: TextView? =
        null //to keep track of shown alertlayout

    private var currentId = -1;
    /**
     * Both dialogs and their bindings are built once and reused for every call, so each show must
     * reset anything an earlier call changed.
     */
    private var progressDialog: Dialog = Dialog(activity)
    private var progressDialogBinding: GifLoadingBinding =
        GifLoadingBinding.inflate(activity.layoutInflater)
    private var mainDialog: Dialog = Dialog(activity)
    val mainDialogBinding: AlertDialogBinding = AlertDialogBinding.inflate(activity.layoutInflater)

    init {
        progressDialog.apply {
            setContentView(progressDialogBinding.root)
            window!!.setGravity(Gravity.CENTER)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The progress dialog cannot be cancelled by the user; only dismissProgress closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        mainDialog.apply {
            setContentView(mainDialogBinding.root)
            window!!.setGravity(Gravity.CENTER)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // A single Runnable instance is kept so showAlert can cancel the pending hide with
        // removeCallbacks before scheduling a new one.
        alertRunnable = Runnable { hideAlert() }
    }

    private fun hideAlert() {
        alertLayout?.visibility = View.GONE
    }

    fun dismissMain() {
        mainDialog.dismiss()
    }

    fun dismissProgress() {
        progressDialog.dismiss()
    }

    @JvmOverloads
    fun showProgress(message: String, showGif: Boolean = true) {
        progressDialogBinding.txtMessage.text = message
        // With showGif false only the message text is visible in the progress dialog.
        progressDialogBinding.imageAnimation.visibility = if (showGif) View.VISIBLE else View.GONE
        progressDialog.show()
    }

    /**
     * Runs after every close of the main dialog, then opens the oldest queued request. Example: id
     * 1 is showing, ids 2 and 3 are queued; closing 1 shows 2, and 2 stays in the map until its
     * own dismissal removes it, after which 3 is shown.
     */
    private fun onDismissed(id: Int, dialog: DialogInterface) {
        hideAlert()
        // The input field is shared, so it is cleared to keep one dialog's text out of the next.
        mainDialogBinding.edittextInput.setText("")
        dialogQueue.remove(id)
        if (dialogQueue.isNotEmpty()) {
            dialogQueue.values.first().run {
                show(type, this.id, title, message, dismissible, keyMode, customView, listener)
            }
        }
    }

    /**
     * Passes the trimmed input text with the dialog id; nothing here closes the dialog, so the
     * listener decides whether to call dismissMain.
     */
    private fun onPositiveClick(listener: DialogInputListener?, id: Int, view: View) {
        listener?.onConfirmed(
            id, mainDialogBinding.edittextInput.text.toString().trim()
        )
    }

    private fun onNegativeClick(listener: DialogInputListener?, id: Int, view: View) {
        listener?.onCancelled(
            id, mainDialogBinding.edittextInput.text.toString().trim()
        )
    }

    /**
     * Called from the show listener, so the keyboard is requested only once the dialog window is
     * on screen, and only for the two input types.
     */
    private fun showKeyboardOnShow(type: DialogType, dialog: DialogInterface) {
        if (type == DialogType.INPUT || type == DialogType.INPUT_PIN) mainDialogBinding.edittextInput.showKeyboard(
            activity
        )
    }

    @JvmOverloads
    fun showAlert(
        view: TextView = mainDialogBinding.alertLayout, text: String, time: Long = 3000
    ) {
        // Cancels any earlier scheduled hide, so each alert gets its full time. Example: an alert
        // at 0 ms with 3000, another at 2000 ms, hides at 5000 ms rather than 3000 ms.
        alertHandler.removeCallbacks(alertRunnable)
        alertLayout = view
        view.visibility = View.VISIBLE
        alertLayout?.setText(text)

        alertHandler.postDelayed(alertRunnable, time)
    }

    /**
     * Forwards both callbacks unchanged to the wrapped listener; being open, a subclass can
     * override one callback and keep forwarding the other.
     */
    open class ForwardingInputListener(private val listener: DialogInputListener) : DialogInputListener {
        override fun onConfirmed(id: Int, input: String) {
            listener.onConfirmed(id, input)
        }

        override fun onCancelled(id: Int, input: String) {
            listener.onCancelled(id, input)
        }
    }

    /**
     * As a nested class it reaches the manager's private click handlers through the manager
     * reference; code 0 maps to the positive handler, 1 to the negative, and any other code does
     * nothing.
     */
    class DialogButtonListener(
        private val listener: DialogInputListener?, private val id: Int, private val manager: DialogManager, private val code: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (code) {
                0 -> {
                    manager.onPositiveClick(listener, id, view)
                }
                1 -> {
                    manager.onNegativeClick(listener, id, view)
                }
            }
        }
    }

    /**
     * Id defaults to 0, so callers that omit it all share one id and never queue behind each
     * other.
     */
    fun show(
        type: DialogType,
        id: Int = 0,
        title: String,
        message: String,
        dismissible: Boolean = true,
        keyMode: InputMask? = null,
        customView: ((AlertDialogBinding) -> Unit)? = null,
        listener: DialogInputListener? = null
    ) {
        // A request with the id already on screen is not queued; it falls through and reconfigures
        // the open dialog in place.
        if ( mainDialog.isShowing && currentId != id) {
            dialogQueue[id] = Args(type, id, title, message, dismissible, keyMode, customView, listener)
            return
        }


        //default properties
        mainDialogBinding.txtTitle.setTextColor(
            ContextCompat.getColor(activity, R.color.theme_dark)
        )
        // Text is parsed as HTML only when it contains a bold tag; the two-argument fromHtml is
        // used on API 24 and up, where the one-argument form is deprecated.
        mainDialogBinding.txtMessage.text =
            if (message.contains("<b>")) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(message)
            } else message

        mainDialogBinding.txtTitle.text = title
        mainDialogBinding.txtMessage.visibility = View.VISIBLE
        // Defaults: both buttons and the input hidden, labels and the blue positive background
        // restored, because a previous type may have changed them on the shared binding.
        mainDialogBinding.buttonPositive.visibility = View.GONE
        mainDialogBinding.buttonPositive.text = activity.getString(R.string.okay)
        mainDialogBinding.buttonPositive.background = ContextCompat.getDrawable(
            activity,
            R.drawable.button_dialog_bg_blue
        )
        mainDialogBinding.buttonNegative.visibility = View.GONE
        mainDialogBinding.buttonNegative.text = activity.getString(R.string.cancel)
        mainDialogBinding.edittextInput.visibility = View.GONE

        // Sets whether the user can cancel the dialog; touch-outside cancelling stays off from
        // init.
        mainDialog.setCancelable(dismissible)
        mainDialogBinding.buttonPositive.setOnClickListener(
            DialogButtonListener(listener, id, this, 0)
        )
        mainDialogBinding.buttonNegative.setOnClickListener(
            DialogButtonListener(listener, id, this, 1)
        )
        // The listener captures this call's id, so onDismissed removes exactly the request that
        // was on screen.
        mainDialog.setOnDismissListener { onDismissed(id, it) }

        //per style
        when (type) {
            DialogType.INFO -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.theme_dark)
                )
                mainDialogBinding.buttonPositive.visibility = View.VISIBLE
            }

            DialogType.SUCCESS -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.alert_green)
                )
                mainDialogBinding.buttonPositive.visibility = View.VISIBLE
                mainDialogBinding.buttonPositive.background = ContextCompat.getDrawable(
                    activity,
                    R.drawable.button_dialog_bg_green
                )
            }

            DialogType.ERROR -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.alert_red)
                )
                // Errors show only the negative button, labelled okay, so the tap is delivered
                // through onCancelled, not onConfirmed.
                mainDialogBinding.buttonNegative.visibility = View.VISIBLE
                mainDialogBinding.buttonNegative.text = activity.getString(R.string.okay)
            }

            DialogType.INPUT -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.theme_dark)
                )
                mainDialogBinding.buttonPositive.visibility = View.VISIBLE
                mainDialogBinding.buttonNegative.visibility = View.VISIBLE
                mainDialogBinding.edittextInput.visibility = View.VISIBLE
                // Back to the layout's plain text field, undoing any earlier PIN settings.
                mainDialogBinding.edittextInput.filters = arrayOf<InputFilter>()
                mainDialogBinding.edittextInput.inputType = InputType.TYPE_CLASS_TEXT
                mainDialogBinding.edittextInput.transformationMethod = SingleLineTransformationMethod.getInstance()
            }

            DialogType.ALERT_YN -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.alert_red)
                )
                mainDialogBinding.buttonPositive.visibility = View.VISIBLE
                mainDialogBinding.buttonNegative.visibility = View.VISIBLE
                mainDialogBinding.buttonPositive.text = activity.getString(R.string.yes)
                mainDialogBinding.buttonNegative.text = activity.getString(R.string.no)
            }

            DialogType.INPUT_PIN -> {
                mainDialogBinding.txtTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.theme_dark)
                )
                mainDialogBinding.buttonPositive.visibility = View.VISIBLE
                mainDialogBinding.buttonNegative.visibility = View.VISIBLE
                mainDialogBinding.edittextInput.visibility = View.VISIBLE
                // Only the PIN type sets a length filter, key listener and input type; a later plain
                // INPUT dialog resets them.
                mainDialogBinding.edittextInput.filters = arrayOf(InputFilter.LengthFilter(30))

                // A null keyMode falls to the else branch, giving a digits-only masked numeric
                // PIN.
                when (keyMode) {
                    is InputMask.ALPHANUMERIC -> {
                        // The key listener is set after inputType, since setting inputType
                        // replaces the key listener and would drop the character restriction.
                        if (keyMode.mask == true) {
                            //password alphanumeric
                            mainDialogBinding.edittextInput.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        } else {
                            //text alphanumeric
                            mainDialogBinding.edittextInput.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        }
                        mainDialogBinding.edittextInput.keyListener =
                            DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    }

                    is InputMask.NUMERIC -> {
                        mainDialogBinding.edittextInput.keyListener =
                            DigitsKeyListener.getInstance("0123456789")
                        if (keyMode.mask == true) {
                            //password numeric
                            mainDialogBinding.edittextInput.inputType =
                                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        } else {
                            //number numeric
                            mainDialogBinding.edittextInput.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }

                    else -> {
                        //default basic pin
                        mainDialogBinding.edittextInput.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        mainDialogBinding.edittextInput.keyListener =
                            DigitsKeyListener.getInstance("0123456789")
                    }
                }

                // The keyboard is requested here before show and again by the show listener.
                mainDialogBinding.edittextInput.showKeyboard(activity)
            }
        }

        // Set on every call because the show listener must see this call's type.
        mainDialog.setOnShowListener { showKeyboardOnShow(type, it) }
        // Runs after all defaults and type styling, so changes made by the hook to the binding
        // take precedence for this showing.
        customView?.invoke(mainDialogBinding)
        // Recorded before showing so a following request with the same id updates this dialog
        // instead of queuing.
        currentId = id
        mainDialog.show()
    }


    enum class DialogType {
        INFO, SUCCESS, ERROR, INPUT, ALERT_YN, INPUT_PIN
    }

    sealed class InputMask {
        /**
         * The flag is nullable; both branches test mask == true, so null behaves like false and
         * gives unmasked input.
         */
        data class NUMERIC(val mask: Boolean? = false) : InputMask()
        data class ALPHANUMERIC(val mask: Boolean? = false) : InputMask()
    }

    interface DialogInputListener {
        fun onConfirmed(id: Int, input: String)
        fun onCancelled(id: Int, input: String)
    }

    /**
     * Snapshot of every show argument, replayed by onDismissed when the request leaves the queue.
     */
    private data class Args(
        val type: DialogType,
        val id: Int,
        val title: String,
        val message: String,
        val dismissible: Boolean,
        val keyMode: InputMask?,
        val customView: ((AlertDialogBinding) -> Unit)?,
        val listener: DialogInputListener?,
    )
}
