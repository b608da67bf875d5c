package com.torsatec.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.splash.model.VideoModel;
import c.e.a.sync.ConfigSyncService;
import io.realm.Realm;

public class SplashActivityTest extends AppTestBase {

    ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    String nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void onlineStartSyncsConfigRequestsTheAdAndOpensTheMenu() {
        ActivityController<SplashActivity> splash = launch();
        assertTrue(prefs.contains("last_sync_date"));
        assertEquals(ConfigSyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(splash.get().interstitialAd);
        assertEquals(MenuActivity.class.getName(), nextActivity());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void offlineStartWaitsForTheTimerWithoutSyncing() {
        setOnline(false);
        ActivityController<SplashActivity> splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MenuActivity.class.getName(), nextActivity());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(splash.get().interstitialAd);
    }

    @Test
    public void forceUpdateAsksToUpdateInsteadOfOpeningTheMenu() {
        prefs.edit().putBoolean("isForceUpdate", true).commit();
        setOnline(false);
        ActivityController<SplashActivity> splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(nextActivity());
        AlertDialog dialog = latestDialog();
        assertEquals("Please update the Application to latest version to continue.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.torsatec.videos",
                shadowOf(app).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void cachedVideosAreDroppedOnlyOnceSyncDaysHavePassed() {
        setOnline(false);
        Realm.getDefaultInstance().insert(new VideoModel(1, "35", "q", "v1", "t", "d", "US", "c"));
        prefs.edit().putLong("last_sync_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)).commit();
        launch();
        assertEquals(1, Realm.getDefaultInstance().where(VideoModel.class).findAll().size());

        prefs.edit().putLong("last_sync_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)).commit();
        launch();
        assertEquals(0, Realm.getDefaultInstance().where(VideoModel.class).findAll().size());
        assertTrue(System.currentTimeMillis() - prefs.getLong("last_sync_date", 0) < 60000);
    }

    @Test
    public void missingPlayServicesShowTheirDialogOrEndTheApp() {
        PlayServicesPresent.result = ConnectionResult.SERVICE_INVALID;
        ActivityController<SplashActivity> resolvable = launch();
        assertTrue(resolvable.get().updateDialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        resolvable.pause().stop();
        assertFalse(resolvable.get().updateDialog.isShowing());

        PlayServicesPresent.result = ConnectionResult.INTERNAL_ERROR;
        ActivityController<SplashActivity> unsupported = launch();
        AlertDialog dialog = latestDialog();
        assertEquals("This device is not supported..",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unsupported.get().isFinishing());
    }
}
