/*
 * Scrolls the fragment's transaction list to its last item, reading the list and binding through
 * the fragment's static accessors at the moment it runs.
 */
package transactions;

public class ScrollToLastRunnable implements Runnable
{
    public final TransactionsFragment fragment;

    public ScrollToLastRunnable(TransactionsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        TransactionsFragment.getBinding(fragment).rcView
                .scrollToPosition(TransactionsFragment.getTransactions(fragment).size() - 1);
    }
}
