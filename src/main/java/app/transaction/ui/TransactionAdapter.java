/*
 * Lists LorvoRoPrintResult entries in a RecyclerView using one row layout. Each row shows either a
 * progress bar, for entries flagged isLoading, or the amount, a numbered id, the time and the
 * status. A debounced click copies the request type of the hosting TransactionsFragment into the
 * entry's category. It then opens LorvoRoTransactionActivity for that entry through IntentFactory.
 */
package app.transaction.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import handlers.ActionHandler;

import com.obbevel.lorvoro.LorvoRoTransactionActivity;

import java.text.DecimalFormat;
import java.util.List;

import app.lorvoro.model.LorvoRoPrintResult;
import lorvoro.ui.DebouncedClickListener;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.PaymentConstants;

import app.binding.AbstractTradeBinding;

import transactions.TransactionsFragment;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LorvoRoPrintResult> lorvoroTransactions;
    /**
     * Groups thousands and always shows two decimals using the default locale's symbols; for
     * example, 1234.5 becomes 1,234.50 where those symbols are comma and point.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Used only through a cast to ActionHandler on click; the interface itself declares no
     * methods.
     */
    private TransactionClickCallback clickListener;

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public AbstractTradeBinding binding;

        public TransactionViewHolder(AbstractTradeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public TransactionAdapter(Context context, List<LorvoRoPrintResult> transactions, TransactionClickCallback callback) {
        this.context = context;
        this.lorvoroTransactions = transactions;
        this.clickListener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbstractTradeBinding binding = AbstractTradeBinding.inflate(layoutInflater, parent, false);

        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TransactionViewHolder holder1 = (TransactionViewHolder) holder;

        final LorvoRoPrintResult transaction = lorvoroTransactions.get(position);

        // Both branches set both visibilities because a recycled holder keeps the state of its
        // last row.
        if (transaction.isLoading) {
            holder1.binding.progressBar.setVisibility(View.VISIBLE);
            holder1.binding.mainLayout.setVisibility(View.GONE);
        } else {
            holder1.binding.progressBar.setVisibility(View.GONE);
            holder1.binding.mainLayout.setVisibility(View.VISIBLE);
            holder1.binding.txtAmount.setText(decimalFormat.format(transaction.amount));
            // Numbering is one-based from the position, and txnrrn is shown when present,
            // otherwise billno; position 0 with a null txnrrn shows "1: " followed by billno.
            holder1.binding.txtTradeId.setText(position + 1 + ": " + (transaction.txnrrn == null ? transaction.billno : transaction.txnrrn));
            holder1.binding.txtDate.setText(transaction.serverTime);
            holder1.binding.txtStatus.setText(PaymentConstants.getStatusText(context, transaction.status));
            holder1.binding.txtStatus.setBackground(PaymentConstants.getStatusBackground(context, transaction.status));

            // A new listener is set on every bind, replacing the one for the row's previous entry.
            holder1.binding.mainLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {

                    LorvoRoPrintResult printResult = transaction;

                    // The callback must be an ActionHandler whose target is a
                    // TransactionsFragment, or these casts throw ClassCastException.
                    TransactionsFragment fragment = ((TransactionsFragment) ((ActionHandler) clickListener).target);
                    // This changes the entry object held in the list itself, so the category stays
                    // set after the activity starts.
                    printResult.category = fragment.transactionsRequest.reqType;

                    IntentFactory.startActivity(fragment, LorvoRoTransactionActivity.class, printResult);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lorvoroTransactions.size();
    }

    public interface TransactionClickCallback {
    }
}
