/*
 * Drops any click that arrives within 500 ms of the last accepted one and passes the rest to the
 * subclass's onSafeClick.
 */
package lorvoro.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /* Click threshold in milliseconds [ms] */
    private static final int MIN_CLICK_THRESHOLD=500;

    private long mLastClickTime =0;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        // preventing double clicks within the threshold
        if (SystemClock.elapsedRealtime() - mLastClickTime <=MIN_CLICK_THRESHOLD)
            return;

        // Only accepted clicks are stamped: after one at 1000 ms, a click at 1400 ms is dropped
        // (400 <= 500) and one at 1600 ms passes.
        mLastClickTime = SystemClock.elapsedRealtime();
        onSafeClick(v);
    }
}
