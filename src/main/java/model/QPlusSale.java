package model;

import java.io.Serializable;

/**
 * One wallet QR sale as it moves from the keypad to the QR screen and the payment status screen.
 */
public class QPlusSale implements Serializable {
    /**
     * Serializable so it can travel as IntentFactory's extra. Every field type must stay
     * serializable.
     */
    public Double amount;
    public String clientTime;
    public String mobileNo;
    public String billNo;
    public String outTradeNo;
    public String qrCode;
    public String serverTime;
    public String status;
    public String txnRrn;
    public Double tipAmount;
    public Integer currency;
}
