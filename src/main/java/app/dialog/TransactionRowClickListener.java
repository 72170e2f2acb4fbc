package app.dialog;

import android.view.View;

import app.model.Transaction;
import app.paging.PagedAdapter;

/**
 * Click on a transaction row: hands the row's item and position to the paged adapter, which opens
 * it or, for the load-more row, fetches the next page.
 */
public final class TransactionRowClickListener implements View.OnClickListener {
    private final Transaction transaction;
    private final PagedAdapter adapter;
    /**
     * Captured when the listener is made; if rows shift later, the click still reports this
     * position.
     */
    private final int position;

    public TransactionRowClickListener(Transaction transaction, PagedAdapter adapter, int position) {
        this.transaction = transaction;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PagedAdapter.onElementClicked(transaction, adapter, position, view);
    }
}
