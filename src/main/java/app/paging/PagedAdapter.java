/*
 * Runs a vertical RecyclerView list that grows page by page. When the last row shows, a scroll
 * listener asks the PagedListener for more, and onPageLoaded$default appends the page that comes
 * back. Placeholder rows from createPlaceholders live in dataSet with the real items: a loading
 * row during a fetch and a load-more row at the end. Only the PagedItem flags tell them apart. The
 * scroll, click and page-loaded paths share the loaded, loading and pageId fields, and each
 * dataSet change is followed by a notification posted to the RecyclerView.
 */
package app.paging;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

public abstract class PagedAdapter<B extends ViewDataBinding, L extends PagedAdapter.PagedItem> extends RecyclerView.Adapter<PagedAdapter.PagedViewHolder<B>> {
    private List<L> initialList;
    private boolean loaded;
    /**
     * Set by addLoadingItem and cleared by onPageLoaded$default; loadNextPage leaves it as it is.
     */
    private boolean loading;
    private final LinearLayoutManager mLayoutManager;
    private final List<L> dataSet;
    /**
     * Raised by each next-page request and lowered again by onPageLoaded$default unless keepPage
     * is true.
     */
    private int pageId;
    private int pageSize;
    private final PagedListener<L> listener;
    private final RecyclerView recyclerView;

    public static final class PagedViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private final B binding;

        public PagedViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final B getBinding() {
            return this.binding;
        }
    }

    public interface PagedItem {
        boolean isLoadMore();

        boolean isLoading();

        void setLoadMore(boolean loadMore);

        void setLoading(boolean loading);
    }

    public static final class PagedPlaceholders {
        private final PagedItem loadMoreElement;
        private final PagedItem loadingElement;

        public PagedPlaceholders(PagedItem loadingElement, PagedItem loadMoreElement) {
            this.loadingElement = loadingElement;
            this.loadMoreElement = loadMoreElement;
        }

        public final PagedItem getLoadMoreElement() {
            return this.loadMoreElement;
        }

        public final PagedItem getLoadingElement() {
            return this.loadingElement;
        }
    }

    public interface PagedListener<L extends PagedItem> {
        void onItemClick(L item, int position);

        void onLoadMore();
    }

    /**
     * Mask bits pick defaults: bit 1 makes list null, bit 2 makes loaded false, and bit 4 makes
     * keepPage true.
     */
    public static void onPageLoaded$default(PagedAdapter pagedAdapter, List list, boolean loaded, boolean keepPage, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = null;
        }
        if ((mask & 2) != 0) {
            loaded = false;
        }
        if ((mask & 4) != 0) {
            keepPage = true;
        }
        pagedAdapter.loading = false;
        pagedAdapter.loaded = loaded;
        // Takes back the pageId raised by the request, so the next request asks for that page
        // again.
        if (!keepPage) {
            pagedAdapter.pageId--;
        }
        // Only the first load-more row is removed, before the new items are appended after the
        // existing ones.
        Iterator it = pagedAdapter.dataSet.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((PagedItem) it.next()).isLoadMore()) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            pagedAdapter.dataSet.remove(index);
        }
        if (list != null) {
            pagedAdapter.dataSet.addAll(list);
        }
        pagedAdapter.removeLoadingItem();
        // The count here already includes the new page. With pageSize 10, 20 rows leave remainder
        // 0 and get a load-more row, while 25 rows leave 5 and get none; an empty list also leaves
        // 0.
        if (!pagedAdapter.loaded && pagedAdapter.pageSize > 0 && pagedAdapter.mLayoutManager.getItemCount() % pagedAdapter.pageSize == 0) {
            List list2 = pagedAdapter.dataSet;
            list2.add(list2.size(), pagedAdapter.createPlaceholders().getLoadMoreElement());
        }
        pagedAdapter.scheduleUpdate();
    }

    public static final void onElementClicked(PagedItem pagedItem, PagedAdapter pagedAdapter, int i, View view) {
        // The load-more row starts the next page load instead of reporting an item click.
        if (pagedItem.isLoadMore()) {
            pagedAdapter.pageId++;
            pagedAdapter.initialList = null;
            pagedAdapter.listener.onLoadMore();
            return;
        }
        pagedAdapter.listener.onItemClick(pagedItem, i);
    }

    public static final void loadNextPage(PagedAdapter pagedAdapter) {
        pagedAdapter.pageId++;
        pagedAdapter.initialList = null;
        pagedAdapter.listener.onLoadMore();
    }

    /**
     * The notification is posted the same way as scheduleUpdate's and carries the element as
     * payload.
     */
    public final void replaceElement(int position, L element) {
        this.dataSet.set(position, element);
        this.recyclerView.post(new ReplaceItemRunnable(this, position, element));
    }

    public PagedAdapter(Context context, RecyclerView recyclerView, int pageSize, List<L> dataSet, PagedListener<L> listener) {
        this.recyclerView = recyclerView;
        this.pageSize = pageSize;
        this.dataSet = dataSet;
        this.listener = listener;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.mLayoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this);
        // With pageSize 0 or less there is no scroll listener, so more pages come only from calls
        // such as loadNextPage or refresh.
        if (this.pageSize > 0) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!PagedAdapter.this.isLoading() && !PagedAdapter.this.isLoaded()) {
                        // The minus one discounts the trailing placeholder. With pageSize 10, 21
                        // rows give 20 % 10 = 0 and the last-row check runs; 16 rows give 5, a
                        // short page, so the list is marked loaded.
                        if ((PagedAdapter.this.getLayoutManager().getItemCount() - 1) % PagedAdapter.this.getPageSize() > 0) {
                            PagedAdapter.this.setLoaded(true);
                        } else if (PagedAdapter.this.getLayoutManager().findLastVisibleItemPosition() == PagedAdapter.this.getLayoutManager().getItemCount() - 1) {
                            PagedAdapter.loadNextPage(PagedAdapter.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Also drops any loading row, so a finished list shows no spinner.
     */
    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
        removeLoadingItem();
        scheduleUpdate();
    }

    public abstract PagedPlaceholders createPlaceholders();

    public final LinearLayoutManager getLayoutManager() {
        return this.mLayoutManager;
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Unlike loadNextPage, it keeps pageId, so the listener fetches the current page again.
     */
    public final void refresh() {
        this.initialList = null;
        this.listener.onLoadMore();
    }

    /**
     * Posting keeps notifyDataSetChanged out of the scroll pass that reaches setLoaded from
     * onScrolled, where RecyclerView rejects adapter notifications.
     */
    public final void scheduleUpdate() {
        this.recyclerView.post(new DataSetChangedRunnable(this));
    }

    /**
     * Removing an existing loading row first means repeated calls do not stack loading rows.
     */
    public final void addLoadingItem() {
        this.loading = true;
        removeLoadingItem();
        List list = this.dataSet;
        list.add(list.size(), createPlaceholders().getLoadingElement());
        scheduleUpdate();
    }

    @Override
    public final int getItemCount() {
        return this.dataSet.size();
    }

    /**
     * Only the first item flagged loading is removed; i stays -1 when none is found.
     */
    public final void removeLoadingItem() {
        Iterator<L> it = this.dataSet.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().isLoading()) {
                break;
            } else {
                i++;
            }
        }
        if (i > -1) {
            this.dataSet.remove(i);
        }
    }
}
