/*
 * Kotlin one-argument function that returns the Intent it receives, unchanged; INSTANCE is a
 * shared instance for callers that need such a function.
 */
package app.support;

import android.content.Intent;

import androidx.annotation.NonNull;

import checks.Checks;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IntentIdentity extends Lambda<Intent> implements Function1<Intent, Intent> {

    @NonNull
    public static final IntentIdentity INSTANCE = new IntentIdentity();

    @Override
    public Intent invoke(Intent intent) {
        Checks.checkParam(intent, "it");
        return intent;
    }

    public IntentIdentity() {
        // Arity 1 matches Function1.
        super(1);
    }
}
