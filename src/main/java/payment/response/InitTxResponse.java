/*
 * Holds a transaction-initialisation reply with an amount, a token, a time and a token status.
 * Only the token is exposed. equals compares all four fields, and hashCode folds them in
 * declaration order.
 */
package payment.response;

import app.compat.StringBuilders;
import checks.Checks;
import util.hash.HashUtil;

public final class InitTxResponse {

    private double amount;
    private String init_token;
    private String init_time;
    private int init_token_status;

    public final String getInitToken() {
        return this.init_token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InitTxResponse)) return false;
        InitTxResponse response = (InitTxResponse) obj;
        // The doubles are boxed to Double before being compared through Checks.equal.
        if (!Checks.equal(this.amount, response.amount)) return false;
        if (!Checks.equal(this.init_token, response.init_token)) return false;
        if (!Checks.equal(this.init_time, response.init_time)) return false;
        return this.init_token_status == response.init_token_status;
    }

    @Override
    public int hashCode() {
        long doubleBits = Double.doubleToLongBits(this.amount);
        // Amount bits are folded as Double.hashCode does it, the high 32 bits XORed into the low
        // 32. The result is multiplied by 31 and used as the seed for combining init_token.
        int result = HashUtil.combine(this.init_token, (int) (doubleBits ^ (doubleBits >>> 32)) * 31, 31);
        // The status is added last without a multiplier, so it contributes directly to the low
        // bits.
        return HashUtil.combine(this.init_time, result, 31) + this.init_token_status;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndGet(new StringBuilder("InitTxResponse(amount=")
                .append(this.amount).append(", init_token=").append(this.init_token)
                .append(", init_time=").append(this.init_time).append(", init_token_status=")
                ,this.init_token_status, ')');
    }
}
