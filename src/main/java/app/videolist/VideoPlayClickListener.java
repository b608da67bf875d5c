/*
 * Card click handler that saves its row in the adapter, then shows the loaded interstitial so the
 * closed callback plays later, or plays the video right away.
 */
package app.videolist;

import android.view.View;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoPlayClickListener(VideoListAdapter adapter, int position) {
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
