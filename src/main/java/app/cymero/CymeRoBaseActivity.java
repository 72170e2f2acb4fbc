/*
 * Base activity that provides a lazily created ActivityComponentManager and injects the activity
 * once a context is available. The constructor registers an AttachInjector, whose callback calls
 * injectIfNeeded. That method casts the generated component to ComponentInjector and the activity
 * to CymeRoActivity, so a subclass must be a CymeRoActivity.
 */
package app.cymero;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ui.base.BaseViewModelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CymeRoBaseActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so later context callbacks do not inject again.
     */
    private boolean injected = false;

    public CymeRoBaseActivity() {
        addOnContextAvailableListener(new AttachInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock creates exactly one manager, and the
        // volatile field publishes it to other threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).injectActivity((CymeRoActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models are created through
        // DefaultViewModelFactories for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
