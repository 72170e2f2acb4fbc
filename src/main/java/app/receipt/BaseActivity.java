package app.receipt;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.d0_2;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import ui.base.BaseViewModelActivity;

/**
 * Hilt base activity that builds its component manager lazily and injects the receipt screen
 * exactly once.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements g8.b_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager = null;
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so repeated callbacks do not re-inject.
     */
    private boolean injected = false;

    public BaseActivity() {
        super();
        A(new InjectionCallback(BaseActivity.this));
    }

    @Override
    public final Object g() {
        // Double-checked locking on a volatile field, so only one component manager is ever made.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ReceiptInjector) g()).inject((ReceiptActivity) BaseActivity.this);
        }

    }

    @Override
    public d0_2.b_2 x() {
        // Wraps the default view-model factory so Hilt can supply view models.
        return e8.a_2.a(
                this,
                super.x()
        );
    }
}
