/*
 * Lists Option records from a RealmResults as video cards, loading a thumbnail, showing the title
 * and wiring a play listener and a share listener for each row. A play click stores its row in
 * pendingPosition. If the interstitial is loaded it is shown, and VideoAdClosedCallback plays that
 * row when it closes. Otherwise playVideo starts the player or asks the user to install YouTube.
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
import c.e.a.model.Option;
import c.e.a.network.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.torsatec.videos.PlayVideo;
import com.torsatec.videos.R;

import io.realm.RealmResults;

/**
 * Adapter for a RealmResults list of Option items; getValue is used as the video id, getLabel as title,
 * getCode as description.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Hand-off between VideoPlayClickListener and VideoAdClosedCallback that holds the last
     * clicked row; it is 0 before any click.
     */
    public int pendingPosition = 0;
    public final Context context;
    public final int layoutId;
    public PreferenceStore prefs;
    /**
     * getItemCount returns its size, and bind, play and share all index it directly by adapter
     * position.
     */
    public RealmResults<Option> videos;
    public InterstitialAd interstitialAd;
    /**
     * Set in the constructor and read by every new holder to size its thumbnail.
     */
    public int thumbnailHeight;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView shareButton;
        public ImageView thumbnail;
        public CardView card;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imgCardVideo);
            this.title = (TextView) itemView.findViewById(R.id.txtCardVideoTitle);
            this.shareButton = (TextView) itemView.findViewById(R.id.txtCardVideoShare);
            this.card = (CardView) itemView.findViewById(R.id.card_view);
            this.thumbnail.getLayoutParams().height = thumbnailHeight;
        }
    }

    public VideoListAdapter(Context context, int layoutId, RealmResults<Option> videos) {
        this.context = context;
        this.layoutId = layoutId;
        this.videos = videos;
        this.prefs = new PreferenceStore(context);

        // Without a connection, or with ads turned off, interstitialAd stays null and clicks play
        // videos immediately.
        if (AppUtils.isConnected && prefs.isAdsEnabled()) {
            interstitialAd = new InterstitialAd(this.context);
            interstitialAd.setAdUnitId(this.context.getResources().getString(R.string.interstitial_ad_unit_id));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = adRequestBuilder.build();
            interstitialAd.loadAd(adRequest);

            // The closed callback resumes playback of the clicked row after the user dismisses the
            // ad.
            interstitialAd.setAdListener(new VideoAdClosedCallback(this));
        }

        // Thumbnail height calculator
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager displayManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayManager.getDefaultDisplay().getMetrics(metrics);
        // The screen height divided by 3.3 and truncated: a 2400-pixel-tall display gives 727
        // pixels per thumbnail.
        thumbnailHeight = (int)(metrics.heightPixels / 3.3);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and uses the same layout whatever viewType
        // getItemViewType returned.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        String urlToLoad = prefs.preferences.getString("video_image", "https://i.ytimg.com/vi/VIDEO_ID/mqdefault.jpg").replace("VIDEO_ID", videos.get(position).getValue());
        RequestCreator thumbnailRequest = Picasso.get().load(urlToLoad);
        thumbnailRequest.noFade();
        thumbnailRequest.placeholder(R.drawable.video_placeholder);
        thumbnailRequest.into(holder.thumbnail, null);

        // getLabel is HTML-decoded for display, while the share text uses it raw.
        holder.title.setText(Html.fromHtml(videos.get(position).getLabel()));
        // Listeners are rebuilt on every bind, so a recycled holder never keeps an old position.
        holder.card.setOnClickListener(new VideoPlayClickListener(this, position));
        holder.shareButton.setOnClickListener(new VideoShareClickListener(this, position));

        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/AndesCondensedBook.otf");
        holder.title.setTypeface(myfont);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Reached from a play click when no ad is loaded, or from the ad-closed callback; position
     * must be a valid index into videos.
     */
    public final void playVideo(int position) {
        // Check youtube app is installed or not
        if (AppUtils.isYouTubeInstalled(context)) {
            Intent video = new Intent(context, PlayVideo.class);
            video.putExtra("title", videos.get(position).getLabel());
            video.putExtra("description", videos.get(position).getCode());
            video.putExtra("video_id", videos.get(position).getValue());
            context.startActivity(video);
        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
            alertbox.setTitle("Alert!");
            alertbox.setMessage("You must have to install youtube app to watch videos.");
            // Back or an outside touch cannot dismiss the dialog; CANCEL has a null listener, so
            // it only closes it.
            alertbox.setCancelable(false);
            alertbox.setPositiveButton("INSTALL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Open play store for youtube
                    if (AppUtils.isPlayStoreInstalled(context)) {
                        try {
                            // Tries the store app's market link first and, if no activity accepts
                            // it, opens the same listing on the web.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                        }

                    } else {
                        // With no store app found, the browser link is used directly.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                    }
                }
            });

            alertbox.setNegativeButton("CANCEL", null);
            alertbox.show();
        }
    }

    /**
     * A 5-item list gives type 0 at positions 0 and 4 and type 1 at positions 1 to 3; a single
     * item is both first and last, so it gets 0.
     */
    @Override
    public int getItemViewType(int position) {
        // First and last items use view type 0, all others 1
        if(position == 0 || position == videos.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

}
