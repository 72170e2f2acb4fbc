package com.obbevel.taponphone.ui.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.receipt.ReceiptActivity;

import java.util.List;

import app.databinding.AlertDialogBinding;
import app.databinding.TxDetailsBinding;
import app.model.Transaction;
import app.support.AppUtils;
import stubs.backend.Backends;
import stubs.backend.TerminalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {
    // cashier3 of the stub's seed: twelve approved, unsettled sales (120.00 ... 1440.00), app PIN 2468.
    @Before
    public void setUp() {
        Backends.start();
    }

    /**
     * Kept so that a test can recreate the same list activity.
     */
    private ActivityController<TransactionsActivity> listController;

    /** Home's open-transactions button, signed in as cashier3, with the first page loaded. */
    private TransactionsActivity openTransactions() {
        Intent homeIntent = TestSupport.signIn("cashier3", "Cash@1233");
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.button_open_transactions).performClick();
        Intent intent = TestSupport.nextStarted(home, 5000);
        assertEquals(TransactionsActivity.class.getName(), intent.getComponent().getClassName());
        listController = Robolectric.buildActivity(TransactionsActivity.class, intent).setup();
        TransactionsActivity transactions = listController.get();
        // The first page is ten sales plus the load-more row. Waiting for at least ten rows and no
        // load in progress lets the page settle.
        TestSupport.idleUntil(() -> transactions.getAdapter().getTransactions().size() >= 10
                && !transactions.getAdapter().isLoading(), 10000);
        return transactions;
    }

    /**
     * Rows only get view holders once they are laid out, so this scrolls to the position and waits
     * for its holder before clicking.
     */
    private static void clickRow(TransactionsActivity transactions, int position) {
        RecyclerView list = transactions.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_row).performClick();
    }

    private static TxDetailsActivity openDetails(TransactionsActivity transactions, int position) {
        clickRow(transactions, position);
        Intent intent = TestSupport.nextStarted(transactions, 5000);
        assertEquals(TxDetailsActivity.class.getName(), intent.getComponent().getClassName());
        TxDetailsActivity details = Robolectric.buildActivity(TxDetailsActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> details.getViewModel().getTransaction().getValue() != null, 5000);
        return details;
    }

    /** Void, its confirmation, then the PIN dialog with the given PIN. */
    private static void voidWithPin(TxDetailsActivity details, String pin) {
        ((TxDetailsBinding) details.getBinding()).buttonVoid.performClick();
        AlertDialogBinding dialog = details.getAppDialog().getMainDialogBinding();
        // The first positive click confirms the void. The same dialog then turns into the PIN
        // input.
        dialog.buttonPositive.performClick();
        assertEquals(View.VISIBLE, dialog.edittextInput.getVisibility());
        dialog.edittextInput.setText(pin);
        // The second positive click submits the PIN.
        dialog.buttonPositive.performClick();
    }

    @Test
    public void listPagesOpensDetailsAndVoidsWithTheRightPin() {
        TransactionsActivity transactions = openTransactions();
        List<Transaction> rows = transactions.getAdapter().getTransactions();
        // First page: ten sales, newest first, then the load-more row.
        assertEquals(11, rows.size());
        // Amounts are 120.00 × n for n = 1..12, so the newest is 12 × 120.00 = 1,440.00.
        assertEquals(1440.0, rows.get(0).getAmount(), 0.001);
        assertTrue(rows.get(10).isLoadMore());

        // Scrolling to the end of the list fetches the second, short page: the list is then complete.
        ((RecyclerView) transactions.findViewById(R.id.recycler_view)).scrollToPosition(10);
        // Twelve sales page as 10 + 2. The load-more row gives way to the last two sales, leaving
        // twelve rows with the oldest, 120.00, last.
        TestSupport.idleUntil(() -> rows.size() == 12 && !rows.get(11).isLoadMore() && !rows.get(11).isLoading(), 10000);
        assertEquals(120.0, rows.get(11).getAmount(), 0.001);
        assertTrue(transactions.getAdapter().isLoaded());

        // Row 10 is the 240.00 sale, the second oldest.
        TxDetailsActivity details = openDetails(transactions, 10);
        String txId = details.getViewModel().getTransaction().getValue().getId();
        assertEquals(View.VISIBLE, ((TxDetailsBinding) details.getBinding()).buttonVoid.getVisibility());
        voidWithPin(details, "2468");

        // Voided on the backend; the screen shows it voided and opens the receipt.
        Intent receipt = TestSupport.nextStarted(details, 10000);
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // Checked on the backend itself, not only on screen.
        assertEquals(TerminalBackend.VOIDED, TerminalBackend.transactionStatus(txId));
        // 11 is the voided status as the details screen holds it.
        assertEquals(11, (int) details.getViewModel().getTransaction().getValue().getTransactionStatus());
        TestSupport.idleUntil(() -> ((TxDetailsBinding) details.getBinding()).buttonVoid.getVisibility() == View.GONE, 5000);

        // Back from the receipt, the details hand the voided sale to the list, which replaces its row.
        shadowOf(details).receiveResult(receipt, Activity.RESULT_CANCELED, null);
        assertTrue(details.isFinishing());
        // Results between separately built activities are not passed on here, so the details'
        // result is handed to the list by hand.
        shadowOf(transactions).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The row is replaced in place: same position and id, now voided.
        TestSupport.idleUntil(() -> rows.get(10).getTransactionStatus() == 11, 5000);
        assertEquals(txId, rows.get(10).getId());
    }

    @Test
    public void aSaleHandedBackToARecreatedListLeavesItsRows() {
        TransactionsActivity transactions = openTransactions();
        TxDetailsActivity details = openDetails(transactions, 0);
        // The list is recreated (a rotation) while the details are open; the details then hand the sale back.
        TransactionsActivity again = listController.recreate().get();
        TestSupport.idleUntil(() -> again.getAdapter().getTransactions().size() == 11 && !again.getAdapter().isLoading(), 10000);
        // Hands the sale back unchanged, with nothing done to it.
        AppUtils.INSTANCE.finishWithData(details, details.getViewModel().getTransaction().getValue());
        shadowOf(again).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        TestSupport.idleUntil(() -> true, 500);
        // An unchanged sale must leave the reloaded page as it was: eleven rows, newest first.
        assertEquals(11, again.getAdapter().getTransactions().size());
        assertEquals(1440.0, again.getAdapter().getTransactions().get(0).getAmount(), 0.001);
    }

    @Test
    public void wrongPinRefusesTheVoid() {
        TransactionsActivity transactions = openTransactions();
        TxDetailsActivity details = openDetails(transactions, 0);
        String txId = details.getViewModel().getTransaction().getValue().getId();
        voidWithPin(details, "9999");

        AlertDialogBinding dialog = details.getAppDialog().getMainDialogBinding();
        // A wrong PIN shows this message in the dialog itself.
        assertEquals(details.getString(R.string.enter_valid_pin), dialog.alertLayout.getText().toString());
        TestSupport.idleUntil(() -> true, 500);
        // The backend still holds the sale as approved, and no receipt is started.
        assertEquals(TerminalBackend.APPROVED, TerminalBackend.transactionStatus(txId));
        assertFalse(details.isFinishing());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
