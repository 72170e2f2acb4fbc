/*
 * Base activity whose data binding and activity-result launcher are both created lazily; onCreate
 * forces each one, so the layout becomes the content view and the launcher is registered while the
 * activity is being created.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import checks.Checks;
import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    private final Lazy binding = LazyKt.lazy(new ViewBindingFactory(this));
    /**
     * Registration has to happen before the activity reaches the STARTED state, which is why
     * onCreate reads this value instead of waiting for first use.
     */
    public final Lazy resultLauncher = LazyKt.lazy(new ResultLauncherFactory(this));

    public abstract int getLayoutId();

    public final VB getBinding() {
        return (VB) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VB binding = getBinding();
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        // Reading the value registers the result launcher
        resultLauncher.getValue();
        Checks.stringPlus("resultLauncher is registered ", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getBinding().getClass()).getSimpleName());

    }
}
