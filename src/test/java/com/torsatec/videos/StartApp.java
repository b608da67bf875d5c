package com.torsatec.videos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.TreeMap;

import c.e.a.sync.ConfigSyncService;

/**
 * Starts the app the way a phone would and prints what the user then sees:
 * mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The phone runs the service that the splash started.
        Intent sync = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(ConfigSyncService.class, sync).create().handleIntent();
        SharedPreferences prefs = app.getSharedPreferences("myPref", 0);
        waitFor(() -> prefs.contains("isForceUpdate"));
        waitFor(() -> splash.get().isFinishing());
        // The phone pauses and stops a finished activity.
        splash.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        System.out.println("Screen: " + menu.getClass().getSimpleName());
        RecyclerView list = menu.findViewById(R.id.recyclerViewVideo);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println("Title: " + menu.getTitle());
        System.out.println("Home list:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(menu.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.txtCardVideoTitle)).getText());
        }
        System.out.println("(" + list.getAdapter().getItemCount() + " videos)");
        System.out.println("Stored settings: " + new TreeMap<>(prefs.getAll()));
    }
}
