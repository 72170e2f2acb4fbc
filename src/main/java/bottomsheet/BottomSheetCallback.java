/*
 * Pairs a bottom sheet behavior with a forceExpand flag for use as a window-insets listener; both
 * are set once at construction and exposed as final fields.
 */
package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.internal.ViewUtils;

public class BottomSheetCallback implements ViewUtils.OnApplyWindowInsetsListener
{
    public final BottomSheetBehavior behavior;
    public final boolean forceExpand;

    public BottomSheetCallback(BottomSheetBehavior behavior, boolean forceExpand)
    {
        this.behavior = behavior;
        this.forceExpand = forceExpand;
    }
}
