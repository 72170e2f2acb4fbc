package handlers;

import app.transaction.ui.TransactionAdapter;
import transactions.TransactionsFragment;

/**
 * Ties the wallet transaction list together: the host screen given to the fragment, and the
 * fragment given to the row adapter; target is the one it was made for.
 */
public final class ActionHandler implements TransactionsFragment.TransactionsListener, TransactionAdapter.TransactionClickCallback {
    /**
     * Typed Object, so any host can be passed. Nothing here checks what it is.
     */
    public final Object target;

    public ActionHandler(Object target) {
        this.target = target;
    }
}
