/*
 * Drives a bottom sheet's background shape from an animator. On each animation frame, the animated
 * float becomes the interpolation of the behavior's MaterialShapeDrawable. Frames are skipped
 * while the behavior has no drawable.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior)
    {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values, or this cast fails.
        float value = (float) animation.getAnimatedValue();
        MaterialShapeDrawable bottomSheetBackgroundDrawable = behavior.materialShapeDrawable;
        if (bottomSheetBackgroundDrawable != null)
        {
            bottomSheetBackgroundDrawable.setInterpolation(value);
        }
    }
}
