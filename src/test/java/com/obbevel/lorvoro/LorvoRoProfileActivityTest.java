package com.obbevel.lorvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.TestSupport;
import com.obbevel.taponphone.ui.home.HomeActivity;

import app.lorvoro.LorvoRoManager;
import session.SessionTracker;
import settings.ProfileSettings;
import stubs.backend.Backends;
import stubs.backend.WalletBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorvoRoProfileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backends.start();
        TestSupport.online();
        SessionTracker.INSTANCE.setUser(null);
        LorvoRoManager.logout(app);
    }

    @Test
    public void profileShowsTheMerchantAndTheBillSwitchChoosesTheSaleScreen() {
        HomeActivity home = LorvoRoCymeRoActivityTest.signInToHome();
        home.findViewById(R.id.button_wallet).performClick();
        // With the switch off, the wallet button opens the keypad directly.
        assertEquals(LorvoRoCymeRoActivity.class.getName(), TestSupport.nextStarted(home, 5000).getComponent().getClassName());

        home.findViewById(R.id.layout_wallet).performClick();
        LorvoRoProfileActivity profile = LorvoRoCymeRoActivityTest.next(home, LorvoRoProfileActivity.class);
        assertEquals("WTID0001", profile.binding.txtTID.getText().toString());
        assertEquals("WLM0001", profile.binding.txtMID.getText().toString());
        assertEquals("50,000.00", profile.binding.txtMaxAmount.getText().toString());
        assertEquals("Demo Cafe", profile.binding.txtBusinessName.getText().toString());
        assertFalse(profile.binding.switchBill.isChecked());
        profile.binding.btnBillSwitch.performClick();
        // The change is stored at once; this reads it back from storage.
        assertTrue(ProfileSettings.get(app).isBillTransaction);

        // With the switch on, a sale starts on the bill/mobile screen and carries both numbers.
        home.findViewById(R.id.button_wallet).performClick();
        LorvoRoBillMobileActivity bill = LorvoRoCymeRoActivityTest.next(home, LorvoRoBillMobileActivity.class);
        // Bill number 42, then charge moves on to the mobile number.
        bill.binding.rlKey4.performClick();
        bill.binding.rlKey2.performClick();
        bill.binding.rlCharge.performClick();
        // The mobile number 07 keeps its leading zero, since it is kept as text.
        bill.binding.rlKey0.performClick();
        bill.binding.rlKey7.performClick();
        bill.binding.rlCharge.performClick();
        LorvoRoCymeRoActivity pad = LorvoRoCymeRoActivityTest.next(bill, LorvoRoCymeRoActivity.class);
        // 5 then 00 typed as cents make 5.00.
        pad.binding.rlKey5.performClick();
        pad.binding.rlKey00.performClick();
        pad.binding.rlCharge.performClick();
        LorvoRoQRCodeActivity qr = LorvoRoCymeRoActivityTest.next(pad, LorvoRoQRCodeActivity.class);
        // Both numbers typed before the amount reach the sale.
        assertEquals("42", qr.qpSale.billNo);
        assertEquals("07", qr.qpSale.mobileNo);
        assertEquals(WalletBackend.latestSale(), qr.qpSale.outTradeNo);
    }
}
