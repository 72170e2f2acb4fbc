/*
 * Serializable Gson shape for one transaction record, carrying reference numbers, status, amounts,
 * currency and server time; boxed numbers stay null when a key is absent.
 */
package app.response;

import java.io.Serializable;
import java.util.List;

public class TransactionDetail implements Serializable {

    @com.google.gson.annotations.Expose
    public String txnrrn;

    @com.google.gson.annotations.Expose
    public String billno;

    @com.google.gson.annotations.Expose
    public String mobileno;

    @com.google.gson.annotations.Expose
    public String status;

    @com.google.gson.annotations.Expose
    public Double amount;

    @com.google.gson.annotations.Expose
    public Double tipAmount;

    @com.google.gson.annotations.Expose
    public Integer currency;

    @com.google.gson.annotations.Expose
    public String serverTime;

    @com.google.gson.annotations.Expose
    public String count;

    /**
     * Read from key Arr; it nests more TransactionDetail objects, and count is kept as a string.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Arr")
    public List<TransactionDetail> arr;
}
