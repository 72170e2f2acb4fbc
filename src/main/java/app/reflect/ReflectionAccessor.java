/*
 * Chooses a single shared accessor when the class is initialised, based on
 * AndroidVersion.majorVersion being below 9.
 */
package app.reflect;

import platform.AndroidVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public final static ReflectionAccessor instance = (AndroidVersion.majorVersion < 9)?
            new LegacyReflectionAccessor()
            : new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject ao);
}
