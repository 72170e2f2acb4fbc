/*
 * Holds a receipt reply with an id, a transaction id and a status. equals, hashCode and toString
 * cover all three.
 */
package payment.response;

import app.compat.StringBuilders;
import checks.Checks;

import java.util.Objects;
import util.hash.HashUtil;

public final class ReceiptResponse {
    private String id;
    private String txId;
    private int receiptStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReceiptResponse)) return false;
        ReceiptResponse it = (ReceiptResponse) o;
        if (!Checks.equal(id, it.id)) return false;
        if (!Checks.equal(txId, it.txId)) return false;
        if (receiptStatus != it.receiptStatus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The id's hash, 0 when null, is multiplied by 31 and seeds the combine with txId. The
        // status is then added.
        return HashUtil.combine(txId, Objects.hashCode(id) * 31, 31) + receiptStatus;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndGet(new StringBuilder("ReceiptResponse(id=")
                .append(id).append(", txId=").append(txId).append(", receiptStatus="), receiptStatus, ')');
    }
}
