/*
 * Base activity that lazily creates its view binding, result launcher and dialog manager, reads
 * navigation flags from the launching intent, and reacts to API and dialog callbacks. onCreate
 * sets the binding's lifecycle owner, creates the result launcher and stores BLOCK_BACK and
 * ACTIVITY_FROM events from the intent. The blockBack flag then hides the button given to
 * bindBackButton and makes onBackPressed do nothing. Dialog callbacks with certain request ids log
 * out through LoginActivity or finish the activity, and API callbacks show or dismiss error and
 * progress dialogs.
 */
package ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.auth.LoginActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import app.callbacks.ClickHandler;
import app.dialog.DialogManager;
import app.download.ApiListener;
import app.model.ActionEvent;
import app.support.AppDialogsFactory;
import app.support.AppUtils;
import app.support.CodedException;
import app.support.ResultLaunchersFactory;
import app.support.ViewBindingsFactory;

public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity implements ApiListener, DialogManager.DialogInputListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Each delegate builds its object on the first getValue, with this activity handed to its
     * factory; getBinding, getResultLauncher and getAppDialog cast the result to its type.
     */
    private final kotlin.Lazy bindingDelegate = kotlin.LazyKt.lazy(new ViewBindingsFactory(this));
    private final kotlin.Lazy resultLauncherDelegate = kotlin.LazyKt.lazy(new ResultLaunchersFactory(this));
    private final kotlin.Lazy appDialogDelegate = kotlin.LazyKt.lazy(new AppDialogsFactory(this));
    private String activityFrom = "";
    private boolean blockBack;

    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBinding() != null) {
            VB binding = this.getBinding();
            binding.setLifecycleOwner(this);
        }
        // Forces the launcher to be created now rather than on first use; AndroidX requires
        // activity-result launchers to be registered before the activity is started and throws
        // IllegalStateException for later registration.
        resultLauncherDelegate.getValue();
        VB binding = this.getBinding();
        AppUtils.logIfEnabled("resultLauncher is registered " + ((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(binding.getClass())).getSimpleName());
        // Each data item from the intent is passed to the lambda. Only ActionEvent items with the
        // two handled actions change state, and the lambda returns Unit because the Kotlin
        // function type requires a return value.
        AppUtils.forEachAppDataFromIntent(this,
                null, it -> {
                    if (it instanceof ActionEvent) {
                        switch (((ActionEvent) it).getAction()) {
                            case BLOCK_BACK:
                                this.setBlockBack(true);
                                break;
                            case ACTIVITY_FROM:
                                this.setActivityFrom(((ActionEvent) it).getValue());
                                break;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }, 1
        );
    }

    public abstract int getLayoutId();

    public final VB getBinding() {
        return (VB) bindingDelegate.getValue();
    }

    public final ActivityResultLauncher<Intent> getResultLauncher() {
        return (ActivityResultLauncher<Intent>) resultLauncherDelegate.getValue();
    }

    public final DialogManager getAppDialog() {
        return (DialogManager) appDialogDelegate.getValue();
    }

    public void onActivityResult(int requestCode, ActivityResult result) {
        if (result.getData() != null) {
            AppUtils.logIfEnabled("onActivityResult: " + result.getData());
        }
    }

    @Override
    public void onResponse(Object request, Object response) {
        AppUtils.logIfEnabled("onApiSuccess => response(" + ((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(response.getClass())).getSimpleName() + "): " + new Gson().toJson(response) + " | request(" + ((kotlin.jvm.internal.ClassReference) kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(request.getClass())).getSimpleName() + "): " + new Gson().toJson(request));
    }

    @Override
    public void onCancelled(int requestId, String data) {
        getAppDialog().dismissMain();
        // 1002 is the id SessionObserver gives its session-not-available dialog, so cancelling
        // that dialog logs the user out.
        if (requestId == 1002 || requestId == 10001) {
            logout();
        }
    }

    @Override
    public void onConfirmed(int requestId,  String data) {
        getAppDialog().dismissMain();
        // Id 100 logs out and returns before the 200 check, and id 200 closes this activity; any
        // other id only dismisses the dialog.
        if (requestId == 100) {
            logout();
            return;
        }
        if (requestId == 200) {
            finish();
        }
    }

    @Override
    public void onComplete(Object request, Object response, CodedException error) {
        getAppDialog().dismissProgress();
    }

    @Override
    public void onFailure(Object request, CodedException error) {
        DialogManager appDialog = getAppDialog();
        DialogManager.DialogType dialogType = DialogManager.DialogType.ERROR;
        int code = error.getCode();
        String string = getString(R.string.error);
        // The error's code goes in the argument slot where SessionObserver passes its 1002 id, and
        // this activity is the dialog listener.
        appDialog.show(dialogType, code, string, error.getMessage(), false, null, null, this);
    }

    @Override
    public void onCancel(Object request) {
        DialogManager appDialog = getAppDialog();
        String string = getString(R.string.please_wait);
        appDialog.showProgress(string, true);
    }

    /**
     * Opens LoginActivity with a single APP_LOGOUT ActionEvent as its intent data.
     */
    public void logout() {
        AppUtils.startActivityWithData(this, LoginActivity.class, kotlin.collections.CollectionsKt.arrayListOf(new Serializable[]{
                new ActionEvent(ActionEvent.ActionType.APP_LOGOUT, null, 2)}),
                0, true, false, false, null, 116);
    }

    /**
     * Reads blockBack at call time, so it should run after onCreate has applied any BLOCK_BACK
     * event; a later setBlockBack does not change the visibility already set.
     */
    public void bindBackButton(View button) {
        button.setOnClickListener(new ClickHandler(this));
        button.setVisibility(blockBack ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While blocked, the press is swallowed and super is never called, so the default back
        // handling, such as finishing the activity, does not happen.
        if (!blockBack) {
            super.onBackPressed();
        }
    }

    public final void setBlockBack(boolean z) {
        this.blockBack = z;
    }

    public final boolean isBlockBack() {
        return this.blockBack;
    }

    public final String getActivityFrom() {
        return this.activityFrom;
    }

    public final void setActivityFrom(String str) {
        this.activityFrom = str;
    }

}
