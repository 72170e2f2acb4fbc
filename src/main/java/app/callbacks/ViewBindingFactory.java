/*
 * Lazy initializer that sets the owner's content view from getLayoutId through DataBindingUtil and
 * returns the resulting binding; BaseBindingActivity runs it on the first getBinding call.
 */
package app.callbacks;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewBindingFactory extends Lambda<Object> implements Function0<Object> {
    public final BaseBindingActivity<?> owner;

    public ViewBindingFactory(BaseBindingActivity<?> baseBindingActivity) {
        super(0);
        this.owner = baseBindingActivity;
    }

    @Override
    public final Object invoke() {
        return DataBindingUtil.setContentView(this.owner, this.owner.getLayoutId());
    }
}
