package requests;

import request.BaseRequest;

/**
 * Asks the wallet for a sale's QR code (/generateqr); mobileno and billno only with the bill switch on.
 */
public class SaleRequest extends BaseRequest {
    /**
     * Boxed, so null means unset; a keypad entry of 12.50 arrives here as 12.5.
     */
    public Double amount;
    public String client_time;
    public String mobileno;
    public String billno;
}
