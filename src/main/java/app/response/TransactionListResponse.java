package app.response;

import app.print.LorvoRoPrintResult;

import java.util.List;

/**
 * Paged transaction list: arr holds the items, count the total.
 */
public class TransactionListResponse {

    @z5.a_2
    public List<LorvoRoPrintResult> arr;

    @z5.a_2
    public Integer count;
}
