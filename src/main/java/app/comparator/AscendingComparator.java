package app.comparator;

import java.util.Comparator;

/**
 * Stateless, so the single shared instance is used everywhere.
 */
public final class AscendingComparator implements Comparator<Comparable<Object>> {
  public static final AscendingComparator INSTANCE = new AscendingComparator();

  @Override
  public int compare(Comparable<Object> a, Comparable<Object> b) {
    f4.e_2.i(a, "a");
    f4.e_2.i(b, "b");
    return a.compareTo(b);
  }

  /**
   * Returns the shared opposite ordering rather than wrapping this one.
   */
  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return DescendingComparator.INSTANCE;
  }
}
