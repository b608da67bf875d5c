/*
 * Interstitial listener that, once the ad is dismissed, plays the video whose position the last
 * play click stored in the adapter's pendingPosition.
 */
package app.videolist;

import com.google.android.gms.ads.AdListener;

public class StaticVideoAdClosedCallback extends AdListener {
    public final StaticVideoListAdapter adapter;

    public StaticVideoAdClosedCallback(StaticVideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        adapter.playVideo(adapter.pendingPosition);
    }
}
