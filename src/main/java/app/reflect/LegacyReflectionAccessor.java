/*
 * Makes reflected members accessible by calling setAccessible(true) directly.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }

}
