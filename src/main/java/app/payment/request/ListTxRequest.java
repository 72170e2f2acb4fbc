/*
 * Paging and card-scheme filter for a transaction list query. The five-argument constructor takes
 * a bit mask that selects defaults field by field, and the no-argument constructor passes mask 15
 * so every field takes its default. equals and hashCode cover all four ints.
 */
package app.payment.request;

import app.compat.StringBuilders;

public final class ListTxRequest {
    private int pageId;
    private final int pageSize;
    private final int isVisa;
    private final int isMastercard;

    public ListTxRequest() {
        // Mask 15 sets bits 1, 2, 4 and 8, giving pageId 0, pageSize 10, isVisa 1 and isMastercard
        // 1; the explicit zeros are ignored.
        this(0, 0, 0, 0, 15);
    }

    // Each set bit of mask replaces the matching argument with its default.
    public ListTxRequest(int pageId, int pageSize, int isVisa, int isMastercard, int mask) {
        int resolvedPageId;
        // Bit 1 resets pageId to 0, bit 2 sets pageSize to 10, bit 4 sets isVisa to 1 and bit 8
        // sets isMastercard to 1. For example, mask 2 with pageId 3 and pageSize 50 keeps page 3
        // but uses size 10.
        if ((mask & 1) != 0) {
            resolvedPageId = 0;
        } else {
            resolvedPageId = pageId;
        }
        int resolvedPageSize;
        if ((mask & 2) != 0) {
            resolvedPageSize = 10;
        } else {
            resolvedPageSize = pageSize;
        }
        int resolvedIsVisa = isVisa;
        if ((mask & 4) != 0) {
            resolvedIsVisa = 1;
        }
        if ((mask & 8) != 0) {
            isMastercard = 1;
        }
        this.pageId = resolvedPageId;
        this.pageSize = resolvedPageSize;
        this.isVisa = resolvedIsVisa;
        this.isMastercard = isMastercard;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListTxRequest)) {
            return false;
        }
        ListTxRequest that = (ListTxRequest)other;
        if (this.pageId != that.pageId) {
            return false;
        }
        if (this.pageSize != that.pageSize) {
            return false;
        }
        if (this.isVisa != that.isVisa) {
            return false;
        }
        return this.isMastercard == that.isMastercard;
    }

    public final int hashCode() {
        return ((this.pageId * 31 + this.pageSize) * 31 + this.isVisa) * 31 + this.isMastercard;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ListTxRequest(pageId=");
        sb.append(this.pageId);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", isVisa=");
        sb.append(this.isVisa);
        sb.append(", isMastercard=");
        return StringBuilders.appendAndGet(sb, this.isMastercard, ')');
    }
}
