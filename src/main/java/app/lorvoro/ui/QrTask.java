/*
 * Runnable with two jobs, chosen by mode, that both act on the QR code screen.
 */
package app.lorvoro.ui;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obbevel.lorvoro.LorvoRoQRCodeActivity;

public final class QrTask implements Runnable {
    public final int mode;
    public final LorvoRoQRCodeActivity activity;

    // Mode 0 shows the QR image; any other mode polls the sale status and reschedules itself
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // qrCode is split on commas and the text after the first comma is Base64-decoded
                // into image bytes. The decode runs a second time only to get the length for
                // decodeByteArray.
                activity.binding.imgQR.setImageBitmap(
                        BitmapFactory.decodeByteArray(
                                Base64.decode(
                                        activity.qpSale.qrCode.split(",")[1].getBytes(), Base64.DEFAULT),
                                0,
                                Base64.decode(
                                        activity.qpSale.qrCode.split(",")[1].getBytes(),
                                        Base64.DEFAULT
                                ).length
                        )
                );
                break;

            default:
                if (!activity.isManualChecking) {
                    activity.lorvoroPresenter.getConnector().queryStatus(activity.qpSale.outTradeNo);
                }
                // Rescheduled after every pass, even during manual checking, so polling keeps
                // going at checkingInterval and only the query is skipped.
                activity.checkingHandler.postDelayed(activity.checkingRunnable, activity.checkingInterval);
                break;
        }
    }

    public QrTask(LorvoRoQRCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
