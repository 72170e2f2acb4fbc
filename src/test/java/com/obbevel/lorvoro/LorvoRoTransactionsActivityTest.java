package com.obbevel.lorvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lorvoro.LorvoRoManager;
import app.lorvoro.model.LorvoRoPrintResult;
import lorvoro.ui.LorvoRoDialog;
import session.SessionTracker;
import standin.printer.WalletPrintApp;
import stubs.backend.Backends;
import stubs.backend.WalletBackend;
import transactions.TransactionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the wallet's transaction history from Home: paging, search, details, reprint and the
 * PIN-guarded refund.
 */
@RunWith(RobolectricTestRunner.class)
public class LorvoRoTransactionsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backends.start();
        TestSupport.online();
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    /** Home's transaction history: the card/wallet picker, then the wallet's list. */
    private static LorvoRoTransactionsActivity openList(HomeActivity home) {
        home.findViewById(R.id.button_transaction_history).performClick();
        // The picker is the latest dialog. Its wallet row opens the wallet's list.
        ShadowDialog.getLatestDialog().findViewById(R.id.rowLorvoRo).performClick();
        return LorvoRoCymeRoActivityTest.next(home, LorvoRoTransactionsActivity.class);
    }

    /** The list's rows once no request runs and it holds count rows. */
    private static List<LorvoRoPrintResult> rows(TransactionsFragment list, int count) {
        // Both conditions must hold, because a row count read while a request runs could still
        // change.
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getTransactions(list).size() == count, 10000);
        return TransactionsFragment.getTransactions(list);
    }

    private static void search(TransactionsFragment list, String rrn) {
        TransactionsFragment.getBinding(list).edtSearch.setText(rrn);
        // The lookup runs on the keyboard's search action, so the text is set first.
        TransactionsFragment.getBinding(list).edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static LorvoRoDialog dialog(Activity activity) {
        // Idling first lets a dialog added by a posted fragment transaction be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (LorvoRoDialog) activity.getFragmentManager().findFragmentByTag(LorvoRoDialog.TAG);
    }

    @Test
    public void listSearchAndRefundWithThePin() {
        // answerWith(null) means the print app never replies, which lets the reprint below run
        // into the timeout.
        WalletPrintApp printApp = WalletPrintApp.install(app).answerWith(null);
        HomeActivity home = LorvoRoCymeRoActivityTest.signInToHome();
        LorvoRoTransactionsActivity screen = openList(home);
        TransactionsFragment list = screen.transactionsFragment;

        // Ten a page, newest first; the end of the list asks for the next page.
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getTransactions(list).size() >= 10, 10000);
        // Position 9 is the tenth row, the end of the first page.
        TransactionsFragment.getBinding(list).rcView.scrollToPosition(9);
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getTransactions(list).size() > 10, 10000);
        List<LorvoRoPrintResult> all = TransactionsFragment.getTransactions(list);
        // One further page was fetched.
        assertEquals(1, list.transactionsRequest.pageId);
        assertEquals(1500.0, all.get(all.size() - 1).amount, 0.001); // the oldest sale ends the list
        String rrn = null;
        for (LorvoRoPrintResult row : all) {
            // Keeps the reference of the 410.00 sale for the searches below. If several rows
            // match, the last one wins.
            if (row.amount == 410.0) rrn = row.txnrrn;
        }

        // An unknown reference: the empty view.
        search(list, "999999999999");
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getBinding(list).errorLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, TransactionsFragment.getBinding(list).rcView.getVisibility());

        // A search made while the one before is still in flight: only its own answer fills the list.
        search(list, "999999999999");
        search(list, rrn);
        assertEquals(rrn, rows(list, 1).get(0).txnrrn);
        // Waits until the single row is laid out before clicking it.
        TestSupport.idleUntil(() -> TransactionsFragment.getBinding(list).rcView.getChildCount() == 1, 5000);
        TransactionsFragment.getBinding(list).rcView.getChildAt(0).findViewById(R.id.mainLayout).performClick();

        LorvoRoTransactionActivity details = LorvoRoCymeRoActivityTest.next(screen, LorvoRoTransactionActivity.class);
        assertEquals("410.00", details.binding.txtAmount.getText().toString());
        assertEquals(details.getString(R.string.status_success), details.binding.txtStatus.getText().toString());
        // Reprint goes to the print app; this one does not answer, so the code's 20 s timeout speaks.
        details.binding.btnPrint.performClick();
        // 21 s of looper time passes the 20 s timeout by one second.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        // The request reached the print app flagged as a reprint.
        assertTrue(printApp.received.get(0).isReprint);
        assertEquals(details.getString(R.string.printer_timeout), dialog(details).binding.txtMessage.getText().toString());
        dialog(details).binding.btnOk.performClick();

        // Refund: confirm, then the operator PIN; a wrong one is refused.
        assertEquals(View.VISIBLE, details.binding.btnRefund.getVisibility());
        details.binding.btnRefund.performClick();
        dialog(details).binding.btnYes.performClick();
        LorvoRoDialog pin = dialog(details);
        // A PIN that is refused. 4321 below is accepted.
        pin.binding.edtBox.setText("0000");
        pin.binding.btnConfirm.performClick();
        assertEquals(details.getString(R.string.enter_valid_pin), dialog(details).binding.txtMessage.getText().toString());
        // A refused PIN does not open the refund screen.
        assertNull(shadowOf(details).getNextStartedActivity());
        // Closing the error leaves the PIN dialog open for a second try.
        dialog(details).binding.btnOk.performClick();
        pin.binding.edtBox.setText("4321");
        pin.binding.btnConfirm.performClick();

        Intent refundIntent = TestSupport.nextStarted(details, 5000);
        LorvoRoRefundActivity refund = Robolectric.buildActivity(LorvoRoRefundActivity.class, refundIntent).setup().get();
        // The refund screen shows the original sale amount.
        assertEquals("410.00", refund.binding.txtAmount.getText().toString());
        refund.binding.edtAmount.setText("100.50");
        refund.binding.btnSubmit.performClick();
        // The dialog's binding exists only once its view is created, so both are checked before
        // the text is read.
        TestSupport.idleUntil(() -> dialog(refund) != null && dialog(refund).binding != null
                && dialog(refund).binding.txtMessage.getText().toString().equals(refund.getString(R.string.refund_success)), 10000);
        dialog(refund).binding.btnOk.performClick();
        assertTrue(refund.isFinishing());
        // The same code, handed back to the details screen below, makes that screen finish too.
        assertEquals(6669, shadowOf(refund).getResultCode());

        // "Home" closes the wallet screens; the list, opened again, shows the sale refunded.
        shadowOf(details).receiveResult(refundIntent, 6669, null);
        assertTrue(details.isFinishing());
        LorvoRoTransactionsActivity again = openList(home);
        // Waits for the first page so the initial load cannot overwrite the search result.
        rows(again.transactionsFragment, 10);
        search(again.transactionsFragment, rrn);
        LorvoRoPrintResult row = rows(again.transactionsFragment, 1).get(0);
        assertEquals(4, row.status);
        // The row keeps the partial refund: 100.50 of the 410.00 sale.
        assertEquals(100.5, row.refund_amount, 0.001);
        // Its details offer no second refund.
        TestSupport.idleUntil(() -> TransactionsFragment.getBinding(again.transactionsFragment).rcView.getChildCount() == 1, 5000);
        TransactionsFragment.getBinding(again.transactionsFragment).rcView.getChildAt(0).findViewById(R.id.mainLayout).performClick();
        assertEquals(View.GONE, LorvoRoCymeRoActivityTest.next(again, LorvoRoTransactionActivity.class).binding.btnRefund.getVisibility());
    }
}
