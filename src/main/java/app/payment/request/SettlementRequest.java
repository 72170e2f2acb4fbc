/*
 * Immutable request naming one profile for settlement. profileId goes through
 * Checks.checkNotNullParameter, and equality and the hash depend on it alone, the hash being the
 * string's own hashCode.
 */
package app.payment.request;

import checks.Checks;

public final class SettlementRequest {
    private final String profileId;

    public SettlementRequest(String profileId) {
        Checks.checkNotNullParameter(profileId, "profileId");
        this.profileId = profileId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettlementRequest)) {
            return false;
        }
        return Checks.areEqual(this.profileId, ((SettlementRequest)other).profileId);
    }

    public final int hashCode() {
        return this.profileId.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SettlementRequest(profileId=");
        sb.append(this.profileId);
        sb.append(')');
        return sb.toString();
    }
}
