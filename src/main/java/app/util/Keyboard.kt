package app.util

import android.app.Activity
import android.widget.EditText
import app.support.NfcUtils

/** Focuses the field and shows the soft keyboard for it. */
fun EditText.showKeyboard(activity: Activity) = NfcUtils.focusAndShowKeyboard(this, activity)
