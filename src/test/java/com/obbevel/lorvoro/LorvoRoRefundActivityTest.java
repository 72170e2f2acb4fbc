package com.obbevel.lorvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;

import app.lorvoro.LorvoRoManager;
import app.lorvoro.model.LorvoRoPrintResult;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;
import session.SessionTracker;
import stubs.backend.Backends;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Covers the refund amount field's limits and the minimum check that runs before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class LorvoRoRefundActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backends.start();
        TestSupport.online();
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    /**
     * Appends one character at a time, so the field's checks see each keystroke as typing would.
     * Returns the field's text after the last key.
     */
    private static String type(EditText field, String keys) {
        for (char key : keys.toCharArray()) field.getText().append(key);
        return field.getText().toString();
    }

    @Test
    public void refundAmountKeepsToTwoDecimalsAndTheSaleAmount() {
        TestSupport.signIn("demo1", "Demo@123");
        // The sale being refunded. Its 250.0 is the ceiling the amount field keeps to below.
        LorvoRoPrintResult sale = new LorvoRoPrintResult();
        sale.amount = 250.0;
        sale.txnrrn = "100000000001";
        // Built as the PIN step starts it from the transaction screen.
        LorvoRoRefundActivity refund = Robolectric.buildActivity(LorvoRoRefundActivity.class,
                IntentFactory.createIntent(app, LorvoRoRefundActivity.class, sale)).setup().get();
        EditText amount = refund.binding.edtAmount;

        assertEquals("", type(amount, "."));             // a number starts with a digit
        assertEquals("12.5", type(amount, "12.5"));
        assertEquals("12.55", type(amount, "56"));       // two decimals at most
        // Clearing between cases keeps each check independent of earlier digits.
        amount.setText("");
        assertEquals("25", type(amount, "251"));         // not above the sale's 250.00
        // The refused "1" raises the limit alert, which shows the sale amount with two decimals
        // and the currency.
        assertEquals(View.VISIBLE, refund.binding.alertLayout.getVisibility());
        assertEquals(refund.getString(R.string.max_amount_reached, "250.00 LKR"), refund.binding.alertLayout.getText().toString());
        // After a refused key the field still takes a digit that stays within the limit: 250
        // equals the sale amount.
        assertEquals("250", type(amount, "0"));

        // An empty amount is refused with the minimum message.
        amount.setText("");
        refund.binding.btnSubmit.performClick();
        assertEquals(refund.getString(R.string.minimum_1_lkr), refund.binding.alertLayout.getText().toString());
        // Runs posted work, so a dialog the click might have added is attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(refund.getFragmentManager().findFragmentByTag(LorvoRoDialog.TAG)); // no request started
    }
}
