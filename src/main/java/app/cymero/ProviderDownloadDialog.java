/*
 * Dialog listener whose cancel action, after the forwarded cancel handling, installs the tap
 * provider's APK from the CDN using the file name given at construction. Install progress arrives
 * as DownloadEvents in DownloadProgressCallback, which keeps a single progress dialog updated. On
 * completion it records the provider id in the server configs and clears the session; on failure
 * it replaces the progress dialog with an error dialog.
 */
package app.cymero;

import app.dialog.DialogManager;
import app.download.DownloadTask;
import app.model.UserPreference;

import apk.install.ApkProvider;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import checks.Checks;

import kotlin.jvm.internal.Lambda;

public final class ProviderDownloadDialog extends DialogManager.ForwardingInputListener {
    public final CymeRoActivity activity;
    public final String providerFile;

    /**
     * Maps each download event to a dialog change; events of any other type are ignored, and Unit
     * is returned in every case.
     */
    public static final class DownloadProgressCallback extends Lambda implements Function1 {

        public final CymeRoActivity activity;

        public DownloadProgressCallback(CymeRoActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object o) {
            DownloadTask.DownloadEvent downloadEvent = (DownloadTask.DownloadEvent) o;
            Checks.checkNotNullParameter(downloadEvent, "it");
            if (downloadEvent instanceof DownloadTask.DownloadEvent.Started) {
                activity.getAppDialog().showProgress("Downloading started...", true);
            } else if (downloadEvent instanceof DownloadTask.DownloadEvent.Progress) {
                // The progress value is shown as a percentage, so a Progress of 42 reads
                // "Downloading... 42%".
                activity.getAppDialog().showProgress(new StringBuilder("Downloading... ").append(((DownloadTask.DownloadEvent.Progress) downloadEvent).getProgress()).append('%').toString(), true);
            } else if (downloadEvent instanceof DownloadTask.DownloadEvent.Completed) {
                UserPreference prefs = activity.getViewModel().getUserPreference().getValue();
                // With no loaded preferences the provider id is not saved; the progress dialog
                // closes either way.
                if (prefs != null) {
                    // The provider id is stored as its string form, and the session is cleared
                    // after the id changes.
                    prefs.getServerConfigs().setCpoc(String.valueOf(activity.getTapProvider().getProviderId()));
                    activity.getViewModel().clearSession();
                }
                activity.getAppDialog().dismissProgress();
            } else if (downloadEvent instanceof DownloadTask.DownloadEvent.Failed) {
                activity.getAppDialog().dismissProgress();
                DialogManager dialog = activity.getAppDialog();
                DialogManager.DialogType type = DialogManager.DialogType.ERROR;
                String string = activity.getString(com.obbevel.taponphone.R.string.error);
                Checks.checkNotNullExpressionValue(string, "getString(R.string.error)");
                // The activity itself is passed as the error dialog's listener.
                dialog.show(type, 0, string, "Downloading failed.", true, null, null, activity);
            }
            return Unit.INSTANCE;
        }
    }

    public ProviderDownloadDialog(CymeRoActivity activity, String providerFile) {
        super(activity);
        this.activity = activity;
        this.providerFile = providerFile;
    }

    @Override
    public void onCancelled(int type, String str) {
        Checks.checkNotNullParameter(str, "input");
        super.onCancelled(type, str);
        // The install starts only after super.onCancelled has run.
        activity.getTapProvider().getApkProvider().install(ApkProvider.InstallSource.CDN, providerFile, new DownloadProgressCallback(activity));
    }
}
