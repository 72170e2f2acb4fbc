/*
 * Keeps twenty attribute ids in one public static array; entries are reached by position, so
 * reordering changes what each index means.
 */
package slide.animation;

/** Attribute resource ids of a styleable. */
public final class AttrIds {
   public static final int styleableIds[] = {
      2130968629,
      2130968631,
      2130968635,
      2130968681,
      2130968699,
      2130968815,
      2130969036,
      2130969055,
      2130969304,
      2130969373,
      2130969416,
      2130969417,
      2130969418,
      2130969419,
      2130969420,
      2130969501,
      2130969542,
      2130969543,
      2130969544,
      2130969545
   };
}
