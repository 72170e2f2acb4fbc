package com.obbevel.taponphone.ui.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;
import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AlertDialogBinding;
import app.databinding.SettlementBinding;
import app.model.Transaction;
import stubs.backend.Backends;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {
    @Before
    public void setUp() {
        Backends.start();
    }

    /**
     * Signs in and builds Home from the intent that sign-in returns. The third test restarts the
     * backend after this so that Home's session is stale.
     */
    private static HomeActivity home(String username, String password) {
        return Robolectric.buildActivity(HomeActivity.class, TestSupport.signIn(username, password)).setup().get();
    }

    /** Home's settlement button, with the summary loaded. */
    private static SettlementActivity openSettlement(HomeActivity home) {
        home.findViewById(R.id.button_settlement).performClick();
        Intent intent = TestSupport.nextStarted(home, 5000);
        assertEquals(SettlementActivity.class.getName(), intent.getComponent().getClassName());
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        // The summary value arrives first. Callers then read the text views, so this also waits
        // until the progress circle is gone.
        TestSupport.idleUntil(() -> settlement.getViewModel().getSummary().getValue() != null, 10000);
        TestSupport.idleUntil(() -> settlement.findViewById(R.id.progress_circular).getVisibility() == View.GONE, 5000);
        return settlement;
    }

    @Test
    public void summaryThenSettleShowsTotalsAndClosesTheSales() {
        // cashier5 of the stub's seed: approved 1500.00 (Mastercard), 2250.50 and 750.00 (Visa), one voided
        // and one already settled sale.
        HomeActivity home = home("cashier5", "Cash@1235");
        SettlementActivity settlement = openSettlement(home);
        SettlementBinding binding = (SettlementBinding) settlement.getBinding();
        // Visa: 2250.50 + 750.00 = 3,000.50 over two sales. The voided sale and the already
        // settled sale are not counted.
        assertEquals("2", binding.textVisaCount.getText().toString());
        assertEquals("3,000.50 LKR", binding.textVisaAmount.getText().toString());
        assertEquals("1", binding.textMasterCount.getText().toString());
        assertEquals("1,500.00 LKR", binding.textMasterAmount.getText().toString());
        // Total: one Mastercard sale and two Visa sales, 1,500.00 + 3,000.50 = 4,500.50.
        assertEquals("3", binding.textTotalCount.getText().toString());
        assertEquals("4,500.50 LKR", binding.textTotalAmount.getText().toString());
        assertEquals(View.VISIBLE, binding.buttonSettle.getVisibility());

        binding.buttonSettle.performClick();
        AlertDialogBinding dialog = settlement.getAppDialog().getMainDialogBinding();
        // Built from the string resource with the same count and amount, so the check follows the
        // resource's wording.
        String totals = settlement.getString(R.string.settlement_completed, "3", "4,500.50 LKR");
        // Settling finishes asynchronously, and the dialog message is set once the request
        // returns.
        TestSupport.idleUntil(() -> totals.equals(dialog.txtMessage.getText().toString()), 10000);
        dialog.buttonPositive.performClick();
        assertTrue(settlement.isFinishing());

        // The transaction history now lists the settled sales as closed, with the voided and the earlier one.
        home.findViewById(R.id.button_transaction_history).performClick();
        TransactionsActivity history = Robolectric.buildActivity(TransactionsActivity.class, TestSupport.nextStarted(home, 5000)).setup().get();
        // Taken before the wait. The check below relies on the adapter filling this same list
        // object rather than replacing it.
        List<Transaction> rows = history.getAdapter().getTransactions();
        TestSupport.idleUntil(() -> history.getAdapter().isLoaded(), 10000);
        List<Integer> statuses = new ArrayList<>();
        rows.forEach(row -> statuses.add(row.getTransactionStatus()));
        // 11 is the voided status, as in the void test. The 2s are the three sales just settled
        // and the one settled earlier, in the order the history lists them.
        assertEquals(List.of(2, 11, 2, 2, 2), statuses);
    }

    @Test
    public void nothingToSettleShowsAnEmptySummary() {
        // cashier6 of the stub's seed: one sale, already settled.
        SettlementActivity settlement = openSettlement(home("cashier6", "Cash@1236"));
        SettlementBinding binding = (SettlementBinding) settlement.getBinding();
        assertEquals("0", binding.textTotalCount.getText().toString());
        assertEquals("0.00 LKR", binding.textTotalAmount.getText().toString());
        // With nothing to settle, the button is hidden and no dialog is shown.
        assertEquals(View.GONE, binding.buttonSettle.getVisibility());
        assertTrue(!settlement.getAppDialog().getMainDialogBinding().getRoot().isAttachedToWindow());
    }

    @Test
    public void serverErrorOnTheSummaryShowsTheErrorDialog() {
        HomeActivity home = home("cashier6", "Cash@1236");
        // The backend restarts and drops its sessions: the summary request comes back as session expired.
        Backends.stop();
        Backends.start();
        home.findViewById(R.id.button_settlement).performClick();
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, TestSupport.nextStarted(home, 5000)).setup().get();
        AlertDialogBinding dialog = settlement.getAppDialog().getMainDialogBinding();
        // Waits for any message, since the error text arrives after the failed request.
        TestSupport.idleUntil(() -> dialog.txtMessage.getText().length() > 0, 10000);
        assertEquals("Session expired, please sign in again", dialog.txtMessage.getText().toString());
        // The progress circle is hidden on the error path too.
        assertEquals(View.GONE, settlement.findViewById(R.id.progress_circular).getVisibility());
    }
}
