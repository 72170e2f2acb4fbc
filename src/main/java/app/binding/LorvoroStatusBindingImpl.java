/*
 * Builds a QrBaseBinding for a status screen that includes the app bar layout. Static tables put
 * the root in slot 0, the qp_appbar include in slot 1, and ten id-bearing views, such as a QR
 * image, amount, time and transaction texts and a status button, in slots 2 to 11; the private
 * constructor casts them into the superclass. One dirty-flag word under this object's lock tracks
 * pending work, and each refresh path also reaches the app bar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.BR;
import app.lorvoro.ui.ViewIds;

import com.obbevel.taponphone.R;

public class LorvoroStatusBindingImpl extends QrBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Twelve slots, matching the count passed to mapBindings; the include is declared on the
        // root, index 0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0, new String[]{"qp_appbar"}, new int[]{1}, new int[]{AppLayouts.qp_appbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.txtLorvoroPmnts, 2);
        VIEWS_WITH_IDS.put(ViewIds.imgLorvoroLogo, 3);
        VIEWS_WITH_IDS.put(ViewIds.txtAmount, 4);
        // Example: the view with id ViewIds.imgQR lands in slot 5 and is passed third, cast to
        // ImageView.
        VIEWS_WITH_IDS.put(ViewIds.imgQR, 5);
        VIEWS_WITH_IDS.put(ViewIds.txtTime, 6);
        VIEWS_WITH_IDS.put(ViewIds.txtTransactionID, 7);
        VIEWS_WITH_IDS.put(ViewIds.btnStatus, 8);
        VIEWS_WITH_IDS.put(ViewIds.imgLorvoroBankLogo, 9);
        VIEWS_WITH_IDS.put(ViewIds.imgLorvoroPayableLogo, 10);
        VIEWS_WITH_IDS.put(ViewIds.imgLorvoroVisaMasterLogo, 11);
    }

    /**
     * Bit 0x1 records an app bar change and 0x2 a full invalidation; starting with all bits set
     * makes a new binding pending.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public LorvoroStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private LorvoroStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, which onFieldChange handles as id 0 for the app bar.
        super(bindingComponent, root, 1
                , (AbstractAppbarBinding) bindings[1]
                , (android.widget.Button) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.setContainedBinding(this.appbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Local flags are cleared first, then the app bar runs its own pending work.
        executeBindingsOn(appbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the app bar alone makes this binding pending too.
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((AbstractAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(AbstractAppbarBinding AppbarBinding, int fieldId) {
        // Any fieldId other than BR._all is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

}
