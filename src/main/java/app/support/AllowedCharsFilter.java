package app.support;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import checks.Checks;
import kotlin.text.StringsKt;

/**
 * Input filter that drops a whole insert or paste if any of its chars is not in allowedChars.
 */
public final class AllowedCharsFilter implements InputFilter {

    private final String allowedChars;
    private final EditText editText;

    public AllowedCharsFilter(String allowedChars, EditText editText) {
        this.allowedChars = allowedChars;
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {
        Checks.checkParam(source, "source");
        Checks.checkParam(destination, "destination");

        // Reject the input as soon as one of its chars is not an allowed one
        if (start < end) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!StringsKt.contains(allowedChars, c, false)) {
                    // Keep the current text, move the cursor to its end and drop the input
                    editText.setText(editText.getText().toString());
                    // Setting the text again would leave the cursor at the start, so it is moved
                    // to the end.
                    editText.setSelection(editText.length());
                    return "";
                }
            }
        }
        return null;
    }
}
