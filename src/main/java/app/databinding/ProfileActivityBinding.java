/*
 * Shows a user's profile from a ProfileViewModel, observing the viewmodel's user LiveData as local
 * field 0. A change to that value, to the formatter or to the viewmodel sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock,
 * reads the user and its first profile, and writes only the views whose inputs changed. The bits
 * are 0x1 for the user value, 0x2 for the formatter, 0x4 for the viewmodel and 0x8 for a full
 * invalidation, so the mask 0xd covers everything except the formatter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.profile.ProfileViewModel;

import app.model.User;
import app.model.UserProfile;
import util.CurrencyFormatter;
import app.lorvoro.ui.BR;

public class ProfileActivityBinding extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id table fills slots 10 to 14. Slots 0 to 9 are the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.curveTitleView, 10);
        sViewsWithIds.put(R.id.button_back, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.copy_wlmid, 13);
        sViewsWithIds.put(R.id.copy_wlpin, 14);
    }
    // views
    private final LinearLayout mboundView0;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView1;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView2;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView3;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView4;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView5;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView6;
    private final com.obbevel.taponphone.ui.widget.ProfileDetailsView mboundView7;

    public ProfileActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProfileActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable, the user LiveData, is tracked. The parent
        // parameters take slots 11, 12, 13, 14 and 10, then slots 8 and 9 for pviewWlmid and
        // pviewWlpin.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[8]
            , (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[9]
            );
        // Slots 0 to 7 stay private to this class. Each tag is cleared once its view has been
        // resolved.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.obbevel.taponphone.ui.widget.ProfileDetailsView) bindings[7];
        this.mboundView7.setTag(null);
        this.pviewWlmid.setTag(null);
        this.pviewWlpin.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone marks a full pass: it matches every mask executeBindings checks (0xf,
                // 0xd and 0x8), so all views are written.
                mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConsts(CurrencyFormatter Consts) {
        this.mConsts = Consts;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.consts);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(ProfileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. executeBindings registers it for the
        // viewmodel's user LiveData.
        switch (localFieldId) {
        case 0 :
            return onChangeViewmodelGetUser((LiveData<User>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class a rebind is needed. Bit 0x1 makes the next pass re-read
     * the user and rewrite every user-derived view.
     */
    private boolean onChangeViewmodelGetUser(LiveData<User> ViewmodelGetUser, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double userProfileBalance = 0.0;
        CurrencyFormatter mConsts = this.mConsts;
        ProfileViewModel mViewmodel = this.mViewmodel;
        java.lang.String userEmail = null;
        java.lang.String userName = null;
        java.lang.String userAddress = null;
        java.lang.String userWebLoginPin = null;
        java.lang.String userWebLoginMid = null;
        java.lang.String userProfileTid = null;
        java.lang.String userProfileMitid = null;
        java.lang.String balanceText = null;
        LiveData<User> userFromGet = null;
        User user = null;
        UserProfile userProfile = null;

        // The user LiveData is registered again on every pass, so after a viewmodel change the
        // observation follows whatever LiveData the current viewmodel returns.
        if ((dirtyFlags & 0xfL) != 0) {
                if (mViewmodel != null) {
                    userFromGet = mViewmodel.getUser();
                }
            updateLiveDataRegistration(0, userFromGet);

                if (userFromGet != null) {
                    user = userFromGet.getValue();
                }
            // These user fields do not depend on the formatter, so they are read only when a bit
            // other than 0x2 is set.
            if ((dirtyFlags & 0xdL) != 0 && user != null) {
                userName = user.getBusinessName();
                userEmail = user.getUsername();
                userAddress = user.getBusinessAddress();
                userWebLoginPin = user.getWlOperatorPin();
                userWebLoginMid = user.getWlMid();
            }
            if (user != null) {
                userProfile = user.getFirstProfile();
            }
            // Without a user or a profile the balance stays 0.0. With a formatter set, the balance
            // view then shows displayAmount(0.0); without one, it gets null.
            if (userProfile != null) {
                userProfileBalance = userProfile.getMaxAmount();
            }
            if (mConsts != null) {
                balanceText = mConsts.displayAmount(userProfileBalance);
            }
            if ((dirtyFlags & 0xdL) != 0 && userProfile != null) {
                userProfileTid = userProfile.getTid();
                userProfileMitid = userProfile.getMid();
            }
        }
        // Example: setConsts alone leaves dirtyFlags at 0x2, which fails this check, so the email,
        // name, address, tid, mid and web-login views keep their earlier text.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setText(userEmail);
            this.mboundView2.setText(userName);
            this.mboundView3.setText(userAddress);
            this.mboundView4.setText(userProfileTid);
            this.mboundView6.setText(userProfileMitid);
            this.pviewWlmid.setText(userWebLoginMid);
            this.pviewWlpin.setText(userWebLoginPin);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The fixed version string is written only on a full pass.
                this.mboundView5.setText("v1.3.1.L");
        }
        if ((dirtyFlags & 0xfL) != 0) {
                this.mboundView7.setText(balanceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
