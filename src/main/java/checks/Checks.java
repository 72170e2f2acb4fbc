package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks of Kotlin's generated code, for Java callers; each hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
  private Checks() { }

  /**
   * True when both are null, or when first.equals(second); equals is only called on a non-null
   * first.
   */
  public static boolean areEqual(Object first, Object second) {
    return Intrinsics.areEqual(first, second);
  }

  /**
   * Same test as areEqual.
   */
  public static boolean equal(Object first, Object second) {
    return Intrinsics.areEqual(first, second);
  }

  /**
   * Fails when value is null; otherwise returns without effect.
   */
  public static void checkNotNull(Object value) {
    Intrinsics.checkNotNull(value);
  }

  public static void checkNotNull(Object value, String message) {
    Intrinsics.checkNotNull(value, message);
  }

  public static void checkNotNullExpressionValue(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  /**
   * Same check as checkNotNullExpressionValue.
   */
  public static void checkExpressionValueIsNotNull(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void checkNotNullParameter(Object value, String paramName) {
    Intrinsics.checkNotNullParameter(value, paramName);
  }

  /**
   * Same check as checkNotNullParameter.
   */
  public static void checkParam(Object value, String paramName) {
    Intrinsics.checkNotNullParameter(value, paramName);
  }

  /**
   * Same check as checkNotNullParameter.
   */
  public static void checkParameter(Object value, String paramName) {
    Intrinsics.checkNotNullParameter(value, paramName);
  }

  /**
   * A null on either side reads as "null": concat(null, 5) gives "null5".
   */
  public static String concat(String first, Object second) {
    return Intrinsics.stringPlus(first, second);
  }

  public static String stringPlus(String first, Object second) {
    return Intrinsics.stringPlus(first, second);
  }

  /**
   * Always throws, naming propertyName as a lateinit property not yet set.
   */
  public static void throwUninitializedProperty(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }

  public static void throwUninitializedPropertyAccessException(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }
}
