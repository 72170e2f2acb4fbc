/*
 * Wraps one int whose default is 1, set by the no-argument constructor directly or by setting bit
 * 1 of the mask; equality and the hash are the int itself.
 */
package app.payment.request;

import app.compat.StringBuilders;

public final class ValueRequest {
    private final int value;

    public ValueRequest() {
        this.value = 1;
    }

    // Bit 1 of mask selects the default value.
    public ValueRequest(int value, int mask) {
        // For example, (5, 1) stores 1 and (5, 0) stores 5; other mask bits are ignored.
        value = (mask & 1) != 0 ? 1 : value;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueRequest)) {
            return false;
        }
        return this.value == ((ValueRequest)other).value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ValueRequest(value=");
        return StringBuilders.appendAndGet(sb, this.value, ')');
    }
}
