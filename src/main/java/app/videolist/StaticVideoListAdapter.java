/*
 * Shows VideoItem objects as cards with a thumbnail, a title and a share button. Each bind
 * attaches a play listener and a share listener to the row. The play listener stores the row in
 * pendingPosition and shows the interstitial if one is loaded, and StaticVideoAdClosedCallback
 * plays that stored row when the ad closes. With no loaded ad, playVideo runs at once, opening the
 * player or asking to install YouTube.
 */
package app.videolist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.PreferenceStore;
import c.e.a.model.VideoSearchResponse.VideoItem;
import c.e.a.network.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.torsatec.videos.PlayVideo;
import com.torsatec.videos.R;

import java.util.ArrayList;

public class StaticVideoListAdapter extends RecyclerView.Adapter<StaticVideoListAdapter.StaticVideoViewHolder> {
    /**
     * Row chosen by the last play click, written before the ad is shown and read when it closes;
     * it is 0 until a click happens.
     */
    public int pendingPosition = 0;
    public final Context context;
    public final int layoutId;
    public LayoutInflater inflater ;
    /**
     * Static, so each constructor call replaces the list for every instance, and
     * StaticVideoShareClickListener reads it through the class rather than through an adapter.
     */
    public static ArrayList<VideoItem> videoList;
    /**
     * Stays null unless the device was connected and ads were enabled at construction, so callers
     * check for null before showing it.
     */
    public InterstitialAd interstitialAd;
    public final int thumbnailHeight;
    public PreferenceStore prefs;

    public class StaticVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView shareButton;
        public ImageView thumbnail;
        public CardView card;

        public StaticVideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imgCardVideo);
            this.title = (TextView) itemView.findViewById(R.id.txtCardVideoTitle);
            this.shareButton = (TextView) itemView.findViewById(R.id.txtCardVideoShare);
            this.card = (CardView) itemView.findViewById(R.id.card_view);
            // Reads the outer adapter's thumbnailHeight, which the constructor sets before any
            // holder can be created.
            this.thumbnail.getLayoutParams().height = thumbnailHeight;
        }
    }

    @Override
    public StaticVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row uses the same layout from the adapter's own inflater.
        View itemView = inflater.inflate(this.layoutId, parent, false);
        return new StaticVideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StaticVideoViewHolder holder, int position) {
        String urlToLoad = prefs.preferences.getString("video_image", "https://i.ytimg.com/vi/VIDEO_ID/mqdefault.jpg").replace("VIDEO_ID", videoList.get(position).videoId);
        RequestCreator thumbnailRequest = Picasso.get().load(urlToLoad);
        thumbnailRequest.noFade();
        thumbnailRequest.placeholder(R.drawable.video_placeholder);
        // The placeholder shows until the download finishes, then noFade swaps the image in
        // without a fade; no callback is passed.
        thumbnailRequest.into(holder.thumbnail, null);

        // Titles are parsed as HTML, so entities such as &amp; render as their characters.
        holder.title.setText(Html.fromHtml(videoList.get(position).title));
        // New listeners are set on every bind, so a recycled view carries the position it now
        // shows.
        holder.card.setOnClickListener(new StaticVideoPlayClickListener(this, position));
        holder.shareButton.setOnClickListener(new StaticVideoShareClickListener(this, position));

        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/AndesCondensedBook.otf");
        holder.title.setTypeface(myfont);
    }

    public StaticVideoListAdapter(Context context, int layoutId, ArrayList<VideoItem> videoList) {
        this.context = context;
        this.layoutId = layoutId;
        this.videoList = videoList;
        this.inflater = LayoutInflater.from(context);
        this.prefs = new PreferenceStore(context);

        // This is the only place the adapter requests an ad, once per instance, and only when the
        // connection flag and the ads preference both hold.
        if (AppUtils.isConnected && prefs.isAdsEnabled()) {
            interstitialAd = new InterstitialAd(this.context);
            interstitialAd.setAdUnitId(this.context.getResources().getString(R.string.interstitial_ad_unit_id));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = adRequestBuilder.build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new StaticVideoAdClosedCallback(this));
        }

        // Thumbnail height calculator
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager displayManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayManager.getDefaultDisplay().getMetrics(metrics);
        // The screen height divided by 3.3 and truncated: a 1920-pixel-tall display gives 581
        // pixels per thumbnail.
        thumbnailHeight = (int)(metrics.heightPixels / 3.3);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Called directly on a click when no ad is loaded, or from the ad-closed callback with
     * pendingPosition; position must be a valid index into videoList.
     */
    public final void playVideo(int position) {
        // Check youtube app is installed or not
        if (AppUtils.isYouTubeInstalled(context)) {
            Intent video = new Intent(context, PlayVideo.class);
            video.putExtra("title", videoList.get(position).title);
            video.putExtra("description", videoList.get(position).description);
            video.putExtra("video_id", videoList.get(position).videoId);
            context.startActivity(video);
        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
            alertbox.setTitle("Alert!");
            alertbox.setMessage("You must have to install youtube app to watch videos.");
            // Not cancelable, so the dialog closes only through INSTALL or CANCEL, and CANCEL has
            // no listener and only dismisses it.
            alertbox.setCancelable(false);
            alertbox.setPositiveButton("INSTALL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Open play store for youtube
                    if (AppUtils.isPlayStoreInstalled(context)) {
                        try {
                            // The market link needs an app that handles it; if none does, the
                            // catch opens the same listing as a web page.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                        }

                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                    }
                }
            });

            alertbox.setNegativeButton("CANCEL", null);
            alertbox.show();
        }
    }
}
