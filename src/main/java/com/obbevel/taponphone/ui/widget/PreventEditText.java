package com.obbevel.taponphone.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field that prevents copy and paste (no long-press text actions) and can raise the soft
 * keyboard for itself.
 */
public class PreventEditText extends AppCompatEditText {

    public PreventEditText(Context context) {
        super(context);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public PreventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id disables cut, copy, paste and select all, including the
        // keyboard shortcuts routed through here.
        return false;
    }

    public void showKeyboard(Activity activity) {
        // Focus comes first because the input method shows the keyboard only for the focused view.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
