/*
 * A single click listener that branches on kind, which is fixed by the constructor that built it,
 * to one of seven actions on the stored target. The actions are printing a fixed receipt on the
 * connected Bluetooth device, clicking a switch, running a search, opening a web page, going back,
 * starting a settlement coroutine, or checking permissions on the splash screen. Each constructor
 * pairs one target type with one kind, so the cast in each branch matches the object that was
 * stored.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.view.View;

import com.talderix.bltp.ui.BluetoothPrinterActivity;
import com.obbevel.lorvoro.LorvoRoProfileActivity;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.auth.LoginActivity;
import com.obbevel.taponphone.ui.settlement.SettlementActivity;
import com.obbevel.taponphone.ui.settlement.SettlementViewModel;
import com.obbevel.taponphone.ui.splash.SplashActivity;

import ui.base.BaseActivity;
import checks.Checks;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.bluetooth.BluetoothDeviceData;
import app.model.User;
import app.model.UserProfile;
import app.bluetooth.PrinterCommands;
import bluetooth.printer.DevicePreferences;
import printing.PrinterImages;
import androidx.lifecycle.ViewModelKt;
import session.SessionTracker;
import settlement.SettlementTask;
import app.support.PermissionChecker;
import transactions.TransactionsFragment;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 5 each have a case, and the SplashActivity
     * constructor stores 6, which reaches default.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BluetoothPrinterActivity printerActivity = (BluetoothPrinterActivity) this.target;
                Checks.checkNotNullParameter(printerActivity, "this$0");
                BluetoothDeviceData connectedDevice = printerActivity.getPresenter().getConnectedDevice();

                // With no connected device the click does nothing; both exits return silently.
                if (connectedDevice != null) {
                    PrinterImages printerImages = PrinterImages.INSTANCE;
                    // The header logo is loaded, reduced to monochrome against white, turned into
                    // raster bytes, and then sent centered.
                    Bitmap headerBitmap = PrinterImages.loadBitmap(printerImages, printerActivity, R.drawable.cmb_logo_print_header, 0, 0, 0, 28);
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, DevicePreferences.toRasterBytes(DevicePreferences.toMonochrome(headerBitmap, Color.WHITE)));
                    // The receipt goes out in this order: header image, centered title block,
                    // details via printLine, bold SALE line, card details, bold total, centered
                    // closing text, and footer image. Reordering these calls reorders the paper
                    // output.
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, DevicePreferences.textToBytes("\n" + "ABC Group Pvt Ltd \n" + "Sample Street, Example Town \n" + "DUPLICATE \n"));
                    DevicePreferences.printLine(connectedDevice, DevicePreferences.textToBytes("DATE/TIME: 2021-01-01 12:00:00 \n" + "MERCHANT ID: 14558856565556566 \n" + "TERMINAL ID: 1452625655 \n" + "BATCH NUM: 000003 \n" + "TXN METHOD: NFC \n"));
                    // Bold lasts to the end of each sendBytes call, whose closing setup turns it off.
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, PrinterCommands.BOLD_ON, DevicePreferences.textToBytes("SALE \n"));
                    DevicePreferences.printLine(connectedDevice, DevicePreferences.textToBytes("CARD NO: 4424 13XX XXXX 4356 \n" + "EXP DATE: XX/XX \n" + "CARD TYPE ID: VISA \n" + "APP: VISA DEBIT \n" + "AID: A000000000000000031010 \n" + "APP CODE: 052558 \n" + "RRN NO: 0000004 \n" + "TRACK NUM: 000006 \n"));
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, PrinterCommands.BOLD_ON, DevicePreferences.textToBytes("Total: LKR 1,200.00 \n"));
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, DevicePreferences.textToBytes("*** Signature not required *** \n" + "I agree to pay the above total amount according to the card issuer agreement \n" + "*** Customer Copy *** \n" + "Thank You \n"));
                    Bitmap footerBitmap = PrinterImages.loadBitmap(printerImages, printerActivity, R.drawable.cmb_logo_powered_by, 0, 80, 0, 20);
                    // The footer image is followed by three blank lines, so the printed footer is
                    // not the last thing at the tear edge.
                    DevicePreferences.sendBytes(connectedDevice, PrinterCommands.ALIGN_CENTER, DevicePreferences.toRasterBytes(DevicePreferences.toMonochrome(footerBitmap, Color.WHITE)), DevicePreferences.textToBytes("\n\n\n"));
                    return;
                }
                return;
            case 1:
                ((LorvoRoProfileActivity) this.target).binding.switchBill.performClick();
                return;
            case 2:
                TransactionsFragment transactionsFragment = (TransactionsFragment) this.target;
                transactionsFragment.onSearch();
                return;
            case 3:
                Activity loginActivity = (LoginActivity) this.target;
                Checks.checkNotNullParameter(loginActivity, "this$0");
                // ACTION_VIEW lets the system choose the app that opens the URL; startActivity
                // throws ActivityNotFoundException when no app can handle it.
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://merchant-portal.example/inquire")));
                return;
            case 4:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Checks.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.onBackPressed();
                return;
            case 5:
                SettlementActivity settlementActivity = (SettlementActivity) this.target;
                Checks.checkNotNullParameter(settlementActivity, "this$0");
                // Settlement starts only when the session has a user; with no user the click has
                // no effect.
                User user = SessionTracker.INSTANCE.getUser();
                if (user != null) {
                    SettlementViewModel viewModel = settlementActivity.getViewModel();
                    UserProfile firstProfile = user.getFirstProfile();
                    Checks.checkNotNull(firstProfile);
                    // The id of the user's first profile is what the settlement task is started
                    // with.
                    String profileId = firstProfile.getId();
                    Objects.requireNonNull(viewModel);
                    Checks.checkNotNullParameter(profileId, "profileId");
                    // Launching in the view model's scope ties the task to the view model, so it
                    // is cancelled when the view model is cleared rather than when the activity is
                    // recreated.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettlementTask(viewModel, settlementActivity, profileId, settlementActivity, null));
                    return;
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Checks.checkNotNullParameter(splashActivity, "this$0");
                PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
                Objects.requireNonNull(permissionChecker);
                // When any permission is missing, the user is sent to this app's system details
                // page through the result launcher; the "package:" URI selects which app's page
                // opens.
                if (!permissionChecker.hasAllPermissions(splashActivity)) {
                    splashActivity.getResultLauncher().launch(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(Checks.stringPlus("package:", splashActivity.getPackageName()))), null);
                    return;
                } else if (NfcAdapter.getDefaultAdapter(splashActivity) == null) {
                    return;
                } else {
                    // canRequestPackageInstalls exists only from API 26, so the call is guarded by
                    // the SDK check.
                    if (Build.VERSION.SDK_INT >= 26) {
                        splashActivity.getPackageManager().canRequestPackageInstalls();
                        return;
                    }
                    return;
                }
        }
    }

    public ClickHandler(BluetoothPrinterActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(LorvoRoProfileActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(LoginActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(SettlementActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(SplashActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(BaseActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(TransactionsFragment target) {
        this.kind = 2;
        this.target = target;
    }
}
