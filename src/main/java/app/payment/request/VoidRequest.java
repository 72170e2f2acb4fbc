/*
 * Immutable request naming the transaction to void. txId goes through
 * Checks.checkNotNullParameter, and equals, hashCode and toString use only that id, so two
 * requests for the same id are equal.
 */
package app.payment.request;

import checks.Checks;

public final class VoidRequest {
    private final String txId;

    public VoidRequest(String txId) {
        Checks.checkNotNullParameter(txId, "txId");
        this.txId = txId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VoidRequest)) {
            return false;
        }
        return Checks.areEqual(this.txId, ((VoidRequest)other).txId);
    }

    public final int hashCode() {
        return this.txId.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("VoidRequest(txId=");
        sb.append(this.txId);
        sb.append(')');
        return sb.toString();
    }
}
