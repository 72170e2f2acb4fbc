package ui.base;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import app.lorvoro.LorvoRoManager;

/**
 * Base of the screens that work through a view model over the user repository.
 */
public abstract class BaseViewModelActivity<VB extends ViewDataBinding, VM extends AuthViewModel> extends BaseActivity<VB> {

    public abstract VM getViewModel();

    /** The wallet part, with the profile that the wallet sign-in stored. */
    public LorvoRoManager getPaymentController() {
        // Builds a new manager on every call; a caller that needs one instance must keep it.
        return LorvoRoManager.create(this, null);
    }
}
