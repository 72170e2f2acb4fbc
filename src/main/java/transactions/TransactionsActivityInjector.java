package transactions;

import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

/**
 * Injection entry point for TransactionsActivity, implemented by the generated activity component.
 */
public interface TransactionsActivityInjector {
    /**
     * The cast in the transactions screen's inject fails unless the component implements this.
     */
    void injectTransactionsActivity(TransactionsActivity activity);
}
