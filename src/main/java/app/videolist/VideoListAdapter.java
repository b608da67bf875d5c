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

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.PreferenceStore;
import c.e.a.model.Option;
import c.e.a.network.AppUtils;
import c.c.b.b.a.d_2;
import c.c.b.b.a.j_2;
import c.d.a.t;
import c.d.a.x;

import com.torsatec.videos.PlayVideo;
import com.torsatec.videos.R;

import f.a.c0;

/**
 * Adapter for a c0 list of Option items; getValue is used as the video id, getLabel as title,
 * getCode as description.
 */
public class VideoListAdapter extends RecyclerView.g_2<VideoListAdapter.VideoViewHolder> {
    /**
     * Written by the play click listener and read by the ad close callback; defaults to the first
     * item.
     */
    public int pendingPosition = 0;
    public final Context context;
    public final int layoutId;
    public PreferenceStore prefs;
    public c0<Option> videos;
    public j_2 interstitialAd;
    public int thumbnailHeight;

    public class VideoViewHolder extends RecyclerView.d0 {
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
            // Reads the outer adapter's thumbnailHeight, which the constructor sets before any
            // holder is created.
            this.thumbnail.getLayoutParams().height = thumbnailHeight;
        }
    }

    public VideoListAdapter(Context context, int layoutId, c0<Option> videos) {
        this.context = context;
        this.layoutId = layoutId;
        this.videos = videos;
        this.prefs = new PreferenceStore(context);

        // The interstitial is only built when both flags are set; otherwise interstitialAd stays
        // null and clicks play directly.
        if (AppUtils.isDebug && prefs.isAdEnabled()) {
            interstitialAd = new j_2(this.context);
            interstitialAd.a(this.context.getResources().getString(R.string.interstitial_ad_unit_id));

            d_2.a_2 adRequestBuilder = new d_2.a_2();
            // A literal placeholder string is added to the request builder's device list.
            adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
            d_2 adRequest = adRequestBuilder.a();
            interstitialAd.a(adRequest);

            // The closed callback must be registered for playback to resume after the ad; without
            // it the click shows the ad and nothing plays.
            interstitialAd.a(new VideoAdClosedCallback(this));
        }

        // Thumbnail height calculator
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager displayManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayManager.getDefaultDisplay().getMetrics(metrics);
        // A third of the screen height, rounded down; for example a 1920 pixel tall display gives
        // 1920 / 3.3 = 581.8, so 581 pixels.
        thumbnailHeight = (int)(metrics.heightPixels / 3.3);
    }

    @Override
    public VideoViewHolder a(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void a(VideoViewHolder holder, int position) {

        // A stored "video_image" template can override the default, and every VIDEO_ID in it is
        // replaced by this item's value.
        String urlToLoad = prefs.preferences.getString("video_image", "https://i.ytimg.com/vi/VIDEO_ID/mqdefault.jpg").replace("VIDEO_ID", videos.get(position).getValue());
        x thumbnailRequest = t.a().a(urlToLoad);
        // Set on the request before loading; a placeholder drawable shows until the thumbnail
        // arrives.
        thumbnailRequest.c_4 = true;
        thumbnailRequest.a(R.drawable.video_placeholder);
        thumbnailRequest.a(holder.thumbnail, null);

        // The label is parsed as HTML, so entities and tags in titles render rather than appear
        // raw.
        holder.title.setText(Html.fromHtml(videos.get(position).getLabel()));
        // New listeners are made on every bind so each holds the position it was last bound to.
        holder.card.setOnClickListener(new VideoPlayClickListener(this, position));
        holder.shareButton.setOnClickListener(new VideoShareClickListener(this, position));

        // The font is loaded from assets on each bind rather than cached.
        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/AndesCondensedBook.otf");
        holder.title.setTypeface(myfont);
    }

    @Override
    public int a() {
        return videos.size();
    }

    /**
     * Opens the in-app player only when the YouTube app is present; otherwise shows a
     * non-cancelable install prompt.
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
            b.b.k.j_2.a_2 alertbox = new b.b.k.j_2.a_2(context);
            AlertController.b_2 alertParams = alertbox.a;
            alertParams.f = "Alert!";
            alertParams.h = "You must have to install youtube app to watch videos.";
            // The dialog cannot be dismissed by back or outside touch, only by its buttons.
            alertParams.o = false;
            alertParams.i = "INSTALL";
            alertParams.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Open play store for youtube
                    if (AppUtils.isPlayStoreInstalled(context)) {
                        try {
                            // The market link is tried first; if no activity handles it, the web
                            // store page is opened instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                        }

                    } else {
                        // Without a store app, the web page is opened directly and no exception is
                        // caught here.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
                    }
                }
            };

            alertParams.k = "CANCEL";
            // A null listener leaves the cancel button to dismiss the dialog with no further
            // action.
            alertParams.l = null;
            alertbox.b();
        }
    }

    @Override
    public int b(int position) {
        // First and last items use view type 0, all others 1
        if(position == 0 || position == videos.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

}
