package request;

/**
 * Body of every wallet request; after sign-in ApiClient fills the user and terminal ids.
 */
public class BaseRequest {
    /**
     * Both stay null until sign-in, so requests built earlier carry no ids.
     */
    public String userId;
    public String tid;
}
