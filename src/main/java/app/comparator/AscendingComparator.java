/*
 * Orders two non-null Comparable values by their natural order, and reversed() returns the shared
 * descending instance instead of wrapping this comparator.
 */
package app.comparator;

import java.util.Comparator;

public final class AscendingComparator implements Comparator<Comparable<Object>> {
  public static final AscendingComparator INSTANCE = new AscendingComparator();

  @Override
  public int compare(Comparable<Object> a, Comparable<Object> b) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b, "b");
    // Either argument being null is rejected by the checks above before compareTo runs.
    return a.compareTo(b);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return DescendingComparator.INSTANCE;
  }
}
