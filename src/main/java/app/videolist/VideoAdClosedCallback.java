/*
 * When the interstitial closes, starts playback of the list item that the last play click recorded
 * in the adapter's pendingPosition.
 */
package app.videolist;

import com.google.android.gms.ads.AdListener;

public class VideoAdClosedCallback extends AdListener {
    public final VideoListAdapter adapter;

    public VideoAdClosedCallback(VideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        adapter.playVideo(adapter.pendingPosition);
    }
}
