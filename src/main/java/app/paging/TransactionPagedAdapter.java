/*
 * Shows Transaction rows in a PagedAdapter. createPlaceholders builds the loading and load-more
 * rows as Transaction objects flagged by setLoading and setLoadMore. onBindViewHolder picks one of
 * three layouts for each row from those flags. The transactions field is the same list handed to
 * PagedAdapter as its dataSet, so paging edits are visible here when rows are bound.
 */
package app.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowTransactionBinding;
import app.dialog.TransactionRowClickListener;
import util.CurrencyFormatter;
import app.model.Transaction;
import app.support.AppUtils;

import com.obbevel.taponphone.R;

import java.util.ArrayList;
import java.util.List;

public final class TransactionPagedAdapter extends PagedAdapter<RowTransactionBinding, Transaction> {
    private final Context context;
    private final List<Transaction> transactions;

    /**
     * Bit 4 of mask picks a new empty list in place of the list argument.
     */
    public TransactionPagedAdapter(Context context, RecyclerView recyclerView, List<Transaction> list, PagedAdapter.PagedListener<Transaction> pagedListener, int mask) {
        this(context, recyclerView, (mask & 4) != 0 ? new ArrayList<Transaction>() : list, pagedListener);
    }

    private TransactionPagedAdapter(Context context, RecyclerView recyclerView, List<Transaction> transactions, PagedAdapter.PagedListener<Transaction> pagedListener) {
        // With 10 here, a load-more row is added whenever the row count after a page is a multiple
        // of 10.
        super(context, recyclerView, 10, transactions, pagedListener);
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public PagedAdapter.PagedPlaceholders createPlaceholders() {
        // New placeholder objects are built on every call, so each placeholder row added to the
        // list is a separate instance.
        Transaction transaction = new Transaction(null, null, 3);
        transaction.setLoading(true);
        Transaction transaction2 = new Transaction(null, null, 3);
        transaction2.setLoadMore(true);
        return new PagedAdapter.PagedPlaceholders(transaction, transaction2);
    }

    @Override
    public void onBindViewHolder(PagedAdapter.PagedViewHolder<RowTransactionBinding> pagedViewHolder, final int i) {
        // Reads the shared list that the parent edits, so position i matches the dataSet index.
        final Transaction transaction = this.transactions.get(i);
        // All three layouts are hidden first because a recycled holder may still show the layout
        // from its previous row.
        pagedViewHolder.getBinding().layoutProgress.setVisibility(View.GONE);
        pagedViewHolder.getBinding().layoutMain.setVisibility(View.GONE);
        pagedViewHolder.getBinding().layoutMore.setVisibility(View.GONE);
        View view = pagedViewHolder.getBinding().layoutRow;
        // The loading row gets no click handler; the load-more row's click fetches the next page.
        // Note that a null transaction still fails on the checks below.
        if (transaction == null || transaction.isLoading()) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(new TransactionRowClickListener(transaction, this, i));
        }
        // A load-more item shows the more layout and a loading item shows the progress layout.
        if (transaction.isLoadMore()) {
            pagedViewHolder.getBinding().layoutMore.setVisibility(View.VISIBLE);
        } else if (transaction.isLoading()) {
            pagedViewHolder.getBinding().layoutProgress.setVisibility(View.VISIBLE);
        } else {
            pagedViewHolder.getBinding().layoutMain.setVisibility(View.VISIBLE);
            pagedViewHolder.getBinding().setTransaction(transaction);
            pagedViewHolder.getBinding().setConsts(CurrencyFormatter.INSTANCE);
            TextView textView = pagedViewHolder.getBinding().textStatus;
            Context context = this.context;
            Integer transactionStatus = transaction.getTransactionStatus();
            // Only status 11 or 12 gets the red background, since 1 and 2 are excluded first; any
            // other status, such as 1 or 5, gets green.
            textView.setBackground(ContextCompat.getDrawable(context, transactionStatus.intValue() != 1 && transactionStatus.intValue() != 2 && (transactionStatus.intValue() == 11 || transactionStatus.intValue() == 12) ? R.drawable.bg_button_red_rds_sm : R.drawable.bg_button_green_rds_sm));
            // Rows whose status AppUtils does not allow hide the status icon and return early; the
            // others show a check or an error icon, chosen by shouldShowPassword.
            if (!AppUtils.INSTANCE.isAllowedStatus(transaction)) {
                pagedViewHolder.getBinding().imageStatus.setVisibility(View.GONE);
                return;
            }
            pagedViewHolder.getBinding().imageStatus.setVisibility(View.VISIBLE);
            pagedViewHolder.getBinding().imageStatus.setImageResource(AppUtils.INSTANCE.shouldShowPassword(transaction) ? R.drawable.ic_baseline_check_circle_18 : R.drawable.ic_baseline_error_18);
        }
    }

    @Override
    public PagedAdapter.PagedViewHolder<RowTransactionBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowTransactionBinding inflate = RowTransactionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PagedAdapter.PagedViewHolder<>(inflate);
    }

    public final List<Transaction> getTransactions() {
        return this.transactions;
    }
}
