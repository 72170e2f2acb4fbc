/*
 * Wraps one int for a settlement summary query, with 3 as its default; equality and the hash are
 * the int itself.
 */
package app.payment.request;

import app.compat.StringBuilders;

public final class SettlementSummaryRequest {
    private final int value;

    public SettlementSummaryRequest() {
        // Mask 1 sets bit 1, so the 0 is discarded and value becomes 3.
        this(0, 1);
    }

    // Bit 1 of mask selects the default value.
    public SettlementSummaryRequest(int value, int mask) {
        // Only bit 1 is tested, so other mask bits leave value as passed.
        value = (mask & 1) != 0 ? 3 : value;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettlementSummaryRequest)) {
            return false;
        }
        return this.value == ((SettlementSummaryRequest)other).value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SettlementSummaryRequest(value=");
        return StringBuilders.appendAndGet(sb, this.value, ')');
    }
}
