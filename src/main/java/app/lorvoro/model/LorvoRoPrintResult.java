package app.lorvoro.model;

import java.io.Serializable;

/**
 * One wallet transaction as the /txlist rows give it, as the details and refund screens show it and
 * as it goes to the printer broadcast (printResult is the printer's answer, 0 when printed).
 */
public class LorvoRoPrintResult implements Serializable {
    /**
     * Every field is public and read directly. The class is Serializable, so any field added later
     * must be serializable too.
     */
    public String mid;
    public String tid;
    public String txnrrn;
    public String serverTime;
    public int status;
    /**
     * amount is boxed and may be null; refund_amount is primitive and starts at 0.
     */
    public Double amount;
    public double refund_amount;
    public String refund_time;
    public String billno;
    public String mobileno;
    public String out_trade_no;
    public Integer category;
    public boolean isReprint;
    public boolean isLoading;
    public Integer printResult;
}
