package lorvoro.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an amount field take at most the given digits before and after the decimal point and no more
 * than max; an edit that would go over max is refused and reported to the callback.
 */
public class DecimalInputFilter implements InputFilter {
    public final Activity activity;
    public final double max;
    public final LorvoRoDialogListeners.Callback callback;
    private final Pattern pattern;

    public DecimalInputFilter(Activity activity, int digitsBeforePoint, int digitsAfterPoint, double max, LorvoRoDialogListeners.Callback callback) {
        this.activity = activity;
        this.max = max;
        this.callback = callback;
        // a digit first, so what the field holds always parses as a number (or is empty)
        this.pattern = Pattern.compile("([0-9]{1," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit: the kept prefix, the new characters, then the
        // kept suffix. Typing 5 after "12.3" gives "12.35".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (!pattern.matcher(result).matches()) {
            // Returning the replaced span leaves the field unchanged; returning null accepts the
            // edit.
            return dest.subSequence(dstart, dend);
        }
        // An empty field matches the pattern but cannot be parsed, so it is checked first.
        if (!result.isEmpty() && Double.parseDouble(result) > max) {
            if (callback != null) {
                callback.onMaxExceeded(max);
            }
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
