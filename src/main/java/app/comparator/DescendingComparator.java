/*
 * Orders two non-null Comparable values opposite to their natural order, and reversed() returns
 * the shared ascending instance.
 */
package app.comparator;

import java.util.Comparator;

public final class DescendingComparator implements Comparator<Comparable<Object>> {
  public static final DescendingComparator INSTANCE = new DescendingComparator();

  @Override
  public int compare(Comparable<Object> a, Comparable<Object> b) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b, "b");
    // Swapping the operands inverts the result: if a sorts before b naturally, this returns a
    // positive value.
    return b.compareTo(a);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return AscendingComparator.INSTANCE;
  }
}
