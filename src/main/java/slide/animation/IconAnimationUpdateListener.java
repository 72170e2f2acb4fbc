/*
 * Value-animator listener that starts an animated vector icon on the animator's first tick and
 * redraws the slider view. A shared boolean holder records that this has run.
 */
package slide.animation;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.internal.Ref;

public final class IconAnimationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

   /**
    * The flag is held by reference, so any other object holding the same Ref can read or clear the
    * started state.
    */
   public final Ref.BooleanRef startedFlag;

   public final android.graphics.drawable.Drawable icon;

   // Starts the icon's animation once, on the first update.
   @Override
   public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
        if (!startedFlag.element) {
            Drawable drawable =  icon;
            // Only the platform and compat animated vector types are started. Any other drawable
            // is skipped, but the view is still invalidated and the flag is still set.
            if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
            } else if (drawable instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) drawable).start();
            }

            view.invalidate();
            startedFlag.element = true;
        }
        }
   
   public final com.ncorti.slidetoact.SlideToActView view;
   
   public IconAnimationUpdateListener(Ref.BooleanRef startedFlag, android.graphics.drawable.Drawable icon, com.ncorti.slidetoact.SlideToActView view) {
      super();
      this.startedFlag = startedFlag;
      this.icon = icon;
      this.view = view;
   }
}
