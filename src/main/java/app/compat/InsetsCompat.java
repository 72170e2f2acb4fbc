/*
 * Immutable set of four inset values that converts to and from the platform Insets type. The of
 * and fromPlatformInsets factories return the shared ZERO instance when every side is 0, so empty
 * insets need no allocation. The constructor always allocates a new object. Equality compares all
 * four sides.
 */
package app.compat;

import android.graphics.Insets;

public final class InsetsCompat {

    public static final InsetsCompat ZERO = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns ZERO only when all four sides are 0, so callers should compare with equals rather
     * than ==, because the constructor can still build other all-zero instances.
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        } else {
            return new InsetsCompat(left, top, right, bottom);
        }
    }

    public static InsetsCompat fromPlatformInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsetsCompat insets = (InsetsCompat) o;

        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        if (top != insets.top) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, so (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        // Builds text such as Insets{left=1, top=2, right=3, bottom=4}, letting the helper append
        // the bottom value and the closing brace.
        return StringBuilders.appendAndGet(new StringBuilder().append("Insets{")
                .append("left=").append(left)
                .append(", top=").append(top)
                .append(", right=").append(right)
                .append(", bottom="), bottom, '}');
    }
}
