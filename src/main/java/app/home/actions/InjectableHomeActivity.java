/*
 * Base for the home activity. It builds its Hilt activity component on first use, injects the
 * activity once when its context becomes available, and supplies Hilt's view model factory.
 */
package app.home.actions;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.home.HomeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ui.base.BaseViewModelActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableHomeActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * The field is volatile so that the unlocked first read in double-checked locking never sees a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public InjectableHomeActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new InjectOnAttachListener(this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Subclasses must be a HomeActivity, because injection goes through a cast to it.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested or repeated call injects only once.
            injected = true;
            ((HomeActivityInjector) generatedComponent()).inject((HomeActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
