package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's drawables (its own R.drawable before it was merged into the app).
 */
public final class DrawableRes {
    /**
     * Each constant holds the same id as its R.drawable entry; the lorvoro_ prefix is part of the
     * resource name.
     */
    public static final int lorvoro_ic_arrow_back_dark = R.drawable.lorvoro_ic_arrow_back_dark;
    public static final int lorvoro_ic_calendar_white = R.drawable.lorvoro_ic_calendar_white;
    public static final int lorvoro_ic_close_dark = R.drawable.lorvoro_ic_close_dark;
    public static final int lorvoro_ic_failed = R.drawable.lorvoro_ic_failed;
    public static final int lorvoro_ic_success = R.drawable.lorvoro_ic_success;

    private DrawableRes() {
    }
}
