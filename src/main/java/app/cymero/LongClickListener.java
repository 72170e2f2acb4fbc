package app.cymero;

import android.view.View;
import android.widget.TextView;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import app.databinding.CymeRoBinding;

import ui.base.BaseActivity;

import util.CurrencyFormatter;

import checks.Checks;

/**
 * Resets the amount to zero on long press and consumes the event.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final CymeRoActivity activity;

    public LongClickListener(CymeRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseActivity baseActivity = activity;
        int i = CymeRoActivity.DEFAULT_FLAGS;
        Checks.checkNotNullParameter(baseActivity, "this$0");
        TextView textView = ((CymeRoBinding) baseActivity.getBinding()).textAmount;
        Checks.checkNotNullExpressionValue(textView, "binding.textAmount");
        textView.setText(CurrencyFormatter.INSTANCE.format(0.0d));
        return true;
    }
}
