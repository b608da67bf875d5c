package com.torsatec.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.youtube.player.StandInPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import c.e.a.model.Option;
import io.realm.Realm;

public class PlayVideoTest extends AppTestBase {

    ActivityController<PlayVideo> open(boolean online) {
        setOnline(online);
        Intent intent = new Intent(app, PlayVideo.class)
                .putExtra("video_id", "pstk0000007")
                .putExtra("title", "Popsicle Stick <i>Bridge</i>")
                .putExtra("description", "Strong &amp; light");
        ActivityController<PlayVideo> controller = Robolectric.buildActivity(PlayVideo.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playerLoadsTheVideoShowsItAndShares() {
        PlayVideo player = open(true).get();
        assertEquals("pstk0000007", ((StandInPlayer) player.youtubePlayer).videoId);
        assertEquals("Popsicle Stick Bridge", player.titleView.getText().toString());
        assertEquals("Strong & light", player.descriptionView.getText().toString());

        player.shareTextView.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Watch \"Popsicle Stick <i>Bridge</i>\" on YouTube", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.youtube.com/watch?v=pstk0000007", share.getStringExtra(Intent.EXTRA_TEXT));

        player.youtubePlayer.setFullscreen(true);
        player.onBackPressed();
        assertFalse(((StandInPlayer) player.youtubePlayer).fullscreen);
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void offlineThePlayerIsNotStarted() {
        PlayVideo player = open(false).get();
        assertNull(player.youtubePlayer);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayerIsRetriedOnlyWhenItsErrorDialogWasResolved() {
        PlayVideo player = open(false).get();
        player.onActivityResult(1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.youtubePlayer);
        player.onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pstk0000007", ((StandInPlayer) player.youtubePlayer).videoId);
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheVideo() {
        PlayVideo player = open(true).get();
        assertEquals(R.drawable.ic_menu_fav, shadowOf(player.favButton.getDrawable()).getCreatedFromResId());
        player.favButton.performClick();
        Option stored = Realm.getDefaultInstance().where(Option.class).findFirst();
        assertEquals("pstk0000007", stored.getValue());
        assertEquals("Popsicle Stick <i>Bridge</i>", stored.getLabel());
        assertEquals("Strong &amp; light", stored.getCode());
        assertEquals(R.drawable.ic_fav_fill, shadowOf(player.favButton.getDrawable()).getCreatedFromResId());

        PlayVideo again = open(true).get();
        assertEquals(R.drawable.ic_fav_fill, shadowOf(again.favButton.getDrawable()).getCreatedFromResId());
        again.favButton.performClick();
        assertEquals(0, Realm.getDefaultInstance().where(Option.class).findAll().size());
        assertEquals(R.drawable.ic_menu_fav, shadowOf(again.favButton.getDrawable()).getCreatedFromResId());
    }

    void report(PlayVideo player) {
        player.reportView.performClick();
        AlertDialog dialog = latestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportSendsTheVideoAndShowsTheServersMessage() throws Exception {
        ActivityController<PlayVideo> controller = open(true);
        report(controller.get());
        waitFor(() -> "Thank you, video pstk0000007 has been reported.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.reports.contains("pstk0000007"));
        assertFalse(controller.get().progressDialog.isShowing());

        report(controller.get());
        controller.pause().stop();
        assertTrue(controller.get().reportCall.isCanceled());
    }
}
