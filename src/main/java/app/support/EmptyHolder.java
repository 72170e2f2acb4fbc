/*
 * Type with no state and one shared instance, INSTANCE.
 */
package app.support;

import androidx.annotation.NonNull;

public final class EmptyHolder {
    @NonNull
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
