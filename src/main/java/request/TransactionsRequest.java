package request;

import java.io.Serializable;

/**
 * One page of the wallet's transaction list (/txlist), searched by RRN or limited to a date range;
 * it also carries the chosen date range back from the filter screen.
 */
public class TransactionsRequest extends BaseRequest implements Serializable {
    /**
     * Serializable so the filter screen can hand the whole request back in an Intent.
     */
    public int reqType;
    public int pageId;
    /**
     * Ten rows a page unless the caller sets another size.
     */
    public int pageSize = 10;
    public String txnrrn;
    public String stDate;
    public String enDate;

    public TransactionsRequest() {
    }

    public TransactionsRequest(int reqType) {
        this.reqType = reqType;
    }
}
