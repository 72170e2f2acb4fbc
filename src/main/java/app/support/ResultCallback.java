/*
 * Forwards each activity result to the activity's onActivityResult, paired with the request code
 * that AppUtils.getActivityRequestCode returns at the moment the result arrives.
 */
package app.support;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import ui.base.BaseActivity;

public final class ResultCallback<O> implements ActivityResultCallback<ActivityResult> {

    @NonNull
    private final BaseActivity<?> baseActivity;

    public ResultCallback(@NonNull final BaseActivity<?> baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onActivityResult(ActivityResult it) {
        this.baseActivity.onActivityResult(AppUtils.getActivityRequestCode(), it);
    }
}
