package lorvoro.ui;

import android.app.Activity;

/**
 * Hands a wallet screen its dialogs: one progress dialog kept while it shows (so the screen that
 * showed it can close it), and a new message dialog for each message.
 */
public class LoadingHost {
    public final Activity activity;
    private ProgressDialog loadingDialog;

    public LoadingHost(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog getLoadingDialog() {
        // A dismissed dialog is replaced by a fresh one. A visible one is returned as is, so the
        // caller can close it.
        if (loadingDialog == null || !loadingDialog.isVisible) {
            loadingDialog = new ProgressDialog();
        }
        return loadingDialog;
    }

    public ProgressDialog getProgressDialog() {
        return getLoadingDialog();
    }

    public LorvoRoDialog create() {
        // A new dialog on every call; nothing here keeps it for later dismissal.
        return new LorvoRoDialog();
    }

    public LorvoRoDialog getLorvoroDialog() {
        return create();
    }

    public LorvoRoDialog getErrorDialog() {
        return create();
    }
}
