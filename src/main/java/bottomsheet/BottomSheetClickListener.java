/*
 * Accessibility command that moves a bottom sheet to a fixed state: the target state is chosen at
 * construction and applied to the behavior whenever the command is performed.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetClickListener implements AccessibilityViewCommand
{
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetClickListener(BottomSheetBehavior behavior, int targetState)
    {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments e)
    {
        behavior.setState(targetState);
        // Reports the command as handled; the command arguments are never read.
        return true;
    }
}
