/*
 * Immutable value object for starting a transaction, holding an amount, a client time, two long
 * tokens, an optional merchant invoice id and a profile id. Only profileId passes through
 * Checks.checkNotNullParameter, so the other reference fields may be null. equals compares them
 * through Checks.areEqual, and hashCode maps a null merchantInvoiceId to 0.
 */
package app.payment.request;

import checks.Checks;

import util.hash.HashUtil;

public final class InitTxRequest {
    private final double amount;
    private final String clientTime;
    private final long tsToken;
    private final long rndToken;
    private final String merchantInvoiceId;
    private final String profileId;

    public InitTxRequest(double amount, String clientTime, long tsToken, long rndToken, String merchantInvoiceId, String profileId) {
        Checks.checkNotNullParameter(profileId, "profileId");
        this.amount = amount;
        this.clientTime = clientTime;
        this.tsToken = tsToken;
        this.rndToken = rndToken;
        this.merchantInvoiceId = merchantInvoiceId;
        this.profileId = profileId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitTxRequest)) {
            return false;
        }
        InitTxRequest that = (InitTxRequest)other;
        if (!Checks.areEqual(this.amount, that.amount)) {
            return false;
        }
        if (!Checks.areEqual(this.clientTime, that.clientTime)) {
            return false;
        }
        if (this.tsToken != that.tsToken) {
            return false;
        }
        if (this.rndToken != that.rndToken) {
            return false;
        }
        if (!Checks.areEqual(this.merchantInvoiceId, that.merchantInvoiceId)) {
            return false;
        }
        return Checks.areEqual(this.profileId, that.profileId);
    }

    public final int hashCode() {
        // The double is hashed through its raw bits, with the upper half XORed into the lower,
        // which is how Double.hashCode works.
        long amountBits = Double.doubleToLongBits(this.amount);
        int hash = HashUtil.combine(this.clientTime, (int) (amountBits ^ amountBits >>> 32) * 31, 31);
        // Each long is folded the same way; for example, tsToken 0x100000005 gives 5 ^ 1 = 4. The
        // running total is multiplied by 31 before each next field is added, with profileId last.
        // The operands for rndToken are written in the other order, which XOR makes equivalent.
        int result = (((hash + (int) (this.tsToken ^ this.tsToken >>> 32)) * 31 + (int) (this.rndToken >>> 32 ^ this.rndToken)) * 31
                + (this.merchantInvoiceId == null ? 0 : this.merchantInvoiceId.hashCode())) * 31;
        return this.profileId.hashCode() + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InitTxRequest(amount=");
        sb.append(this.amount);
        sb.append(", clientTime=");
        sb.append(this.clientTime);
        sb.append(", tsToken=");
        sb.append(this.tsToken);
        sb.append(", rndToken=");
        sb.append(this.rndToken);
        sb.append(", merchantInvoiceId=");
        sb.append(this.merchantInvoiceId);
        sb.append(", profileId=");
        sb.append(this.profileId);
        sb.append(')');
        return sb.toString();
    }
}
