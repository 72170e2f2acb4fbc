/*
 * Holds a user account record read from JSON: receipt and business details, status flags, a token,
 * wallet values and a list of profiles. Gson fills the fields by reflection and maps the JSON keys
 * "id" and "liProfiles" to userId and profiles. The constructor sets every field except uid, which
 * stays 0 until setUid is called. Only uid and bank can change after construction. equals,
 * hashCode and toString are written by hand over the same twenty fields, and getFirstProfile gives
 * callers the head of the profile list.
 */
package app.model;

import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
public final class User {
    /**
     * Set only through setUid, because the constructor takes no uid; until then it stays at the
     * int default of 0.
     */
    @Setter
    private int uid;
    @Setter
    private String bank;
    private String appPin;
    private String baddressOnReceipt;
    private String bnameOnReceipt;
    private String businessAddress;
    private String businessName;
    private int exp;
    /**
     * Gson reads and writes this field under the JSON key "id", so the name userId never appears
     * in the JSON.
     */
    @SerializedName("id")
    private String userId;
    private int isDefaultPassword;
    @SerializedName("liProfiles")
    private List<UserProfile> profiles;
    private int permissions;
    private int pwdFlag;
    private int status;
    private String token;
    private String username;
    private String wlMid;
    private String wlOperatorPin;
    private String walletAuth;
    private String walletDigest;
    private String walletCert;

    public User(String bank, String appPin, String baddressOnReceipt, String bnameOnReceipt, String businessAddress,
            String businessName, int exp, String userId, int isDefaultPassword, List<UserProfile> profiles,
            int permissions, int pwdFlag, int status, String token, String username, String wlMid,
            String wlOperatorPin, String walletAuth, String walletDigest, String walletCert) {
        this.bank = bank;
        this.appPin = appPin;
        this.baddressOnReceipt = baddressOnReceipt;
        this.bnameOnReceipt = bnameOnReceipt;
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.exp = exp;
        this.userId = userId;
        this.isDefaultPassword = isDefaultPassword;
        this.profiles = profiles;
        this.permissions = permissions;
        this.pwdFlag = pwdFlag;
        this.status = status;
        this.token = token;
        this.username = username;
        this.wlMid = wlMid;
        this.wlOperatorPin = wlOperatorPin;
        this.walletAuth = walletAuth;
        this.walletDigest = walletDigest;
        this.walletCert = walletCert;
    }

    /**
     * Returns the element at index 0 in list order, or null when the list is empty; with two
     * profiles, the second is never returned here.
     */
    public UserProfile getFirstProfile(){
        return !profiles.isEmpty()? profiles.get(0):null;
    }

    // uid is not part of equality, hash code or string form
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        // Compares every field except uid. Strings and the profile list go through Objects.equals,
        // so two nulls count as equal, and int fields are compared with ==.
        return Objects.equals(bank, other.bank)
                && Objects.equals(appPin, other.appPin)
                && Objects.equals(baddressOnReceipt, other.baddressOnReceipt)
                && Objects.equals(bnameOnReceipt, other.bnameOnReceipt)
                && Objects.equals(businessAddress, other.businessAddress)
                && Objects.equals(businessName, other.businessName)
                && exp == other.exp
                && Objects.equals(userId, other.userId)
                && isDefaultPassword == other.isDefaultPassword
                && Objects.equals(profiles, other.profiles)
                && permissions == other.permissions
                && pwdFlag == other.pwdFlag
                && status == other.status
                && Objects.equals(token, other.token)
                && Objects.equals(username, other.username)
                && Objects.equals(wlMid, other.wlMid)
                && Objects.equals(wlOperatorPin, other.wlOperatorPin)
                && Objects.equals(walletAuth, other.walletAuth)
                && Objects.equals(walletDigest, other.walletDigest)
                && Objects.equals(walletCert, other.walletCert);
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, multiplying the running value by 31 before
        // each step; if bank hashed to 5 and appPin to 7, the first two steps would give 5 and
        // then 31*5+7 = 162.
        int result = bank.hashCode();
        result = 31 * result + appPin.hashCode();
        result = 31 * result + baddressOnReceipt.hashCode();
        result = 31 * result + bnameOnReceipt.hashCode();
        result = 31 * result + businessAddress.hashCode();
        result = 31 * result + businessName.hashCode();
        // Int fields are added directly as their own hash value.
        result = 31 * result + exp;
        result = 31 * result + userId.hashCode();
        result = 31 * result + isDefaultPassword;
        result = 31 * result + profiles.hashCode();
        result = 31 * result + permissions;
        result = 31 * result + pwdFlag;
        result = 31 * result + status;
        result = 31 * result + token.hashCode();
        result = 31 * result + username.hashCode();
        // These five fields may be null, and each null one adds 0 at its step.
        result = 31 * result + (wlMid == null ? 0 : wlMid.hashCode());
        result = 31 * result + (wlOperatorPin == null ? 0 : wlOperatorPin.hashCode());
        result = 31 * result + (walletAuth == null ? 0 : walletAuth.hashCode());
        result = 31 * result + (walletDigest == null ? 0 : walletDigest.hashCode());
        result = 31 * result + (walletCert == null ? 0 : walletCert.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "User(bank=" + bank + ", appPin=" + appPin + ", baddressOnReceipt=" + baddressOnReceipt
                + ", bnameOnReceipt=" + bnameOnReceipt + ", businessAddress=" + businessAddress
                + ", businessName=" + businessName + ", exp=" + exp + ", userId=" + userId
                + ", isDefaultPassword=" + isDefaultPassword + ", profiles=" + profiles
                + ", permissions=" + permissions + ", pwdFlag=" + pwdFlag + ", status=" + status
                + ", token=" + token + ", username=" + username + ", wlMid=" + wlMid
                + ", wlOperatorPin=" + wlOperatorPin + ", walletAuth=" + walletAuth
                + ", walletDigest=" + walletDigest + ", walletCert=" + walletCert + ')';
    }

    // Written out for the Kotlin callers, which do not see the getters that Lombok generates.
    public String getWlMid() {
        return wlMid;
    }

    public String getWalletAuth() {
        return walletAuth;
    }

    public String getWalletDigest() {
        return walletDigest;
    }

    public String getWalletCert() {
        return walletCert;
    }
}
