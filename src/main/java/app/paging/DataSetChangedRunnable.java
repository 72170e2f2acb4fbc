package app.paging;

/**
 * Posted to the RecyclerView so the whole list is redrawn after the data set changed, outside the
 * current layout or scroll pass.
 */
public final class DataSetChangedRunnable implements Runnable {
    /**
     * Posting keeps notifyDataSetChanged out of a running layout or scroll, where RecyclerView
     * throws IllegalStateException.
     */
    public final PagedAdapter adapter;

    public DataSetChangedRunnable(PagedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
