/*
 * Abstract RecyclerView scroll listener that asks its subclass to load the next page once the list
 * is scrolled to its last item. The subclass supplies the loading and last-page flags and a
 * minimum item count. loadMoreItems runs only when nothing is loading, the last page has not been
 * reached, and at least that many items exist.
 */
package com.fensatia.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    String TAG = "PaginScrollLis ";
    private LinearLayoutManager layoutManager;


    // Constructor
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: with 10 items, first visible position 6 and 4 children on screen, 6 + 4
            // reaches 10, so the end is reached. A position of -1, returned when no item is
            // visible, is excluded.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0 && totalItemCount >= getTotalPageCount()) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
