/*
 * Lets the data binding library turn an inflated root view into its generated binding class for
 * sixteen layouts. A static table maps each R.layout id to a small local code. getDataBinder looks
 * the id up, requires the root view's tag to be the expected "layout/<name>_0" string and
 * constructs the matching binding. Ids outside the table return null, and collectDependencies
 * lists three further mappers, from the library and from other packages.
 */
package com.obbevel.taponphone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlertDialogBindingImpl;
import app.databinding.GifLoadingBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.LoginActivityBinding;
import app.databinding.NavMenuBindingImpl;
import app.databinding.PasswordActivityBinding;
import app.databinding.ProfileActivityBinding;
import app.databinding.ReceiptBindingImpl;
import app.databinding.RowTransactionBinding;
import app.databinding.CymeRoBindingImpl;
import app.databinding.SettlementActivityBinding;
import app.databinding.SignatureActivityBinding;
import app.databinding.SplashActivityBinding;
import app.databinding.TransactionsActivityBinding;
import app.databinding.TxDetailsBindingImpl;
import app.databinding.WlCredentialsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, which getDataBinder
   * treats as a layout this mapper does not own. A new layout needs the next unused code, a table
   * entry and a case.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYRECEIPT = 5;

  private static final int LAYOUT_ACTIVITYSALESPAD = 6;

  private static final int LAYOUT_ACTIVITYSETTLEMENT = 7;

  private static final int LAYOUT_ACTIVITYSIGNATURE = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTRANSACTIONS = 10;

  private static final int LAYOUT_ACTIVITYTXDETAILS = 11;

  private static final int LAYOUT_DIALOGMAIN = 12;

  private static final int LAYOUT_DIALOGPROGRESS = 13;

  private static final int LAYOUT_MESSAGEOVERLAY = 14;

  private static final int LAYOUT_NAVVIEW = 15;

  private static final int LAYOUT_ROWTRANSACTION = 16;

  /**
   * Sized for the sixteen entries below; the static block fills it once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt, LAYOUT_ACTIVITYRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales_pad, LAYOUT_ACTIVITYSALESPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement, LAYOUT_ACTIVITYSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transactions, LAYOUT_ACTIVITYTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tx_details, LAYOUT_ACTIVITYTXDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main, LAYOUT_DIALOGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_overlay, LAYOUT_MESSAGEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_view, LAYOUT_NAVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_transaction, LAYOUT_ROWTRANSACTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the mappers added: the library's base adapters, then one from each of two
    // other packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talderix.bltp.DataBinderMapperImpl());
    result.add(new com.obbevel.lorvoro.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, activity_login yields 2 and reaches the second case; an unknown id yields 0 and
    // skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout in the table whose root has no tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // Each case accepts only the exact _0 tag for its layout and throws with the received
          // tag otherwise, so a known layout never falls through to null.
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new PasswordActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPT: {
          if ("layout/activity_receipt_0".equals(tag)) {
            return new ReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESPAD: {
          if ("layout/activity_sales_pad_0".equals(tag)) {
            // Binding class names here do not follow the layout names, as also for
            // message_overlay, so each case has to be matched by layout id rather than by class
            // name.
            return new CymeRoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENT: {
          if ("layout/activity_settlement_0".equals(tag)) {
            return new SettlementActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNATURE: {
          if ("layout/activity_signature_0".equals(tag)) {
            return new SignatureActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONS: {
          if ("layout/activity_transactions_0".equals(tag)) {
            return new TransactionsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXDETAILS: {
          if ("layout/activity_tx_details_0".equals(tag)) {
            return new TxDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tx_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAIN: {
          if ("layout/dialog_main_0".equals(tag)) {
            return new AlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new GifLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEOVERLAY: {
          if ("layout/message_overlay_0".equals(tag)) {
            return new WlCredentialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVVIEW: {
          if ("layout/nav_view_0".equals(tag)) {
            return new NavMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTRANSACTION: {
          if ("layout/row_transaction_0".equals(tag)) {
            return new RowTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_transaction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    View view0 = view[0];
    if(view0.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
