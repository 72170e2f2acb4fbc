/*
 * Wires Hilt into the transaction details activity. The constructor registers a listener that
 * calls inject once a context exists. inject fetches the activity component and injects this
 * instance as TxDetailsActivity. The view model factory is wrapped so that Hilt can supply view
 * models.
 */
package app.txdetails;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.base.BaseViewModelActivity;

/**
 * Base activity for generated DI.
 */
public abstract class TxDetailsBaseActivity<
        VB extends ViewDataBinding,
        VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements GeneratedComponentManager<Object> {
    // Generated component for Hilt.
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    // Whether the activity has been injected.
    private boolean injected = false;

    public TxDetailsBaseActivity() {
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    /**
     * Double-checked locking on the volatile field creates the component manager at most once,
     * even when it is called from several threads.
     */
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

    public void inject() {
        // The injected flag turns repeat calls into no-ops. The cast requires the concrete
        // subclass to be TxDetailsActivity; any other subclass would throw ClassCastException.
        if (!injected) {
            injected = true;
            ((TxDetailsInjector) generatedComponent()).inject((TxDetailsActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
