/*
 * Kotlin no-argument function that registers a start-activity-for-result launcher on the activity,
 * routes its results through ResultCallback, and returns the launcher typed as Object.
 */
package app.support;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.base.BaseActivity;

public final class ResultLaunchersFactory extends Lambda<Object> implements Function0<Object> {

    @NonNull
    private final BaseActivity<?> baseActivity;

    @Override
    public Object invoke() {
        // AndroidX requires this registration before the activity reaches the started state, so
        // invoke has to run early, for example during creation; each call registers another
        // launcher.
        return this.baseActivity.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallback<>(this.baseActivity)
        );
    }

    public ResultLaunchersFactory(@NonNull final BaseActivity<?> baseActivity) {
        super(0);
        this.baseActivity = baseActivity;
    }
}
