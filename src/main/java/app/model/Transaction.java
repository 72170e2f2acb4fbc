/*
 * Represents one payment transaction read from JSON, where several fields accept an alternate key
 * so Gson can fill the same object from differently shaped responses. It also carries two paging
 * flags that a paged list adapter sets and reads through the PagedItem interface. Equality and
 * hashing use only the amount and the merchant invoice id, so two records with those two values
 * equal are treated as the same item whatever their other fields hold.
 */
package app.model;

import app.paging.PagedAdapter;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public final class Transaction implements Serializable, PagedAdapter.PagedItem {
    private String aid;
    private Double amount;

    /**
     * On reading, Gson accepts either the value name or the alternate name for the key; on writing
     * it always uses the value name, here applable.
     */
    @SerializedName(alternate = "appName", value = "applable")
    private String applable;
    private String approvalCode;
    private Integer batchNo;

    @SerializedName(alternate = "ch", value = "cardHolder")
    private String cardHolder;
    private Integer cardType;

    @SerializedName(alternate = "cc", value = "ccLast4")
    private String ccLast4;
    private Integer currencyType;
    private Integer cvm;
    @SerializedName(alternate = "txId", value = "id")
    private String id;
    private String merchantInvoiceId;
    private String mid;
    private String rrn;
    private Integer sigFlag;
    private Integer stn;
    private String tid;

    @SerializedName(alternate = "tx_time", value = "time")
    private String time;

    @SerializedName(alternate = "status", value = "transactionStatus")
    private Integer transactionStatus;
    private Integer txType;
    private String voidTs;

    /**
     * These flags carry list display state rather than server data and are left out of equals,
     * hashCode and toString.
     */
    private boolean isLoading;
    private boolean isLoadMore;

    public final String getAid() {
        return aid;
    }

    public final Double getAmount() {
        return amount;
    }

    public final String getApplable() {
        return applable;
    }

    /**
     * Compares only amount and merchantInvoiceId with Objects.equals, so two nulls match; id, time
     * and status are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Transaction)) return false;
        Transaction that = (Transaction) other;
        if (!Objects.equals(amount, that.amount)) return false;
        if (!Objects.equals(merchantInvoiceId, that.merchantInvoiceId)) return false;
        return true;
    }

    public final String getApprovalCode() {
        return approvalCode;
    }

    public final Integer getBatchNo() {
        return batchNo;
    }

    public final String getCardHolder() {
        return cardHolder;
    }

    @Override
    public int hashCode() {
        // A null amount or invoice id contributes 0, so the all-null object from the no-argument
        // constructor hashes to 0.
        int amountHash = amount == null ? 0 : amount.hashCode();
        int result = amountHash;
        result = 31 * result + (merchantInvoiceId != null ? merchantInvoiceId.hashCode() : 0);
        return result;
    }

    public final Integer getCardType() {
        return cardType;
    }

    public final String getCcLast4() {
        return ccLast4;
    }

    public final Integer getCurrencyType() {
        return currencyType;
    }

    public final Integer getCvm() {
        return cvm;
    }

    public final String getId() {
        return id;
    }

    public final String getMerchantInvoiceId() {
        return merchantInvoiceId;
    }

    public final String getMid() {
        return mid;
    }

    public final String getRrn() {
        return rrn;
    }

    public final Integer getSigFlag() {
        return sigFlag;
    }

    public final String getTid() {
        return tid;
    }

    public final String getTime() {
        return time;
    }

    public final Integer getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return new StringBuilder("Transaction(amount=").append(amount).append(", merchantInvoiceId=")
                .append(merchantInvoiceId).append(')').toString();
    }

    public final String getVoidTs() {
        return voidTs;
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * merchantInvoiceId feeds equals and hashCode, so changing it while the object sits in a
     * hash-based set or as a map key leaves it under the old hash.
     */
    public final void setMerchantInvoiceId(String merchantInvoiceId) {
        this.merchantInvoiceId = merchantInvoiceId;
    }

    public final void setSigFlag(Integer sigFlag) {
        this.sigFlag = sigFlag;
    }

    public final void setTransactionStatus(Integer transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final void setVoidTs(String voidTs) {
        this.voidTs = voidTs;
    }

    // The amount always starts as null; bit 2 of defaultsMask also leaves the invoice id null.
    public Transaction(Double amount, String merchantInvoiceId, int defaultsMask) {
        this(null, (defaultsMask & 2) != 0 ? null : merchantInvoiceId);
    }

    public Transaction(Double amount, String merchantInvoiceId) {
        this.amount = amount;
        this.merchantInvoiceId = merchantInvoiceId;
    }

    public Transaction() {
        // Passes mask 3; 3 & 2 is 2, so the invoice id is dropped too and both amount and
        // merchantInvoiceId start null. Gson uses this no-argument constructor when it creates
        // instances, then sets the fields.
        this(null, null, 3);
    }
}
