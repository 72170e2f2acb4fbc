/*
 * Lazy initializer that registers a StartActivityForResult launcher on the owning activity with a
 * kind-0 ResultCallback; BaseBindingActivity's Lazy runs it once, during onCreate.
 */
package app.callbacks;

import kotlin.jvm.internal.Lambda;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.functions.Function0;

public final class ResultLauncherFactory extends Lambda implements Function0 {
    public final BaseBindingActivity<?> owner;

    @Override
    public Object invoke() {
        return this.owner.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this.owner));
    }

    public ResultLauncherFactory(BaseBindingActivity<?> baseBindingActivity) {
        super(0);
        this.owner = baseBindingActivity;
    }
}
