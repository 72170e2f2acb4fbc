package standin.printer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.lorvoro.model.LorvoRoPrintResult;

/**
 * Stand-in for the receipt-printing app that the wallet screens print through, for Robolectric runs:
 * install() makes it known to the package manager as a receiver of the print broadcast
 * (com.obbevel.lorvoro.ON_PRINTER_RECEIVED, which is how the app tells that printing is possible),
 * records every sale handed to it, and answers with the ON_PRINTER_PAYABLE broadcast carrying the
 * same sale with printResult 0 (printed), or the code set with answerWith(); null sends no answer
 * (a printer that does not respond). Nothing is printed.
 */
public final class WalletPrintApp extends BroadcastReceiver {
    public static final String ACTION_PRINT = "com.obbevel.lorvoro.ON_PRINTER_RECEIVED";
    public static final String ACTION_ANSWER = "com.obbevel.lorvoro.ON_PRINTER_PAYABLE";
    public static final String EXTRA_DATA = "com.obbevel.lorvoro.ON_PRINTER_RECEIVED";
    public static final ComponentName COMPONENT = new ComponentName("com.standin.printapp", "com.standin.printapp.PrintReceiver");

    public final List<LorvoRoPrintResult> received = new ArrayList<>();
    private Integer answer = 0;

    public static WalletPrintApp install(Application application) {
        shadowOf(application.getPackageManager()).addReceiverIfNotPresent(COMPONENT);
        shadowOf(application.getPackageManager()).addIntentFilterForReceiver(COMPONENT, new IntentFilter(ACTION_PRINT));
        WalletPrintApp app = new WalletPrintApp();
        ContextCompat.registerReceiver(application, app, new IntentFilter(ACTION_PRINT), ContextCompat.RECEIVER_EXPORTED);
        return app;
    }

    /** The printResult of later answers; null: no answer at all. */
    public WalletPrintApp answerWith(Integer printResult) {
        this.answer = printResult;
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LorvoRoPrintResult sale = (LorvoRoPrintResult) intent.getSerializableExtra(EXTRA_DATA);
        received.add(sale);
        if (answer != null) {
            sale.printResult = answer;
            context.sendBroadcast(new Intent(ACTION_ANSWER).putExtra(EXTRA_DATA, sale));
        }
    }
}
