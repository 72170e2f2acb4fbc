/*
 * Lets the user drag a view attached to a window. A touch down records the view's layout position
 * and the raw screen point of the touch. Each move then sets the layout position to that start
 * plus the finger's travel and pushes the params to the WindowManager. The down event must come
 * first, because moves read the fields it fills.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import checks.Checks;

/**
 * Moves the view inside its window while it is dragged.
 */
public final class DragTouchListener implements View.OnTouchListener {

    @NonNull
    private final WindowManager.LayoutParams params;
    @NonNull
    private final WindowManager windowManager;
    @NonNull
    private final View view;

    private int initialX;
    private int initialY;
    private float initialTouchX;
    private float initialTouchY;

    public DragTouchListener(
            @NonNull final WindowManager.LayoutParams params,
            @NonNull final WindowManager windowManager,
            @NonNull final View view
    ) {
        this.params = params;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Checks.checkParam(v, "v");
        Checks.checkParam(event, "event");
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //remember the initial position.
                initialX = params.x;
                initialY = params.y;

                //get the touch location
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();

                // Returning true claims the gesture, so the later MOVE and UP events of the same
                // touch reach this listener.
                return true;

            case MotionEvent.ACTION_UP:
                return true;

            case MotionEvent.ACTION_MOVE:
                // Horizontal travel is negated before it is added. For example, with start x 100
                // and a touch moving from raw 50 to raw 80, x becomes 100 + -30 = 70.
                params.x = initialX + (-1 * (int) (event.getRawX() - initialTouchX));
                // Vertical travel is added as is, with the float difference truncated toward zero:
                // start y 200 and a touch moving from 300 to 340.7 give 240.
                params.y = initialY + (int) (event.getRawY() - initialTouchY);
                windowManager.updateViewLayout(view, params);
                return true;
        }
        // Other actions, such as cancel, are left unhandled.
        return false;
    }
}
