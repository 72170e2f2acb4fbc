package requests;

import request.BaseRequest;

/**
 * Refunds part or all of one wallet sale (/refund).
 */
public class RefundRequest extends BaseRequest {
    public String txnrrn;
    /**
     * Boxed, so null means no amount was set, which is not the same as zero.
     */
    public Double refund_amount;
}
