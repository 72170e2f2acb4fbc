package lorvoro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.lorvoro.ui.AppColors;
import app.lorvoro.ui.AppStrings;

/**
 * The payment methods of the picker, and the wallet transaction states: 1 pending, 2 paid,
 * 3 failed, 4 refunded.
 */
public class PaymentConstants {
    /**
     * Boxed Integer, not int. Compare with equals when both sides are boxed.
     */
    public static final Integer CARD = 0;
    public static final Integer WALLET_ALIPAY = 1;
    public static final Integer WALLET_LORVORO = 2;

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_REFUNDED = 4;

    public static String getStatusText(Context context, int status) {
        switch (status) {
            case STATUS_PENDING:
                return context.getString(AppStrings.status_pending);
            case STATUS_SUCCESS:
                return context.getString(AppStrings.status_success);
            case STATUS_FAILED:
                return context.getString(AppStrings.status_failed);
            case STATUS_REFUNDED:
                return context.getString(AppStrings.status_refunded);
            // Any other number, 0 included, shows the unknown text.
            default:
                return context.getString(AppStrings.status_unknown);
        }
    }

    public static Drawable getStatusBackground(Context context, int status) {
        int color;
        switch (status) {
            case STATUS_SUCCESS:
                color = AppColors.status_success;
                break;
            case STATUS_FAILED:
                color = AppColors.status_failed;
                break;
            case STATUS_REFUNDED:
                color = AppColors.status_refunded;
                break;
            // An unknown status gets the pending colour, while its text says unknown.
            default:
                color = AppColors.status_pending;
                break;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(color));
        // 8 dp converted to pixels: at density 2.0 the radius is 16 px.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return background;
    }

    /** Receipts are printed by a printer app that takes the print broadcast; printing needs one installed. */
    public static boolean isPrintEnabled(Context context) {
        Intent intent = new Intent(PrinterBroadcast.ACTION_MESSAGE_RECEIVED);
        // On Android 11 and later, receivers in other apps are found only if this app's manifest
        // makes them visible. Otherwise the list is empty and printing reads as disabled.
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }
}
