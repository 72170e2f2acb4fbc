package account;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The wallet sign-in profile (the /login answer): the session token and user id, and one entry per
 * terminal in profileList (tid, mid, maxAmount, businessName). Only the exposed fields are stored
 * (PrefsStorage keeps exposed fields only).
 */
public class UserProfile {
    @Expose
    public String auth_token;
    @Expose
    public String userId;
    /**
     * Entries are UserProfile objects themselves, one per terminal, each carrying its own tid,
     * mid, maxAmount and businessName.
     */
    @Expose
    public List<UserProfile> profileList;
    @Expose
    public String tid;
    @Expose
    public String mid;
    /**
     * A primitive double, so a profile without this value reads as 0 rather than null.
     */
    @Expose
    public double maxAmount;
    @Expose
    public String businessName;
}
