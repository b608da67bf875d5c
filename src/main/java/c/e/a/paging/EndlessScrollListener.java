package c.e.a.paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages in on scroll; a load is treated as finished once the adapter reports more items than at
 * the last load.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 5;
    public int visibleItemCount, totalItemCount;
    public int lastVisiblePosition;
    public int currentPage = 1;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Starts true so the first growth in item count only records the baseline and does not
        // fire a load.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example: 40 items, 8 on screen, last visible 30, threshold 5: 32 <= 35, so page 2 is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (lastVisiblePosition + visibleThreshold)) {

            currentPage++;
            onLoadMore(currentPage);
            // Set after the callback so no second request fires until the item count grows again.
            loading = true;
        }
    }

    // Called with the next page number when the list nears its end
    public abstract void onLoadMore(int currentPage);
}
