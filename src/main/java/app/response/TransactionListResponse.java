/*
 * Gson body pairing a list of LorvoRoPrintResult entries with an Integer count.
 */
package app.response;

import app.lorvoro.model.LorvoRoPrintResult;

import java.util.List;

public class TransactionListResponse {

    @com.google.gson.annotations.Expose
    public List<LorvoRoPrintResult> arr;

    @com.google.gson.annotations.Expose
    public Integer count;
}
