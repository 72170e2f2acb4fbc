package com.obbevel.lorvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lorvoro.LorvoRoManager;
import app.lorvoro.model.LorvoRoPrintResult;
import session.SessionTracker;
import stubs.backend.Backends;
import transactions.TransactionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Covers the date-range filter: both dates required, end not before start, and the list limited to
 * the range.
 */
@RunWith(RobolectricTestRunner.class)
public class LorvoRoTransactionsFilterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backends.start();
        TestSupport.online();
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    /** Picks the day daysAgo in the date picker the button opens; returns the picker. */
    private static DatePickerDialog pick(android.view.View button, int daysAgo) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // past the buttons' double-tap guard
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Moves the picker to the chosen day. The positive button then hands that date to the
        // filter screen.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener's work run before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void filterNeedsBothDatesInOrderAndLimitsTheList() {
        HomeActivity home = LorvoRoCymeRoActivityTest.signInToHome();
        home.findViewById(R.id.button_transaction_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rowLorvoRo).performClick();
        LorvoRoTransactionsActivity screen = LorvoRoCymeRoActivityTest.next(home, LorvoRoTransactionsActivity.class);
        TransactionsFragment list = screen.transactionsFragment;
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getTransactions(list).size() >= 10, 10000);

        // The toolbar's right icon opens the filter screen.
        screen.binding.appbar.imgRight.performClick();
        Intent filterIntent = TestSupport.nextStarted(screen, 5000);
        LorvoRoTransactionsFilterActivity filter = Robolectric.buildActivity(LorvoRoTransactionsFilterActivity.class, filterIntent).setup().get();
        // Submitting with no dates is refused with a dialog, and the screen stays open.
        filter.binding.btnSubmit.performClick();
        assertEquals(filter.getString(R.string.choose_date), LorvoRoCymeRoActivityTest.dialogMessage(filter));
        // The end date cannot be chosen first. A toast asks for the start date instead.
        filter.binding.btnEndDate.performClick();
        assertEquals("Choose start date", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // Read before the picker opens, so the max-date check allows for time passing.
        long before = System.currentTimeMillis();
        // Start 13 and end 9 days ago bracket the sales of 12 and 10 days ago.
        DatePickerDialog start = pick(filter.binding.btnStartDate, 13);
        assertTrue(start.getDatePicker().getMaxDate() >= before); // not after now
        DatePickerDialog end = pick(filter.binding.btnEndDate, 9);
        // The end picker's minimum is exactly the chosen start.
        assertEquals(filter.startDate.getTime(), end.getDatePicker().getMinDate()); // not before the start
        filter.binding.btnSubmit.performClick();
        assertTrue(filter.isFinishing());
        // The result code that the list screen takes as a new range.
        assertEquals(6700, shadowOf(filter).getResultCode());

        // The list takes the range: the sales of 12 and 10 days ago.
        shadowOf(screen).receiveResult(filterIntent, 6700, shadowOf(filter).getResultIntent());
        // The filter's own result intent carries the chosen dates to the list.
        TestSupport.idleUntil(() -> !list.isLoading && TransactionsFragment.getTransactions(list).size() == 2, 10000);
        List<Double> amounts = new ArrayList<>();
        for (Object row : TransactionsFragment.getTransactions(list)) amounts.add(((LorvoRoPrintResult) row).amount);
        // The assertion fixes the order as well as the amounts.
        assertEquals(List.of(65.0, 1200.0), amounts);
    }
}
