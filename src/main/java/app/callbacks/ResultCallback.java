/*
 * Activity-result callback that branches on kind. Kind 0 serves the launcher that
 * BaseBindingActivity registers and only builds a message from any returned Intent. Kind 1 logs
 * the result code and reports a RESULT action to an optional TapProvider listener.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import checks.Checks;
import app.support.AppUtils;
import apk.install.TapProvider;

public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(Object data) {
        switch (this.kind) {
            case 0:
                BaseBindingActivity baseBindingActivity = (BaseBindingActivity) this.target;
                ActivityResult result = (ActivityResult) data;
                Checks.checkNotNullParameter(baseBindingActivity, "$this_resultLaunchers");
                Checks.checkNotNullExpressionValue(result, "it");
                Intent intent = result.getData();
                if (intent != null) {
                    Checks.stringPlus("onActivityResult: ", intent);
                    return;
                }
                return;
            default:
                TapProvider.Listener listener = (TapProvider.Listener) this.target;
                // The result code is logged whatever its value. The listener receives only the
                // RESULT action with null data, so it cannot tell one result code from another.
                AppUtils.logIfEnabled(Checks.stringPlus("Tap => resultCode: ", ((ActivityResult) data).getResultCode()));
                if (listener != null) {
                    listener.onResult(TapProvider.Action.RESULT, null);
                    return;
                }
                return;
        }
    }

    public ResultCallback(TapProvider.Listener listener) {
        this.kind = 1;
        this.target = listener;
    }

    public ResultCallback(BaseBindingActivity baseBindingActivity) {
        this.kind = 0;
        this.target = baseBindingActivity;
    }
}
