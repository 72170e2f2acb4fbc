/*
 * Declares the views of a profile binding and its two variables, a CurrencyFormatter and a
 * ProfileViewModel. The constructor hands the binding setup to ViewDataBinding and stores the
 * views in its parameter order. The abstract setters leave it to a subclass to store each variable
 * and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.ui.profile.ProfileViewModel;

import util.CurrencyFormatter;

public abstract class ProfileBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView buttonBack;
    public final android.widget.RelativeLayout container;
    public final android.widget.ImageView copyWlmid;
    public final android.widget.ImageView copyWlpin;
    public final android.widget.RelativeLayout curveTitleView;
    public final com.obbevel.taponphone.ui.widget.ProfileDetailsView pviewWlmid;
    public final com.obbevel.taponphone.ui.widget.ProfileDetailsView pviewWlpin;
    // variables
    public CurrencyFormatter mConsts;
    /**
     * In ProfileActivityBinding the setters mark a dirty bit and request a rebind. Assigning these
     * public fields directly does neither, so the views are not updated.
     */
    public ProfileViewModel mViewmodel;

    public ProfileBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView buttonBack
        , android.widget.RelativeLayout container
        , android.widget.ImageView copyWlmid
        , android.widget.ImageView copyWlpin
        , android.widget.RelativeLayout curveTitleView
        , com.obbevel.taponphone.ui.widget.ProfileDetailsView pviewWlmid
        , com.obbevel.taponphone.ui.widget.ProfileDetailsView pviewWlpin
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.container = container;
        this.copyWlmid = copyWlmid;
        this.copyWlpin = copyWlpin;
        this.curveTitleView = curveTitleView;
        this.pviewWlmid = pviewWlmid;
        this.pviewWlpin = pviewWlpin;
    }
    /**
     * Each subclass decides which views a new formatter marks for rebinding.
     */
    public abstract void setConsts(CurrencyFormatter Consts);

    public abstract void setViewmodel(ProfileViewModel Viewmodel);

}
