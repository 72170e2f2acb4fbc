/*
 * Holds a position and an element until a later notifyItemChanged call, so
 * PagedAdapter.replaceElement can post that notification to the RecyclerView.
 */
package app.paging;

public final class ReplaceItemRunnable implements Runnable {
    public final PagedAdapter adapter;
    public final int position;
    public final PagedAdapter.PagedItem element;

    public ReplaceItemRunnable(PagedAdapter pagedAdapter, int i, PagedAdapter.PagedItem pagedItem) {
        this.adapter = pagedAdapter;
        this.position = i;
        this.element = pagedItem;
    }

    @Override
    public final void run() {
        this.adapter.notifyItemChanged(this.position, this.element);
    }
}
