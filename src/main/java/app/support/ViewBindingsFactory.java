/*
 * Kotlin no-argument function that sets the activity's content view from the layout returned by
 * getLayoutId, through DataBindingUtil, and returns the resulting binding typed as Object.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import ui.base.BaseActivity;

public final class ViewBindingsFactory extends Lambda<Object> implements Function0<Object> {

    @NonNull
    private final BaseActivity<?> baseActivity;

    @Override
    public Object invoke() {
        // Each call inflates the layout again and replaces the activity's current content view.
        return DataBindingUtil.setContentView(baseActivity, baseActivity.getLayoutId());
    }

    public ViewBindingsFactory(@NonNull final BaseActivity<?> baseActivity) {
        super(0);
        this.baseActivity = baseActivity;
    }
}
