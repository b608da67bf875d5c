package app.videolist;

import c.c.b.b.a.b_2;

public class VideoAdClosedCallback extends b_2 {
    public final VideoListAdapter adapter;

    public VideoAdClosedCallback(VideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void a() {
        // Plays whatever position the last click stored, so a later click before closing replaces
        // the target.
        adapter.playVideo(adapter.pendingPosition);
    }
}
