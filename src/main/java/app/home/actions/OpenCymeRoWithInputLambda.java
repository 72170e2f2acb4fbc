/*
 * Zero-argument callback that holds the user's entered text and starts CymeRoActivity with it when
 * invoked.
 */
package app.home.actions;

import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Lambda;
import app.model.Transaction;
import app.support.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class OpenCymeRoWithInputLambda extends Lambda implements Function0 {
    public final HomeActivity activity;
    public final String input;

    public OpenCymeRoWithInputLambda(HomeActivity activity, String input) {
        super(0);
        this.activity = activity;
        // The text is stored unchanged; its length was already checked before this lambda was
        // built.
        this.input = input;
    }

    @Override
    public Object invoke() {
        // The input becomes the second argument of a new Transaction, which is sent as the only
        // element of the data list.
        AppUtils.startActivityWithData(this.activity, CymeRoActivity.class, CollectionsKt.mutableListOf(new Serializable[]{new Transaction(null, this.input, 1)}), 0, false, false, false, null, 124);
        return Unit.INSTANCE;
    }
}
