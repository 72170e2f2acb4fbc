/*
 * Handles the receipt screen's button clicks, with kind choosing the action: 0 closes the
 * activity, 1 and 2 switch the view model's section to email or message, and any other value
 * prints the receipt. Printing reads the session user, the current transaction and the activity's
 * Bluetooth printer device, then sends a fixed sequence of image and text blocks to that device
 * through DevicePreferences.
 */
package app.receipt;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.bluetooth.BluetoothDeviceData;
import app.bluetooth.PrinterCommands;
import app.model.Transaction;
import app.model.User;
import bluetooth.printer.DevicePreferences;
import printing.PrinterImages;
import util.CurrencyFormatter;
import checks.Checks;
import session.SessionTracker;
import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;

public final class ReceiptClickListener implements View.OnClickListener {

    /**
     * Chosen at construction; values other than 0, 1 and 2 all fall to the print branch.
     */
    public final int kind;
    public final ReceiptActivity activity;

    public ReceiptClickListener(ReceiptActivity activity, int type) {
        super();

        kind = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The Checks.checkNotNullParameter calls only null-check captured values before use.
        switch (kind) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            // Writes the view model's own email-section value into its section holder; case 2 does
            // the same with the message section.
            case 1:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().getSection().setValue(activity.getViewModel().getSectionEmail());
                break;
            case 2:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().getSection().setValue(activity.getViewModel().getSectionMessage());
                break;
            default:
                Checks.checkNotNullParameter(activity, "this$0");

                User user = SessionTracker.INSTANCE.getUser();
                Transaction transaction = activity.getViewModel().getTransaction().getValue();
                BluetoothDeviceData device = activity.getBluetoothPrinter().getDevice();
                // Printing needs all three; if any is missing a short toast is shown and nothing
                // is sent.
                if (device == null || transaction == null || user == null) {
                    Toast.makeText(activity, "Printer is not connected!", Toast.LENGTH_SHORT).show();
                } else {
                    // print logo
                    Bitmap headerLogo = PrinterImages.loadBitmap(PrinterImages.INSTANCE, activity, R.drawable.cmb_logo_print_header, 0, 0, 0, 28);
                    // The header logo bitmap is rasterized and wrapped as a printer image command,
                    // then printed centred.
                    byte[] headerLogoBytes = DevicePreferences.buildRasterCommand(DevicePreferences.rasterize(headerLogo, -1));
                    Checks.checkNotNull(headerLogoBytes);
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            headerLogoBytes);

                    // print header
                    StringBuilder header = (new StringBuilder()).append("\n");
                    String businessName = user.getBusinessName();
                    String text = header.append(businessName).append(" \n").toString();
                    // Centred block: business name, business address, then a DUPLICATE line.
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            DevicePreferences.toBytes(Checks.stringPlus(text + user.getBusinessAddress() + " \n", "DUPLICATE \n")));

                    // print transaction information
                    text = "DATE/TIME: ";
                    // Each field ends with a space and newline, so every value prints on its own
                    // line; this block is sent with printBytes without an alignment command.
                    text = (text + transaction.getTime()) + " \n";
                    text = text + "MERCHANT ID: " + transaction.getMid() + " \n";
                    text = text + "TERMINAL ID: " + transaction.getTid() + " \n";
                    text = text + "BATCH NUM: " + transaction.getBatchNo() + " \n";
                    byte[] bytes = DevicePreferences.toBytes(Checks.stringPlus(text, "TXN METHOD: " + "NFC \n"));
                    DevicePreferences.printBytes(device, bytes);

                    // print status
                    String status = transaction.getVoidTs() == null ? "SALE \n" : "VOID \n";
                    // SALE or VOID, chosen by whether the transaction has a void timestamp,
                    // printed centred and bold.
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            PrinterCommands.BOLD_ON,
                            DevicePreferences.toBytes(status));

                    // print card no
                    text = Checks.stringPlus("CARD NO: " + "XXXX XXXX XXXX " + transaction.getCcLast4() + " \n",
                            "EXP DATE: " + "XX/XX" + " \n");
                    // By here the card number is masked except for its last four digits, and the
                    // expiry always prints as XX/XX.
                    text = text + "CARD TYPE ID: " + transaction.getCardType() + " \n";
                    // APP and AID lines appear only when the value is non-null and non-empty; an
                    // empty string counts as missing.
                    CharSequence appLabel = transaction.getApplable();
                    Boolean isEmpty = (appLabel == null || appLabel.length() == 0);
                    if (isEmpty == false) {
                        text = text + "APP: " + transaction.getApplable() + " \n";
                    }

                    String aid = transaction.getAid();
                    isEmpty = (aid == null || aid.length() == 0);
                    if (isEmpty == false) {
                        text = text + "AID: " + transaction.getAid() + " \n";
                    }

                    text = text + "APP CODE: " + transaction.getApprovalCode() + " \n";
                    text = text + "RRN NO: " + transaction.getRrn() + " \n";
                    // The block ends with a fixed track number line rather than a transaction
                    // field.
                    bytes = DevicePreferences.toBytes(Checks.stringPlus(text, "TRACK NUM: 000006 \n"));
                    DevicePreferences.printBytes(device, bytes);

                    // print total
                    StringBuilder total = new StringBuilder().append("Total: ");
                    // A null currency type falls back to code 1 for the currency code lookup.
                    Integer currencyType = transaction.getCurrencyType();
                    total.append(CurrencyFormatter.INSTANCE.getCurrencyCode(currencyType == null ? 1 : currencyType.intValue()))
                            .append(' ');
                    Double amount = transaction.getAmount();
                    // amount.doubleValue() below unboxes it, so a null amount would throw a
                    // NullPointerException there.
                    Checks.checkNotNull(amount);
                    // Line shape: Total:, the currency code, one space, the formatted amount, then
                    // space and newline, printed centred and bold.
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            PrinterCommands.BOLD_ON,
                            DevicePreferences.toBytes(total.append(CurrencyFormatter.INSTANCE.format(amount.doubleValue())).append(" \n").toString()));

                    // print footer
                    text = "*** Signature not required *** \n";
                    text = Checks.stringPlus(text, "I agree to pay the above total amount according to the card issuer agreement \n");
                    text = Checks.stringPlus(text, "*** Customer Copy *** \n");
                    text = Checks.stringPlus(text, "Thank You \n");
                    // Footer lines are joined in order and printed centred as one block.
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            DevicePreferences.toBytes(text));

                    // print Powered by
                    Bitmap poweredByLogo = PrinterImages.loadBitmap(PrinterImages.INSTANCE, activity, R.drawable.cmb_logo_powered_by, 0, 80, 0, 20);
                    // The powered-by logo is rasterized like the header logo; the three trailing
                    // newlines feed blank lines after it.
                    byte[] poweredByBytes = DevicePreferences.buildRasterCommand(DevicePreferences.rasterize(poweredByLogo, -1));
                    Checks.checkNotNull(poweredByBytes);
                    DevicePreferences.print(device,
                            PrinterCommands.ALIGN_CENTER,
                            poweredByBytes,
                            DevicePreferences.toBytes("\n\n\n"));
                }

                break;
        }
    }
}
