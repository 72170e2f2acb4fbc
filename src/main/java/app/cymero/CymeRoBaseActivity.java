package app.cymero;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import components.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ui.base.BaseViewModelActivity;

import hilt.HiltViewModelHelper;

public abstract class CymeRoBaseActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseViewModelActivity<VB, VM> implements GeneratedComponent {
    /**
     * Volatile so the double-checked creation below publishes a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public CymeRoBaseActivity() {
        addOnAttachListener(new AttachInjector(this));
    }

    /**
     * Creates the component manager lazily, at most once, even under concurrent calls.
     */
    @Override
    public final Object getComponent() {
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
     * The flag is set before injecting so repeated attach callbacks inject only once; it is not
     * synchronized.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) getComponent()).injectActivity((CymeRoActivity) this);
        }
    }

    /**
     * Wraps the default factory so view models can be built through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
