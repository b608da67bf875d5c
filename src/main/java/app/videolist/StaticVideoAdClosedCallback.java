package app.videolist;

import c.c.b.b.a.b_2;

public class StaticVideoAdClosedCallback extends b_2 {
    public final StaticVideoListAdapter adapter;

    public StaticVideoAdClosedCallback(StaticVideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void a() {
        // Uses the position from the latest click; an earlier click's target is replaced if
        // clicked again.
        adapter.playVideo(adapter.pendingPosition);
    }
}
