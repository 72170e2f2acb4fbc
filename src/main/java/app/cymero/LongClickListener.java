/*
 * Long-press handler that resets the displayed amount to the currency formatting of zero.
 */
package app.cymero;

import android.view.View;
import android.widget.TextView;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import util.CurrencyFormatter;

import checks.Checks;

public final class LongClickListener implements View.OnLongClickListener {
    public final CymeRoActivity activity;

    public LongClickListener(CymeRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Checks.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.getBinding().textAmount;
        Checks.checkNotNullExpressionValue(textView, "binding.textAmount");
        textView.setText(CurrencyFormatter.INSTANCE.format(0.0d));
        // Returning true consumes the long press, so the normal click does not also fire.
        return true;
    }
}
