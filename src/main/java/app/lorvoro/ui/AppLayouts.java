package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's layouts (its own R.layout before it was merged into the app).
 */
public final class AppLayouts {
    /**
     * Each constant holds the same id as its R.layout entry; removing or renaming a layout file
     * breaks every use of its constant here.
     */
    public static final int qp_activity_bill_mobile = R.layout.qp_activity_bill_mobile;
    public static final int qp_activity_cymero = R.layout.qp_activity_cymero;
    public static final int qp_activity_payment_status = R.layout.qp_activity_payment_status;
    public static final int qp_activity_profile = R.layout.qp_activity_profile;
    public static final int qp_activity_qr_code = R.layout.qp_activity_qr_code;
    public static final int qp_activity_refund = R.layout.qp_activity_refund;
    public static final int qp_activity_transaction = R.layout.qp_activity_transaction;
    public static final int qp_activity_transactions = R.layout.qp_activity_transactions;
    public static final int qp_activity_transactions_filter = R.layout.qp_activity_transactions_filter;
    public static final int qp_appbar = R.layout.qp_appbar;
    public static final int qp_dialog = R.layout.qp_dialog;
    public static final int qp_fragment_transactions = R.layout.qp_fragment_transactions;
    public static final int qp_picker_wallet = R.layout.qp_picker_wallet;

    private AppLayouts() {
    }
}
