package request;

/**
 * Asks the wallet for the state of one QR sale (/processtx).
 */
public class StatusRequest extends BaseRequest {
    /**
     * The trade number of the one sale being polled.
     */
    public String out_trade_no;
}
