/*
 * Holds one profile entry with currency, id, maxAmount, mid and tid values. currency has no getter
 * but still takes part in equality, hashing and toString.
 */
package app.model;

import java.util.Objects;

import lombok.Getter;

public final class UserProfile {
    private int currency;
    @Getter
    private String id;
    @Getter
    private double maxAmount;
    @Getter
    private String mid;
    @Getter
    private String tid;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserProfile)) {
            return false;
        }
        UserProfile other = (UserProfile) o;
        return currency == other.currency
                && Objects.equals(id, other.id)
                && Double.compare(maxAmount, other.maxAmount) == 0
                && Objects.equals(mid, other.mid)
                && Objects.equals(tid, other.tid);
    }

    @Override
    public int hashCode() {
        int result = currency;
        result = 31 * result + id.hashCode();
        // Folds the double's 64 bits into an int by xoring the high and low halves, which keeps it
        // consistent with Double.compare in equals; for 1.0 the bits 0x3FF0000000000000 give
        // 0x3FF00000.
        long maxAmountBits = Double.doubleToLongBits(maxAmount);
        result = 31 * result + (int) (maxAmountBits ^ maxAmountBits >>> 32);
        result = 31 * result + mid.hashCode();
        result = 31 * result + tid.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UserProfile(currency=" + currency + ", id=" + id + ", maxAmount=" + maxAmount + ", mid=" + mid
                + ", tid=" + tid + ')';
    }
}
