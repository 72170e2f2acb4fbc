/*
 * Serializable Gson body holding a QR code string, an out_trade_no and a server time, all marked
 * for Gson exposure.
 */
package app.response;

import java.io.Serializable;

public class QrCodeResponse implements Serializable {

    @com.google.gson.annotations.Expose
    public String qrcode;

    @com.google.gson.annotations.Expose
    public String out_trade_no;

    @com.google.gson.annotations.Expose
    public String serverTime;


}
