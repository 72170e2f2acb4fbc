/*
 * Maps one settlement row from JSON, where Gson fills the private fields directly and two of them
 * come from snake_case keys; amount, card type and count are readable, while all six fields take
 * part in equality, hashing and toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class Settlement {
    private double amount;
    @SerializedName("card_type")
    private int cardType;
    private int count;
    private int currency;
    private String terminalId;

    @SerializedName("installment_period")
    private int installmentPeriod;

    public final double getAmount() {
        return amount;
    }

    public final int getCardType() {
        return cardType;
    }

    public final int getCount() {
        return count;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Settlement)) return false;
        Settlement that = (Settlement) other;
        // Objects.equals boxes both doubles and compares them as Double, so NaN equals NaN and 0.0
        // differs from -0.0, matching Double.hashCode in hashCode.
        if (!Objects.equals(amount, that.amount)) return false;
        if (cardType != that.cardType) return false;
        if (count != that.count) return false;
        if (currency != that.currency) return false;
        if (installmentPeriod != that.installmentPeriod) return false;
        if (!Objects.equals(terminalId, that.terminalId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int amountHash = Double.hashCode(amount);
        int result = amountHash;
        result = 31 * result + cardType;
        result = 31 * result + count;
        result = 31 * result + currency;
        result = 31 * result + installmentPeriod;
        // Folds each field into the running value with multiplier 31 in the same order equals
        // checks them; terminalId must be non-null here.
        result = 31 * result + terminalId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Settlement(amount=").append(amount).append(", cardType=").append(cardType)
                .append(", count=").append(count).append(", currency=").append(currency).append(", installmentPeriod=")
                .append(installmentPeriod).append(", terminalId=").append(terminalId).append(')').toString();
    }
}
