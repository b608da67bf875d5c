/*
 * Share button handler that sends a plain-text ACTION_SEND intent from the adapter's context,
 * taking the item from the class-wide static list at the position captured at bind time.
 */
package app.videolist;

import android.content.Intent;
import android.view.View;

public class StaticVideoShareClickListener implements View.OnClickListener {
    public final StaticVideoListAdapter adapter;
    public final int position;

    public StaticVideoShareClickListener(StaticVideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Watch \"" + StaticVideoListAdapter.videoList.get(position).title + "\" on YouTube");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" +
                StaticVideoListAdapter.videoList.get(position).videoId);
        sharingIntent.setType("text/plain");
        adapter.context.startActivity(sharingIntent);
    }
}
