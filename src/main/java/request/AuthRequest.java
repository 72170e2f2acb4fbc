package request;

/**
 * Wallet sign-in body (/login), made from the terminal user's wallet credentials.
 */
public class AuthRequest extends BaseRequest {
    /**
     * Unset fields stay null; nothing here checks them before sending.
     */
    public String walletAuth;
    public String walletCert;
    public String walletDigest;
    public String appVersion;
    public String fbToken;
}
