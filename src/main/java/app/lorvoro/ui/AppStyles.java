package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's styles (its own R.style before it was merged into the app).
 */
public final class AppStyles {
    /**
     * Theme_AppCompat_Light_Dialog is how R writes the dotted style name
     * Theme.AppCompat.Light.Dialog.
     */
    public static final int DialogSlideAnim = R.style.DialogSlideAnim;
    public static final int Theme_AppCompat_Light_Dialog = R.style.Theme_AppCompat_Light_Dialog;

    private AppStyles() {
    }
}
