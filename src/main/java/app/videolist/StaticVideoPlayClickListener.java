/*
 * Card click handler that records its bound position in the adapter, then either shows the loaded
 * interstitial, leaving playback to the ad-closed callback, or plays the video at once.
 */
package app.videolist;

import android.view.View;

public class StaticVideoPlayClickListener implements View.OnClickListener {
    public final StaticVideoListAdapter adapter;
    public final int position;

    public StaticVideoPlayClickListener(StaticVideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pendingPosition = this.position;
        if (adapter.interstitialAd != null && adapter.interstitialAd.isLoaded()) {
            adapter.interstitialAd.show();
        } else {
            adapter.playVideo(adapter.pendingPosition);
        }
    }
}
