package app.lorvoro.ui;

import com.obbevel.taponphone.R;

/**
 * The wallet part's strings (its own R.string before it was merged into the app).
 */
public final class AppStrings {
    /**
     * Each constant holds the same id as its R.string entry.
     */
    public static final int check_internet_again_later = R.string.check_internet_again_later;
    public static final int choose_date = R.string.choose_date;
    public static final int enter_bill_no = R.string.enter_bill_no;
    public static final int enter_mobile_no = R.string.enter_mobile_no;
    public static final int filter = R.string.filter;
    public static final int is_scanned = R.string.is_scanned;
    public static final int lorvoro_merchant_profile = R.string.lorvoro_merchant_profile;
    public static final int max_amount_reached = R.string.max_amount_reached;
    public static final int minimum_1_lkr = R.string.minimum_1_lkr;
    public static final int need_more_time = R.string.need_more_time;
    public static final int payment_failed = R.string.payment_failed;
    public static final int payment_pending = R.string.payment_pending;
    public static final int payment_successful = R.string.payment_successful;
    public static final int please_wait = R.string.please_wait;
    public static final int refund_message = R.string.refund_message;
    public static final int refund_success = R.string.refund_success;
    public static final int refund_textview = R.string.refund_textview;
    public static final int scan_qr = R.string.scan_qr;
    public static final int sp__session_expired = R.string.sp__session_expired;
    /**
     * These status_* names also exist in AppColors as colour ids; mixing up the two classes passes
     * a colour id where a string id is wanted, or the reverse.
     */
    public static final int status_failed = R.string.status_failed;
    public static final int status_pending = R.string.status_pending;
    public static final int status_refunded = R.string.status_refunded;
    public static final int status_success = R.string.status_success;
    public static final int status_unknown = R.string.status_unknown;
    public static final int text_error = R.string.text_error;
    public static final int text_generate_qr = R.string.text_generate_qr;
    /**
     * The resource itself is named text_infomation, so this spelling must be kept exactly.
     */
    public static final int text_infomation = R.string.text_infomation;
    public static final int text_lorvoro_qr_pmnts = R.string.text_lorvoro_qr_pmnts;
    public static final int text_refund = R.string.text_refund;
    public static final int text_success = R.string.text_success;
    public static final int transaction_details_title = R.string.transaction_details_title;
    public static final int transactions = R.string.transactions;

    private AppStrings() {
    }
}
