package slide.animation;

import com.ncorti.slidetoact.SlideToActView;

public final class ViewAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
   @Override
   public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
      SlideToActView slider = view;
      // Copies mIconMargin into mTickMargin only on the first update; mFlagDrawTick stays true
      // afterwards, so later frames do nothing.
      if (!slider.mFlagDrawTick) {
         slider.mFlagDrawTick = true;
         slider.mTickMargin = slider.mIconMargin;
      }

   }
   
   public final com.ncorti.slidetoact.SlideToActView view;
   
   public ViewAnimatorUpdateListener(com.ncorti.slidetoact.SlideToActView view) {
      super();
      this.view = view;
   }
}
