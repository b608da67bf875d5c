/*
 * Share button handler that builds a plain-text ACTION_SEND intent from the adapter's Realm list
 * at the captured position and starts it from the adapter's context.
 */
package app.videolist;

import android.content.Intent;
import android.view.View;

public class VideoShareClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Watch \"" + adapter.videos.get(position).getLabel() + "\" on YouTube");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" +
                adapter.videos.get(position).getValue());
        sharingIntent.setType("text/plain");
        adapter.context.startActivity(sharingIntent);
    }
}
