/*
 * Immutable login payload of username, pwd and source IP. A mask argument lets callers take the
 * default source IP, and equals, hashCode and toString use all three fields.
 */
package app.payment.request;

import checks.Checks;

import util.hash.HashUtil;

public final class LoginRequest {
    private final String username;
    private final String pwd;
    private final String srcIp;

    public LoginRequest(String username, String pwd, String srcIp, int mask) {
        if ((mask & 4) != 0) {
            srcIp = "127.0.0.1";
        }
        Checks.checkNotNullParameter(username, "username");
        Checks.checkNotNullParameter(pwd, "pwd");
        Checks.checkNotNullParameter(srcIp, "srcIp");
        this.username = username;
        this.pwd = pwd;
        this.srcIp = srcIp;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginRequest)) {
            return false;
        }
        LoginRequest that = (LoginRequest)other;
        if (!Checks.areEqual(this.username, that.username)) {
            return false;
        }
        if (!Checks.areEqual(this.pwd, that.pwd)) {
            return false;
        }
        return Checks.areEqual(this.srcIp, that.srcIp);
    }

    public final int hashCode() {
        // username and srcIp are hashed directly, while pwd goes through HashUtil.combine together
        // with the username hash times 31.
        return this.srcIp.hashCode() + HashUtil.combine(this.pwd, this.username.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LoginRequest(username=");
        sb.append(this.username);
        sb.append(", pwd=");
        sb.append(this.pwd);
        sb.append(", srcIp=");
        sb.append(this.srcIp);
        sb.append(')');
        return sb.toString();
    }
}
