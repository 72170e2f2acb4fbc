/*
 * Animator listener for the slider's completion animation. At start it passes the current position
 * to the event listener. At end it marks the view completed, then notifies the event listener and
 * after it the complete listener.
 */
package slide.animation;

import com.ncorti.slidetoact.SlideToActView;

public final class ViewAnimatorEndListener implements android.animation.Animator.AnimatorListener {
   @Override
   public void onAnimationCancel(android.animation.Animator animator) {}
   
   @Override
   public void onAnimationEnd(android.animation.Animator animator) {
      // This is set first, so both callbacks already see the view as completed.
      view.mIsCompleted = true;
      SlideToActView.OnSlideToActAnimationEventListener eventListener = view.getOnSlideToActAnimationEventListener();
      if (eventListener != null) {
         eventListener.onSlideCompleteAnimationEnded(view);
      }
   
      SlideToActView.OnSlideCompleteListener completeListener = view.getOnSlideCompleteListener();
      if (completeListener != null) {
         completeListener.onSlideComplete(view);
      }
   }
   
   @Override
   public void onAnimationRepeat(android.animation.Animator animator) {}
   
   @Override
   public void onAnimationStart(android.animation.Animator animator) {
      SlideToActView.OnSlideToActAnimationEventListener eventListener = view.getOnSlideToActAnimationEventListener();
      if (eventListener != null) {
         // mPositionPerc is read as the animation starts, so the listener receives the slider
         // position at that moment.
         eventListener.onSlideCompleteAnimationStarted(view, view.mPositionPerc);
      }
   }
   
   public final com.ncorti.slidetoact.SlideToActView view;
   
   public ViewAnimatorEndListener(com.ncorti.slidetoact.SlideToActView view) {
      super();
      this.view = view;
   }
}
