package app.transactions;

import com.obbevel.taponphone.ui.transactions.TransactionsActivity;

import app.download.ForwardingApiListener;
import app.paging.PagedAdapter;
import app.support.CodedException;
import payment.response.ListTxResponse;

/**
 * Feeds a fetched page to the transactions list: a loading row while the request runs, then the
 * page's rows; a failure shows the screen's error and keeps the page to fetch again.
 */
public final class ApiCallback extends ForwardingApiListener {
    private final TransactionsActivity activity;

    public ApiCallback(TransactionsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCancel(Object request) {
        // A cancelled request still adds the loading row; no rows or failure follow it from here.
        activity.getAdapter().addLoadingItem();
    }

    @Override
    public void onResponse(Object request, Object response) {
        // The forwarded handling runs first, before the page reaches the list.
        super.onResponse(request, response);
        if (response instanceof ListTxResponse) {
            java.util.List list = ((ListTxResponse) response).getArray();
            // A page shorter than the page size is the last one.
            boolean loaded = list == null || list.size() < activity.getAdapter().getPageSize();
            // With a page size of 20, a page of 12 rows ends the list; a null list ends it too.
            PagedAdapter.onPageLoaded$default(activity.getAdapter(), list, loaded, true, 0, null);
        }
    }

    @Override
    public void onFailure(Object request, CodedException exception) {
        super.onFailure(request, exception);
        // No rows and both flags false, so the page is not marked as the last and can be asked for
        // again.
        PagedAdapter.onPageLoaded$default(activity.getAdapter(), null, false, false, 0, null);
    }
}
