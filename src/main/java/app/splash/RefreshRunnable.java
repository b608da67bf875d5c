/*
 * Turns on the fragment's pull-to-refresh spinner; HomeFragment posts it before a network fetch
 * for page 1.
 */
package app.splash;

public class RefreshRunnable implements Runnable {

    private final HomeFragment fragment;

    public RefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
