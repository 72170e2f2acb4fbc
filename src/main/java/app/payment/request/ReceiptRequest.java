/*
 * Describes a receipt to send for a transaction by mobile number, email or both, with a receipt
 * type and a resend flag. The constructor applies mask-selected defaults. getMobileNumber is the
 * only getter, and equals, hashCode and toString cover all five fields.
 */
package app.payment.request;

import app.compat.StringBuilders;

import checks.Checks;

public final class ReceiptRequest {
    private String txId;
    private String mobileNumber;
    private String emailAddress;
    private int receiptType;
    private int isResend;

    // Each set bit of mask replaces the matching argument with its default.
    public ReceiptRequest(String txId, String mobile, String email, int receipt, int resend, int mask) {
        // Bit 2 sets mobile to null and bit 4 sets email to null; bits 8 and 16 set receiptType
        // and isResend to 1. Bit 1 is not read, so txId is always taken as passed. For example,
        // mask 24 keeps both contacts and forces type 1 and resend 1.
        mobile = (mask & 2) != 0 ? null : mobile;
        email = (mask & 4) != 0 ? null : email;

        receipt = (mask & 8) != 0 ? 1 : receipt;
        resend = (mask & 16) != 0 ? 1 : resend;
        this.txId = txId;
        this.mobileNumber = mobile;
        this.emailAddress = email;
        this.receiptType = receipt;
        this.isResend = resend;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiptRequest)) {
            return false;
        }
        ReceiptRequest that = (ReceiptRequest)other;
        if (!Checks.areEqual(this.txId, that.txId)) {
            return false;
        }
        if (!Checks.areEqual(this.mobileNumber, that.mobileNumber)) {
            return false;
        }
        if (!Checks.areEqual(this.emailAddress, that.emailAddress)) {
            return false;
        }
        if (this.receiptType != that.receiptType) {
            return false;
        }
        return this.isResend == that.isResend;
    }

    public final int hashCode() {
        // txId is hashed directly, so it must be non-null here, while a null mobile or email adds
        // 0 before the next multiplication by 31.
        int txIdHash = this.txId.hashCode() * 31;
        String mobile = this.mobileNumber;
        int emailHash = 0;
        int mobileHash = (txIdHash + (mobile == null ? 0 : mobile.hashCode())) * 31;
        String email = this.emailAddress;
        if (email != null) {
            emailHash = email.hashCode();
        }
        return ((mobileHash + emailHash) * 31 + this.receiptType) * 31 + this.isResend;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReceiptRequest(txId=");
        sb.append(this.txId);
        sb.append(", mobileNumber=");
        sb.append(this.mobileNumber);
        sb.append(", emailAddress=");
        sb.append(this.emailAddress);
        sb.append(", receiptType=");
        sb.append(this.receiptType);
        sb.append(", isResend=");
        return StringBuilders.appendAndGet(sb, this.isResend, ')');
    }
}
