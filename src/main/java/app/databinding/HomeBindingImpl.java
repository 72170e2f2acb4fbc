/*
 * Concrete home binding that keeps both switches in step with the user preference LiveData exposed
 * by the view model. The constructor maps the inflated views into a 22-slot array and hands them
 * to HomeBinding. It then calls invalidateAll, which sets a dirty bit and requests a rebind. Three
 * bits in dirtyFlags record why a rebind is needed: 0x1 means the LiveData changed, 0x2 means the
 * view model was replaced and 0x4 means everything was invalidated. executeBindings takes and
 * clears these bits under the object lock, re-registers the LiveData as local field 0 and sets
 * each switch from isBiometric and isOrderTracking.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.base.AuthViewModel;
import com.obbevel.taponphone.ui.home.HomeViewModel;

import app.model.UserPreference;
import app.lorvoro.ui.BR;

public class HomeBindingImpl extends HomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slot in the bindings array, with slots 3 to 21 covering views that are
   * only referenced by id. The drawer root and the two switches, which carry bound expressions,
   * fill slots 0, 1 and 2 and are not listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_alert, 3);
    sViewsWithIds.put(R.id.curveView, 4);
    sViewsWithIds.put(R.id.button_notification, 5);
    sViewsWithIds.put(R.id.button_settings, 6);
    sViewsWithIds.put(R.id.imageView8, 7);
    sViewsWithIds.put(R.id.imageView9, 8);
    sViewsWithIds.put(R.id.button_sale, 9);
    sViewsWithIds.put(R.id.button_wallet, 10);
    sViewsWithIds.put(R.id.bottomBarView, 11);
    sViewsWithIds.put(R.id.button_open_transactions, 12);
    sViewsWithIds.put(R.id.button_settlement, 13);
    sViewsWithIds.put(R.id.button_transaction_history, 14);
    sViewsWithIds.put(R.id.main_nav_view, 15);
    sViewsWithIds.put(R.id.layout_profile, 16);
    sViewsWithIds.put(R.id.layout_wallet, 17);
    sViewsWithIds.put(R.id.layout_password, 18);
    sViewsWithIds.put(R.id.layoutBiometric, 19);
    sViewsWithIds.put(R.id.layoutPrinter, 20);
    sViewsWithIds.put(R.id.layout_logout, 21);
  }

  /**
   * Starts with all bits set, so bindings are pending before invalidateAll() runs.
   */
  private long dirtyFlags = -1;

  public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 22 is the slot count, one more than the highest index (21) used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, which here is the one LiveData. Each cast
    // index must match sViewsWithIds or the fixed slots 0 to 2; a mismatch gives a wrong view or a
    // ClassCastException.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[11]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[4]
        , (DrawerLayout) bindings[0]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[17]
        , (NavigationView) bindings[15]
        , (Switch) bindings[2]
        , (Switch) bindings[1]
        );
    // Clears the tags that mapBindings used to find these three views, leaving them free for other
    // use.
    this.drawerLayout.setTag(null);
    this.switchBiometric.setTag(null);
    this.switchOrderTracking.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so the binding can later be looked up
    // from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, so any earlier bits are dropped. 0x4 falls inside the
      // 0x7 mask that executeBindings tests.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewmodel(HomeViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Sets bit 0x2 under the lock before requesting a rebind, so executeBindings on another
      // thread sees the change.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  /**
   * Local field 0 is the user preference LiveData, which is registered in executeBindings().
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelLiveUserPreference((LiveData<UserPreference>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelLiveUserPreference(LiveData<UserPreference> ViewmodelLiveUserPreference, int fieldId) {
    // field id 0 stands for a change of the whole observed object
    if (fieldId == 0) {
      synchronized(this) {
          // Sets bit 0x1, and returning true tells the base class a rebind is needed.
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies the flags and resets them inside one lock, so a change that arrives during the
      // rebind sets new bits and triggers a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewmodelLiveUserPreferenceIsOrderTracking = false;
    boolean viewmodelLiveUserPreferenceIsBiometric = false;
    LiveData<UserPreference> viewmodelLiveUserPreference = null;
    UserPreference viewmodelLiveUserPreferenceGetValue = null;
    AuthViewModel viewmodel = mViewmodel;

    // Any of the three bits triggers the same full recompute. For example, after only setViewmodel
    // the flags are 0x2, 0x2 & 0x7 is nonzero, and both preference values are read again. A null
    // view model, null LiveData or null value yields false for both.
    if ((dirtyFlags & 0x7L) != 0) {

          // read viewmodel != null ? viewmodel.getUserPreference() : null
          viewmodelLiveUserPreference = ((viewmodel) != (null)) ? viewmodel.getUserPreference() : null;
          // Registers local field 0 as the observed LiveData, or clears it when the value is null,
          // so later changes reach onFieldChange().
          updateLiveDataRegistration(0, viewmodelLiveUserPreference);

          // read viewmodel != null ? viewmodel.getUserPreference() : null.getValue()
          viewmodelLiveUserPreferenceGetValue = viewmodelLiveUserPreference != null ? viewmodelLiveUserPreference.getValue() : null;

        //read viewmodel.userPreference.isOrderTracking
        viewmodelLiveUserPreferenceIsOrderTracking = (viewmodelLiveUserPreferenceGetValue != null) ? viewmodelLiveUserPreferenceGetValue.isOrderTracking() : false;
        //read viewmodel.userPreference.isBiometric
        viewmodelLiveUserPreferenceIsBiometric = (viewmodelLiveUserPreferenceGetValue) != (null) ? viewmodelLiveUserPreferenceGetValue.isBiometric() : false;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Compares before calling setChecked, so a switch already in the right state is left alone.
      if (this.switchBiometric.isChecked() != viewmodelLiveUserPreferenceIsBiometric) {
        this.switchBiometric.setChecked(viewmodelLiveUserPreferenceIsBiometric);
      }
      if (this.switchOrderTracking.isChecked() != viewmodelLiveUserPreferenceIsOrderTracking) {
        this.switchOrderTracking.setChecked(viewmodelLiveUserPreferenceIsOrderTracking);
      }
    }
  }
}
