/*
 * Plays one YouTube video in a YouTube player view and shows its title and description. The video
 * id, title and description all come from the launching intent. The screen can share a watch link,
 * toggle the video as a favorite stored in Realm, and send a report request through the API
 * service. onCreate starts the player only when AppUtils.isConnected is true, and
 * onInitializationSuccess loads the video. A recoverable startup failure shows a dialog, and
 * initialization is retried in onActivityResult. The Realm instance lives from onCreate to
 * onDestroy, and a pending report call is cancelled in onStop.
 */
package com.torsatec.videos;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.splash.PlayVideoCallback;
import c.e.a.model.MessageResponse;
import c.e.a.model.Option;
import c.e.a.network.ApiClient;
import c.e.a.network.ApiService;
import c.e.a.network.AppUtils;
import com.torsatec.videos.network.NetworkChecker;

import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;

public class PlayVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public YouTubePlayerView youtubePlayerView;

    public String videoId;
    public String title, description;
    public TextView titleView, descriptionView, shareTextView, reportView;
    public FloatingActionButton favButton;

    /**
     * Mirrors whether Realm holds an Option whose value equals videoId; set in onCreate, flipped
     * by the favorite button, and used to pick the button icon.
     */
    public boolean isFavorite = false;
    public ApiService apiService;
    public Realm realm;
    /**
     * Stays null until a freshly created player reaches onInitializationSuccess, which is why
     * onBackPressed checks it before leaving fullscreen.
     */
    public YouTubePlayer youtubePlayer;
    public boolean isFullscreen = false;

    /**
     * Holds only the latest report request, replaced on each confirmed report, so that onStop can
     * cancel it.
     */
    public Call<MessageResponse> reportCall;
    /**
     * Created anew on each report confirmation and shown before the request is queued.
     */
    public ProgressDialog progressDialog = null;
    public NetworkChecker networkChecker;
    public PlayerStateListener playerStateListener;
    public PlaybackListener playbackListener;
    public FirebaseAnalytics analytics;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // request code 1 is handled in onActivityResult
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // The error_player string is used as a format pattern whose argument is the text of
            // the initialization result.
            String message = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries initialization after the recoverable-error dialog only when the user resolved
        // it; a cancelled dialog is not shown again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", PlayVideo.this);
        }
    }

    @Override
    public void onBackPressed() {
        // isFullscreen mirrors the player's fullscreen state, so back leaves fullscreen first and
        // only closes the activity when not fullscreen.
        if (youtubePlayer != null && isFullscreen) {
            youtubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Loaded from the app assets and applied only to the title view below.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/menufont.otf");
        // This Realm instance is used on the UI thread by the favorite check and toggle, and
        // onDestroy closes it.
        this.realm = Realm.getDefaultInstance();
        this.apiService = ApiClient.getInstance().create(ApiService.class);
        youtubePlayerView = findViewById(R.id.youtube_view);

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        analytics.setCurrentScreen(this, PlayVideo.class.getSimpleName(), "Videos Home Page");

        // AppUtils.isConnected holds the last connectivity result; it is refreshed here before it
        // is read, as onResume runs after onCreate. The player is initialized only when it is
        // true.
        networkChecker = new NetworkChecker(getApplicationContext());
        AppUtils.isConnected = networkChecker.isConnected();
        if (AppUtils.isConnected) {
            // An IllegalStateException from initialize is only logged, so the screen stays up
            // without a player.
            try {
                youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", PlayVideo.this);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        titleView = findViewById(R.id.video_title);
        descriptionView = findViewById(R.id.video_description);
        shareTextView = findViewById(R.id.video_share_text);
        reportView = findViewById(R.id.video_report);
        favButton = findViewById(R.id.fabFav);

        // The launching intent must carry extras; video_id, title and description are all read
        // from them.
        this.videoId = getIntent().getExtras().getString("video_id");
        this.title = getIntent().getExtras().getString("title");
        this.description = getIntent().getExtras().getString("description");

        // Html.fromHtml renders tags and entities in the title and description instead of showing
        // them as raw text.
        titleView.setText(Html.fromHtml(title));
        descriptionView.setText(Html.fromHtml(description));
        titleView.setTypeface(type);

        playerStateListener = new PlayerStateListener();
        playbackListener = new PlaybackListener();

        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The subject quotes the title, and the text is the watch link with videoId
                // appended as its v parameter; text/plain lets any sharing app receive it.
                share.putExtra(Intent.EXTRA_SUBJECT, "Watch \"" + title + "\" on YouTube");
                share.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" + videoId);
                share.setType("text/plain");
                startActivity(share);
            }
        });

        // The initial favorite state comes from looking up an Option whose value field equals
        // videoId.
        Option option = realm.where(Option.class).equalTo("value", videoId).findFirst();
        if (option != null) {
            favButton.setImageResource(R.drawable.ic_fav_fill);
            isFavorite = true;
        } else {
            isFavorite = false;
            favButton.setImageResource(R.drawable.ic_menu_fav);
        }

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFavorite) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            // Deletes every matching row, so any duplicate rows for this video are
                            // removed in one step.
                            RealmResults<Option> results = r.where(Option.class).equalTo("value", videoId).findAll();
                            if (results.size() > 0) {
                                results.deleteAllFromRealm();
                            }
                        }
                    });

                    // executeTransaction runs synchronously, so the icon and flag change only
                    // after the write has committed.
                    favButton.setImageResource(R.drawable.ic_menu_fav);
                    isFavorite = false;
                } else {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            // Inserts a new row each time without checking for an existing one;
                            // the removal branch clears all matches.
                            r.insert(new Option(description, title, videoId));
                        }
                    });

                    favButton.setImageResource(R.drawable.ic_fav_fill);
                    isFavorite = true;
                }
            }
        });

        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideo.this);
                builder.setTitle("Report Video");
                builder.setMessage("Report this video if you found content inappropriate.");
                builder.setPositiveButton("Report", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation dialog is closed before the progress dialog appears, so
                        // the two are never on screen together.
                        dialog.dismiss();
                        progressDialog = new ProgressDialog(PlayVideo.this);
                        progressDialog.setMessage("Sending report..");
                        progressDialog.show();
                        // The request sends the app signature hash, the fixed value "12" and the
                        // video id; it is queued only if the service returns a call, and
                        // PlayVideoCallback receives this activity to handle the response.
                        reportCall = apiService.reportVideo(AppUtils.getSignatureHash(getApplicationContext()), "12", videoId);
                        if (reportCall != null) {
                            reportCall.enqueue(new PlayVideoCallback(PlayVideo.this));
                        }
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        });

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // Both listeners are attached on every successful initialization, including restored
        // players.
        player.setPlayerStateChangeListener(playerStateListener);
        player.setPlaybackEventListener(playbackListener);
        // A restored player already has its video, so only a fresh player loads it. Only a fresh
        // player is stored in youtubePlayer and gets the fullscreen listener; after a restore, back
        // closes the screen.
        if (!wasRestored) {
            youtubePlayer = player;
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean fullscreen) {
                    isFullscreen = fullscreen;
                }
            });
            // loadVideo starts playback as soon as the video is loaded, rather than only cueing
            // it.
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate; the favorite listeners must not run after
        // this.
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes the shared connectivity flag; a player that was skipped in onCreate is
        // not initialized here.
        networkChecker = new NetworkChecker(getApplicationContext());
        AppUtils.isConnected = networkChecker.isConnected();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an in-flight report when the activity is no longer visible; the field keeps the
        // call after it completes.
        if (this.reportCall != null) {
            this.reportCall.cancel();
        }
    }

    /**
     * Every state callback is empty, so attaching it to the player causes no reaction to loading,
     * ads, start, end or errors.
     */
    public final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String loadedVideoId) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    }

    /**
     * Every playback callback is empty, so play, pause, stop, buffering and seeking events have no
     * effect here.
     */
    public final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    }

}
