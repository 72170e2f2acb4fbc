/*
 * Declares the seven views of a change-password screen as public final references and leaves the
 * binding machinery to ViewDataBinding. A subclass resolves the views from the inflated layout and
 * passes them to the constructor in its parameter order, and after that the references never
 * change.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView buttonBack;
    public final androidx.appcompat.widget.AppCompatButton buttonSubmit;
    public final android.widget.RelativeLayout container;
    public final android.widget.RelativeLayout curveTitleView;
    public final android.widget.EditText editTextConfirmPassword;
    public final android.widget.EditText editTextCurrentPassword;
    public final android.widget.EditText editTextNewPassword;

    /**
     * Hands bindingComponent, root and localFieldCount to ViewDataBinding before it stores any
     * view, so the base class is set up before a view field is read.
     */
    public ChangePasswordBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView buttonBack
        , androidx.appcompat.widget.AppCompatButton buttonSubmit
        , android.widget.RelativeLayout container
        , android.widget.RelativeLayout curveTitleView
        , android.widget.EditText editTextConfirmPassword
        , android.widget.EditText editTextCurrentPassword
        , android.widget.EditText editTextNewPassword
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSubmit = buttonSubmit;
        this.container = container;
        this.curveTitleView = curveTitleView;
        this.editTextConfirmPassword = editTextConfirmPassword;
        this.editTextCurrentPassword = editTextCurrentPassword;
        this.editTextNewPassword = editTextNewPassword;
    }
}
