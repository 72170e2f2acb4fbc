/*
 * Immutable request carrying a transaction id, a signature string and a retry flag, with equals,
 * hashCode and toString covering all three. The constructor stores its arguments without checks.
 */
package app.payment.request;

import app.compat.StringBuilders;

import checks.Checks;

import util.hash.HashUtil;

public final class SignatureRequest {
    private final String txId;
    private final String sig;
    private final int isRetry;

    public SignatureRequest(String txId, String sig, int retry) {
        this.txId = txId;
        this.sig = sig;
        this.isRetry = retry;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignatureRequest)) {
            return false;
        }
        SignatureRequest that = (SignatureRequest)other;
        if (!Checks.areEqual(this.txId, that.txId)) {
            return false;
        }
        if (!Checks.areEqual(this.sig, that.sig)) {
            return false;
        }
        return this.isRetry == that.isRetry;
    }

    public final int hashCode() {
        // txId is hashed directly, so it must be non-null here. sig is combined through
        // HashUtil.combine with the txId hash times 31, and isRetry is added last with no further
        // multiplication, so a retry of 1 gives a hash exactly 1 higher than a retry of 0.
        return HashUtil.combine(this.sig, this.txId.hashCode() * 31, 31) + this.isRetry;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SignatureRequest(txId=");
        sb.append(this.txId);
        sb.append(", sig=");
        sb.append(this.sig);
        sb.append(", isRetry=");
        return StringBuilders.appendAndGet(sb, this.isRetry, ')');
    }
}
