/*
 * Hilt base activity for the receipt screen: it lazily builds one ActivityComponentManager,
 * injects itself as a ReceiptActivity once the context becomes available, and supplies Hilt's
 * view-model factory.
 */
package app.receipt;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;
import ui.base.BaseViewModelActivity;

public abstract class BaseActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public BaseActivity() {
        super();
        // Injection is triggered through InjectionCallback once the activity's context is
        // available.
        addOnContextAvailableListener(new InjectionCallback(BaseActivity.this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The injected flag makes repeated calls no-ops; the cast assumes every subclass is a
     * ReceiptActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ReceiptInjector) generatedComponent()).inject((ReceiptActivity) BaseActivity.this);
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
