/*
 * Declares the views of a transaction row and its two variables, a CurrencyFormatter and a
 * Transaction. The constructor hands the binding setup to ViewDataBinding and stores the fifteen
 * views in parameter order. The abstract setters leave it to a subclass to store a new value and
 * request a rebind, and RowTransactionBinding reads both variables in executeBindings to fill the
 * row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.Transaction;
import util.CurrencyFormatter;

public abstract class TransactionItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView imageCard;
    public final android.widget.ImageView imageStatus;
    public final android.widget.LinearLayout layoutMain;
    public final android.widget.LinearLayout layoutMore;
    public final android.widget.LinearLayout layoutParentRow;
    public final android.widget.LinearLayout layoutProgress;
    public final android.widget.LinearLayout layoutRow;
    public final android.widget.TextView textAmount;
    public final android.widget.TextView textCardHolder;
    public final android.widget.TextView textCardLast4;
    public final android.widget.TextView textCurrency;
    public final android.widget.TextView textDate;
    public final android.widget.TextView textId;
    public final android.widget.TextView textOrderTracking;
    public final android.widget.TextView textStatus;
    // variables
    public CurrencyFormatter mConsts;
    /**
     * RowTransactionBinding's executeBindings reads this field. Setting it directly skips the
     * dirty bit the setter adds, so the row is not redrawn.
     */
    public Transaction mTransaction;
    public static final int bindingVersion = 0;

    /**
     * The base class is set up first. The views arrive already resolved and are stored as given.
     */
    public TransactionItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageCard
        , android.widget.ImageView imageStatus
        , android.widget.LinearLayout layoutMain
        , android.widget.LinearLayout layoutMore
        , android.widget.LinearLayout layoutParentRow
        , android.widget.LinearLayout layoutProgress
        , android.widget.LinearLayout layoutRow
        , android.widget.TextView textAmount
        , android.widget.TextView textCardHolder
        , android.widget.TextView textCardLast4
        , android.widget.TextView textCurrency
        , android.widget.TextView textDate
        , android.widget.TextView textId
        , android.widget.TextView textOrderTracking
        , android.widget.TextView textStatus
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageCard = imageCard;
        this.imageStatus = imageStatus;
        this.layoutMain = layoutMain;
        this.layoutMore = layoutMore;
        this.layoutParentRow = layoutParentRow;
        this.layoutProgress = layoutProgress;
        this.layoutRow = layoutRow;
        this.textAmount = textAmount;
        this.textCardHolder = textCardHolder;
        this.textCardLast4 = textCardLast4;
        this.textCurrency = textCurrency;
        this.textDate = textDate;
        this.textId = textId;
        this.textOrderTracking = textOrderTracking;
        this.textStatus = textStatus;
    }
    /**
     * RowTransactionBinding's version marks bit 0x1, which reformats only the amount, currency and
     * status text.
     */
    public abstract void setConsts(CurrencyFormatter Consts);

    /**
     * RowTransactionBinding's version marks bit 0x2, which rewrites every bound view of the row.
     */
    public abstract void setTransaction(Transaction Transaction);

}
