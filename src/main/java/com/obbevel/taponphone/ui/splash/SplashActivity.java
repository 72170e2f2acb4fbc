/*
 * Gates the screen on runtime permissions: an allow button shows while they are missing, they are
 * requested, and once granted the view model's session state is observed through a
 * LiveDataObserver. checkPermissions is the central step. onCreate, a RESULT_OK activity result
 * and a granted permission result all lead to it, and each run refreshes the button through
 * updateUi. onCreate also attaches the injected TapProvider to this activity.
 */
package com.obbevel.taponphone.ui.splash;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks.ClickHandler;
import app.callbacks.LiveDataObserver;
import com.obbevel.taponphone.R;
import app.databinding.SplashBinding;
import javax.inject.Inject;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import splashscreen.BaseActivity;
import apk.install.TapProvider;
import app.support.AppUtils;
import app.support.PermissionChecker;

public final class SplashActivity extends BaseActivity {

  /**
   * Field injection; onCreate reads this field, so it must be filled before that point.
   */
  @Inject
  public TapProvider tapProvider;

  private final Lazy viewModelDelegate;

  public SplashActivity() {
    SplashFactoryProvider factoryProducer = new SplashFactoryProvider(this);
    viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new SplashStoreProvider(this), factoryProducer);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public SplashViewModel getViewModel() {
    return (SplashViewModel) this.viewModelDelegate.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((SplashBinding) getBinding()).buttonAllow.setOnClickListener(new ClickHandler(this));

    checkPermissions();
    // Runs after checkPermissions, so the first permission request is issued before the provider
    // is attached.
    TapProvider.attach(tapProvider, this, null, null, 6);
  }

  public final void checkPermissions() {
    updateUi();

    if (PermissionChecker.INSTANCE.hasPermissions(this)) {
      // The screen's earlier observer is dropped first, so the session state has one observer here.
      getViewModel().getSessionState().removeObservers(this);
      getViewModel().getSessionState().observe(this, new LiveDataObserver(this));
    } else {
      // requestPermissions exists only from API 23 on. Below that, missing permissions lead to no
      // request.
      if (Build.VERSION.SDK_INT >= 23 && !PermissionChecker.INSTANCE.hasAllPermissions(this)) {
        // onRequestPermissionsResult below does not read this request code; it checks the
        // permissions again directly.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH"}, 2229);
      }
    }
  }

  public final void updateUi() {
    AppUtils.logIfEnabled("Update UI");
    ((SplashBinding) getBinding()).buttonAllow.setVisibility(PermissionChecker.INSTANCE.hasPermissions(this) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, ActivityResult result) {
    super.onActivityResult(requestCode, result);
    // Other result codes leave the screen as it is.
    if (result.getResultCode() == RESULT_OK) {
      // check permissions
      checkPermissions();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Refreshes the button even when permissions are still missing, so it stays visible for
    // another try; checkPermissions repeats this refresh when they are granted.
    updateUi();
    if ( PermissionChecker.INSTANCE.hasPermissions(this)) {
      checkPermissions();
    }
  }
}
