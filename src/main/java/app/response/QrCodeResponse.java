package app.response;

import java.io.Serializable;

/**
 * QR payment response; Serializable so it can travel in Bundles or Intents.
 */
public class QrCodeResponse implements Serializable {

    @z5.a_2
    public String qrcode;

    @z5.a_2
    public String out_trade_no;

    @z5.a_2
    public String serverTime;


}
