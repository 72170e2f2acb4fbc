/*
 * Starts the fragment's search on any editor action from the search field, whatever the action id
 * or key event.
 */
package transactions;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final TransactionsFragment fragment;

    public SearchEditorActionListener(TransactionsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        fragment.onSearch();
        // Returning false leaves the action unconsumed, so the TextView still applies its default
        // handling.
        return false;
    }
}
