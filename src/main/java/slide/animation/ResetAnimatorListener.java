/*
 * Animator listener for the slider's reset animation. At start it notifies the view's animation
 * event listener. At end it re-enables the view, stops the tick icon's animation, then notifies
 * the event listener followed by the reset listener. Cancel and repeat are ignored.
 */
package slide.animation;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.ncorti.slidetoact.SlideToActView;

public final class ResetAnimatorListener implements android.animation.Animator.AnimatorListener {
   @Override
   public void onAnimationCancel(android.animation.Animator animator) {}
   
   @Override
   public void onAnimationEnd(android.animation.Animator animator) {
      // The view is re-enabled before any listener runs, so the callbacks see it accepting input
      // again.
      view.setEnabled(true);
      // Drawables of other types, including null, fail both instanceof checks and are left
      // untouched.
      Drawable icon = view.mDrawableTick;
      if (icon instanceof AnimatedVectorDrawable) {
         ((AnimatedVectorDrawable) icon).stop();
      } else if (icon instanceof AnimatedVectorDrawableCompat) {
         ((AnimatedVectorDrawableCompat) icon).stop();
      }
   
      SlideToActView.OnSlideToActAnimationEventListener eventListener = view.getOnSlideToActAnimationEventListener();
      if (eventListener != null) {
         eventListener.onSlideResetAnimationEnded(view);
      }
   
      // Both listeners are optional; each is fetched and null-checked on its own.
      SlideToActView.OnSlideResetListener resetListener = view.getOnSlideResetListener();
      if (resetListener != null) {
         resetListener.onSlideReset(view);
      }
   }
   
   @Override
   public void onAnimationRepeat(android.animation.Animator animator) {}
   
   @Override
   public void onAnimationStart(android.animation.Animator animator) {
      SlideToActView.OnSlideToActAnimationEventListener eventListener = view.getOnSlideToActAnimationEventListener();
      if (eventListener != null) {
         eventListener.onSlideResetAnimationStarted(view);
      }
   }
   
   public final com.ncorti.slidetoact.SlideToActView view;
   
   public ResetAnimatorListener(com.ncorti.slidetoact.SlideToActView view) {
      super();
      this.view = view;
   }
}
