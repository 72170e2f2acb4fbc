/*
 * Sends a sale's print data out as a broadcast and waits a limited time for the printer to reply.
 * broadcastMessage first calls waitForPrinter, which shows a loading dialog, clears
 * printerResponded and schedules a check to run after printerTimeout milliseconds. When a reply
 * arrives, printerBroadcastReceiver sets that flag, dismisses the dialog and hands the result to
 * handlePrintResult. If the check runs before any reply has arrived, it dismisses the dialog and
 * shows a printer timeout error.
 */
package app.lorvoro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.Objects;

import app.lorvoro.LorvoRoManager;
import app.lorvoro.model.LorvoRoPrintResult;
import model.QPlusSale;
import account.UserProfile;
import com.obbevel.taponphone.R;
import app.room.ShowKeyboardRunnable;
import lorvoro.ui.PaymentConstants;
import lorvoro.ui.PrinterBroadcast;
import lorvoro.ui.LorvoRoDialog;

/*
Handle printer
 */
public class PrinterActivity extends PaymentBaseActivity {

    /**
     * Milliseconds to wait for a reply: 20000 is 20 seconds.
     */
    private int printerTimeout = 20000;
    private boolean printerResponded = false;
    private Handler printerHandler = new Handler();
    /**
     * A single runnable instance, so waitForPrinter can remove a pending check before it posts a
     * new one.
     */
    private Runnable printerRunnable = () -> checkPrinterTimeout(this);


    /**
     * A late reply does not cancel the check. Only the flag decides whether the timeout error
     * appears.
     */
    public static void checkPrinterTimeout(PrinterActivity activity) {
        if (!activity.printerResponded) {
            activity.dialogManager.getLoadingDialog().dismiss();
            Objects.requireNonNull(activity.dialogManager);
            new LorvoRoDialog().showError(activity,
                    activity.getString(R.string.printer_timeout));
        }
    }

    public void handlePrintResult(LorvoRoPrintResult printResult) {
        // A result of 0 shows nothing. Any other value asks the user to check the printer.
        if (printResult.printResult.intValue() != 0) {
            Objects.requireNonNull(dialogManager);
            new LorvoRoDialog().showError(this, getString(R.string.please_check_printer));
        }
    }

    public BroadcastReceiver printerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            printerResponded = true;
            dialogManager.getLoadingDialog().dismiss();
            LorvoRoPrintResult printResult = (LorvoRoPrintResult) intent.getSerializableExtra(PrinterBroadcast.INTENT_MESSAGE_DATA);
            handlePrintResult(printResult);
        }
    };

    /**
     * The terminal's mid and tid come from the first stored profile. The sale supplies the
     * reference number, time, amount, bill number, mobile number and trade number, and the status
     * is always STATUS_SUCCESS.
     */
    public void broadcastMessage(QPlusSale sale) {
        waitForPrinter();
        Context context = getApplicationContext();
        UserProfile userProfile = LorvoRoManager.create(context, null).getFirstProfile();
        LorvoRoPrintResult printResult = new LorvoRoPrintResult();
        printResult.mid = userProfile.mid;
        printResult.tid = userProfile.tid;
        printResult.txnrrn = sale.txnRrn;
        printResult.serverTime = sale.serverTime;
        printResult.status = PaymentConstants.STATUS_SUCCESS;
        printResult.amount = sale.amount;
        printResult.billno = sale.billNo;
        printResult.mobileno = sale.mobileNo;
        printResult.out_trade_no = sale.outTradeNo;
        Intent eventBroadcast = new Intent(PrinterBroadcast.ACTION_MESSAGE_RECEIVED);
        eventBroadcast.putExtra(PrinterBroadcast.INTENT_MESSAGE_DATA, printResult);
        context.sendBroadcast(eventBroadcast);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume and unregistered in onStop. Replies are only handled
        // between those two calls.
        androidx.core.content.ContextCompat.registerReceiver(this, printerBroadcastReceiver, new IntentFilter(PrinterBroadcast.ACTION_MESSAGE_PAYABLE), androidx.core.content.ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(this.printerBroadcastReceiver);
    }

    public final void waitForPrinter() {
        dialogManager.getLoadingDialog().show(this, getString(R.string.communicating_printer));
        printerResponded = false;
        // Removing any earlier check before posting restarts the full 20 s window on each new
        // print.
        printerHandler.removeCallbacks(printerRunnable);
        printerHandler.postDelayed(printerRunnable, printerTimeout);
    }
}
