package slide.animation;

import com.ncorti.slidetoact.SlideToActView;

public final class ViewAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
   @Override
   public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
      SlideToActView slider = view;
      // Copies M into O only on the first update; R stays true afterwards, so later frames do
      // nothing.
      if (!slider.R) {
         slider.R = true;
         slider.O = slider.M;
      }

   }
   
   public final com.ncorti.slidetoact.SlideToActView view;
   
   public ViewAnimatorUpdateListener(com.ncorti.slidetoact.SlideToActView view) {
      super();
      this.view = view;
   }
}
