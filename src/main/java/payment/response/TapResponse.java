/*
 * Holds a card-tap payment reply: transaction, card and terminal fields plus several numeric
 * codes. Only cvm is exposed. equals checks all nineteen fields in declaration order. hashCode
 * folds the same fields in the same order, and toString prints them under the label
 * "TapStatusResponse".
 */
package payment.response;

import app.compat.StringBuilders;
import checks.Checks;
import util.hash.HashUtil;

public final class TapResponse {
    private String txId;
    private String ch;
    private String cc;
    private double amount;
    private int cardType;
    private String tx_time;
    private String approvalCode;
    private int batchNo;
    private int stn;
    private String rrn;
    private String expDate;
    private String aid;
    private String appName;
    private int cvm;
    private int cvmV2;
    private String tid;
    private String mid;
    private String bin;
    private int status;

    public final int getCvm() {
        return cvm;
    }

    /**
     * The first field that differs returns false, so the order of checks changes only how soon a
     * mismatch is found, not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TapResponse)) return false;
        TapResponse it = (TapResponse) o;
        if (!Checks.equal(txId, it.txId)) return false;
        if (!Checks.equal(ch, it.ch)) return false;
        if (!Checks.equal(cc, it.cc)) return false;
        // The amount is boxed to Double before being compared through Checks.equal.
        if (!Checks.equal(amount, it.amount)) return false;
        if (cardType != it.cardType) return false;
        if (!Checks.equal(tx_time, it.tx_time)) return false;
        if (!Checks.equal(approvalCode, it.approvalCode)) return false;
        if (batchNo != it.batchNo) return false;
        if (stn != it.stn) return false;
        if (!Checks.equal(rrn, it.rrn)) return false;
        if (!Checks.equal(expDate, it.expDate)) return false;
        if (!Checks.equal(aid, it.aid)) return false;
        if (!Checks.equal(appName, it.appName)) return false;
        if (cvm != it.cvm) return false;
        if (cvmV2 != it.cvmV2) return false;
        if (!Checks.equal(tid, it.tid)) return false;
        if (!Checks.equal(mid, it.mid)) return false;
        if (!Checks.equal(bin, it.bin)) return false;
        if (status != it.status) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the txId hash. Each following string is merged with
        // HashUtil.combine using 31.
        int result = txId.hashCode();
        result = HashUtil.combine(ch, result * 31, 31);
        result = HashUtil.combine(cc, result, 31);
        final long doubleBits = Double.doubleToLongBits(amount);
        // The amount is folded as Double.hashCode does it and added to the running result.
        result += (int) (doubleBits ^ (doubleBits >>> 32));
        result = result * 31 + cardType;
        result = HashUtil.combine(tx_time, result * 31, 31);
        result = HashUtil.combine(approvalCode, result, 31);
        // The int fields follow a fixed pattern: one is added directly, and the next is added
        // after multiplying by 31. A field added to equals must also be folded in here to keep
        // equal objects hashing alike.
        result = result + batchNo;
        result = result * 31 + stn;
        result = HashUtil.combine(rrn, result * 31, 31);
        result = HashUtil.combine(expDate, result, 31);
        result = HashUtil.combine(aid, result, 31);
        result = HashUtil.combine(appName, result, 31);
        result = result + cvm;
        result = result * 31 + cvmV2;
        result = HashUtil.combine(tid, result * 31, 31);
        result = HashUtil.combine(mid, result, 31);
        result = HashUtil.combine(bin, result, 31);
        result = result + status;
        return result;
    }

    @Override
    public String toString() {
        // The first three fields appear in the same order as declared. The status and the closing
        // parenthesis are passed to appendAndGet.
        return StringBuilders.appendAndGet(new StringBuilder("TapStatusResponse(txId=")
                .append(txId).append(", ch=").append(ch).append(", cc=").append(cc)
                .append(", amount=").append(amount).append(", cardType=").append(cardType).append(", tx_time=").append(tx_time)
                .append(", approvalCode=").append(approvalCode).append(", batchNo=").append(batchNo).append(", stn=").append(stn).append(", rrn=").append(rrn)
                .append(", expDate=").append(expDate).append(", aid=").append(aid).append(", appName=").append(appName)
                .append(", cvm=").append(cvm).append(", cvmV2=").append(cvmV2).append(", tid=").append(tid)
                .append(", mid=").append(mid).append(", bin=").append(bin).append(", status="), status, ')');
    }
}
