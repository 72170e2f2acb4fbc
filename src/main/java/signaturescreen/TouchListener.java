package signaturescreen;

import android.view.MotionEvent;
import android.view.View;

import com.obbevel.taponphone.ui.signature.SignatureActivity;
import com.obbevel.taponphone.ui.widget.DrawingArea;

import app.databinding.SignatureBinding;

/**
 * Passes the customer's touches on the signature pad to the drawing area and hides the
 * placeholder text once drawing starts.
 */
public final class TouchListener implements View.OnTouchListener {
    public final SignatureActivity activity;

    public TouchListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only at the start of a stroke; later moves go straight to the pad.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((SignatureBinding) activity.getBinding()).textSignaturePlaceholder.setVisibility(View.GONE);
            // Keeps a scrolling parent from taking the stroke mid-signature.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The return value decides whether the pad keeps receiving this gesture.
        return ((DrawingArea) view).addTouch(event);
    }
}
