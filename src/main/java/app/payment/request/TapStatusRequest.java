/*
 * Holds a single init token for a tap status query. equals compares it through Checks.areEqual and
 * hashCode is the token's own hash, so the token, which the constructor does not check, must be
 * non-null before hashCode is called.
 */
package app.payment.request;

import checks.Checks;

public final class TapStatusRequest {
    private final String init_token;

    public TapStatusRequest(String token) {
        this.init_token = token;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TapStatusRequest)) {
            return false;
        }
        return Checks.areEqual(this.init_token, ((TapStatusRequest)other).init_token);
    }

    public final int hashCode() {
        return this.init_token.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TapStatusRequest(init_token=");
        sb.append(this.init_token);
        sb.append(')');
        return sb.toString();
    }
}
