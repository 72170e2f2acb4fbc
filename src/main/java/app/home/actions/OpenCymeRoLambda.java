/*
 * Zero-argument callback that starts CymeRoActivity from the home activity without a data list.
 */
package app.home.actions;

import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import kotlin.jvm.internal.Lambda;
import app.support.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenCymeRoLambda extends Lambda implements Function0 {
    public final HomeActivity activity;

    public OpenCymeRoLambda(HomeActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Function0 requires a return value, so Unit.INSTANCE is returned.
        AppUtils.startActivityWithData(this.activity, CymeRoActivity.class, null, 0, false, false, false, null, 126);
        return Unit.INSTANCE;
    }
}
