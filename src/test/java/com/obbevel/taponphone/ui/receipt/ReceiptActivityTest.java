package com.obbevel.taponphone.ui.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.signature.SignatureActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import java.util.List;

import app.databinding.AlertDialogBinding;
import app.databinding.ReceiptBinding;
import app.databinding.SignatureBinding;
import app.bluetooth.BluetoothDeviceData;
import app.bluetooth.BluetoothPrinterPresenter;
import app.databinding.TxDetailsBinding;
import bluetooth.printer.DevicePreferences;
import bluetooth.printer.PrinterPrefs;
import standin.printer.StandInPrinter;
import stubs.backend.Backends;
import stubs.backend.TerminalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * cashier4's single sale drives every test here, and the stub backend records signatures and
 * receipts per sale id.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {
    // cashier4 of the stub's seed: one approved sale of 7500.00 that takes a signature.
    @Before
    public void setUp() {
        // The stub backend is started again before each test.
        Backends.start();
        // The printer presenter and the default address are process-wide; each test starts from none.
        BluetoothPrinterPresenter.instance = null;
        PrinterPrefs.getAddressLiveData().setValue("");
    }

    /** Signed in as cashier4: Home, open transactions, the sale's details. */
    private TxDetailsActivity openDetails() {
        // TestSupport.signIn returns the Intent for Home after signing in as cashier4.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.signIn("cashier4", "Cash@1234")).setup().get();
        home.findViewById(R.id.button_open_transactions).performClick();
        TransactionsActivity transactions = Robolectric.buildActivity(TransactionsActivity.class, TestSupport.nextStarted(home, 5000)).setup().get();
        RecyclerView list = transactions.findViewById(R.id.recycler_view);
        // The row is clicked only once it is bound and no longer marked as loading.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && !transactions.getAdapter().getTransactions().get(0).isLoading(), 10000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_row).performClick();
        TxDetailsActivity details = Robolectric.buildActivity(TxDetailsActivity.class, TestSupport.nextStarted(transactions, 5000)).setup().get();
        // Callers read the sale straight away, so wait until the view model holds it.
        TestSupport.idleUntil(() -> details.getViewModel().getTransaction().getValue() != null, 5000);
        return details;
    }

    private static ReceiptActivity openReceipt(TxDetailsActivity details) {
        ((TxDetailsBinding) details.getBinding()).buttonReceipt.performClick();
        Intent intent = TestSupport.nextStarted(details, 5000);
        assertEquals(ReceiptActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
    }

    /**
     * Down time and event time are both now, and the meta state is 0.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void signThenEmailTheReceipt() {
        TxDetailsActivity details = openDetails();
        String txId = details.getViewModel().getTransaction().getValue().getId();
        TxDetailsBinding detailsBinding = (TxDetailsBinding) details.getBinding();
        assertEquals(View.VISIBLE, detailsBinding.buttonSign.getVisibility());

        // Sign: draw on the pad, save; the signature_updated dialog's confirm returns the signed sale.
        detailsBinding.buttonSign.performClick();
        Intent signIntent = TestSupport.nextStarted(details, 5000);
        assertEquals(SignatureActivity.class.getName(), signIntent.getComponent().getClassName());
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signIntent).setup().get();
        SignatureBinding signatureBinding = (SignatureBinding) signature.getBinding();
        // Down, move and up draw one stroke. After it, the placeholder text is hidden.
        touch(signatureBinding.drawingArea, MotionEvent.ACTION_DOWN, 10, 10);
        touch(signatureBinding.drawingArea, MotionEvent.ACTION_MOVE, 60, 40);
        touch(signatureBinding.drawingArea, MotionEvent.ACTION_UP, 120, 30);
        assertEquals(View.GONE, signatureBinding.textSignaturePlaceholder.getVisibility());
        signatureBinding.buttonSave.performClick();
        AlertDialogBinding signedDialog = signature.getAppDialog().getMainDialogBinding();
        TestSupport.idleUntil(() -> signature.getString(R.string.signature_updated).equals(signedDialog.txtMessage.getText().toString()), 10000);
        // The stub marks the sale as signed before the dialog's confirm is pressed.
        assertTrue(TerminalBackend.signed(txId));
        signedDialog.buttonPositive.performClick();
        assertTrue(signature.isFinishing());
        // Robolectric does not pass results between activities, so the signature screen's result
        // is handed to the details screen here. After that, the sign button hides.
        shadowOf(details).receiveResult(signIntent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        TestSupport.idleUntil(() -> detailsBinding.buttonSign.getVisibility() == View.GONE, 5000);

        // Receipt by e-mail: the receipt_sent dialog, whose confirm closes the screen.
        ReceiptActivity receipt = openReceipt(details);
        ReceiptBinding binding = (ReceiptBinding) receipt.getBinding();
        assertEquals(View.GONE, binding.layoutPrint.getVisibility()); // no printer connected
        // The email section is opened first, and then its field is filled and sent.
        binding.layoutEmail.performClick();
        binding.edittextEmail.setText("buyer@example.com");
        binding.buttonSendEmail.performClick();
        AlertDialogBinding sentDialog = receipt.getAppDialog().getMainDialogBinding();
        TestSupport.idleUntil(() -> receipt.getString(R.string.receipt_sent).equals(sentDialog.txtMessage.getText().toString()), 10000);
        // The stub records each receipt as "email:" followed by the address.
        assertEquals(List.of("email:buyer@example.com"), TerminalBackend.receipts(txId));
        sentDialog.buttonPositive.performClick();
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void invalidAddressOrNumberShowsItsErrorAndSendsNothing() {
        TxDetailsActivity details = openDetails();
        String txId = details.getViewModel().getTransaction().getValue().getId();
        int sentBefore = TerminalBackend.receipts(txId).size();
        ReceiptActivity receipt = openReceipt(details);
        ReceiptBinding binding = (ReceiptBinding) receipt.getBinding();
        // Each row lists the section to open, the field, the send button, the input and the
        // expected error. "077123456" has nine digits and is too short. "07712x4567" has the
        // length but contains a letter.
        Object[][] cases = {
                {binding.layoutEmail, binding.edittextEmail, binding.buttonSendEmail, "", receipt.getString(R.string.enter_email)},
                {binding.layoutEmail, binding.edittextEmail, binding.buttonSendEmail, "buyer@example", "Email is invalid"},
                {binding.layoutMessage, binding.edittextMessage, binding.buttonSendMessage, "", receipt.getString(R.string.enter_mobile)},
                {binding.layoutMessage, binding.edittextMessage, binding.buttonSendMessage, "077123456", receipt.getString(R.string.mobile_min_error)},
                {binding.layoutMessage, binding.edittextMessage, binding.buttonSendMessage, "07712x4567", "Mobile number is invalid"},
        };
        for (Object[] c : cases) {
            ((View) c[0]).performClick();
            EditText field = (EditText) c[1];
            field.setText((String) c[3]);
            ((View) c[2]).performClick();
            assertEquals(c[4], String.valueOf(field.getError()));
            // The field that failed takes the focus.
            assertTrue(field.isFocused());
            // The error is cleared so that the next case cannot pass on a leftover error.
            field.setError(null);
        }
        TestSupport.idleUntil(() -> true, 500);
        assertEquals(sentBefore, TerminalBackend.receipts(txId).size());
        // No request went out, so no success or error dialog was attached.
        assertTrue(!receipt.getAppDialog().getMainDialogBinding().getRoot().isAttachedToWindow());
    }

    @Test
    public void printsTheReceiptOnTheConnectedDefaultPrinter() throws Exception {
        // The default printer, chosen on the printer screen earlier, is connected when the presenter starts.
        StandInPrinter printer = StandInPrinter.install(RuntimeEnvironment.getApplication());
        PrinterPrefs.getAddressLiveData().setValue(StandInPrinter.DEFAULT_ADDRESS);
        // Wait until the presenter reports CONNECTED before opening the receipt, because the print
        // option is shown only when a printer is connected.
        BluetoothPrinterPresenter presenter = DevicePreferences.bluetoothPrinter(RuntimeEnvironment.getApplication()).getValue();
        TestSupport.idleUntil(() -> presenter.getDevice() != null
                && presenter.getDevice().connectionState == BluetoothDeviceData.ConnectionState.CONNECTED, 5000);

        ReceiptBinding binding = (ReceiptBinding) openReceipt(openDetails()).getBinding();
        assertEquals(View.VISIBLE, binding.layoutPrint.getVisibility());
        binding.layoutPrint.performClick();
        // The 7500.00 sale prints as "Total: LKR 7,500.00", with a grouping comma. Passing the
        // printed text as the message shows it in full on failure.
        String printed = printer.receivedText();
        assertTrue(printed, printed.contains("Harbour Tailors"));
        assertTrue(printed, printed.contains("SALE"));
        assertTrue(printed, printed.contains("Total: LKR 7,500.00"));
    }
}
