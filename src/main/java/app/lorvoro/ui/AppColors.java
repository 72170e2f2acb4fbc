package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's colours (its own R.color before it was merged into the app).
 */
public final class AppColors {
    /**
     * Each constant holds the same id as its R.color entry, so a renamed colour resource must be
     * renamed here as well.
     */
    public static final int alert_green = R.color.alert_green;
    public static final int dark_gray_1x = R.color.dark_gray_1x;
    public static final int light_blue = R.color.light_blue;
    public static final int status_failed = R.color.status_failed;
    public static final int status_pending = R.color.status_pending;
    public static final int status_refunded = R.color.status_refunded;
    public static final int status_success = R.color.status_success;

    private AppColors() {
    }
}
