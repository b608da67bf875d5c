package com.torsatec.videos;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.splash.FavouritesFragment;
import app.splash.HomeFragment;
import app.splash.LaterListener;
import app.splash.NoThanksListener;
import c.e.a.network.AppUtils;

/**
 * Shows the home list first; the options menu switches between it and the favourites. Leaving
 * asks to rate the app while "isRate" is true.
 */
public class MenuActivity extends AppCompatActivity {

    public static final int MENU_HOME = 1;
    public static final int MENU_FAVOURITES = 2;

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Home").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, MENU_FAVOURITES, Menu.NONE, "Favourites").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_HOME) {
            showFragment(new HomeFragment());
            return true;
        } else if (item.getItemId() == MENU_FAVOURITES) {
            showFragment(new FavouritesFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (preferences.getBoolean("isRate", true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate App");
            builder.setMessage("If you enjoy this app, please take a moment to rate it.");
            builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.openStorePage(MenuActivity.this);
                }
            });
            builder.setNeutralButton("Later", new LaterListener(this));
            builder.setNegativeButton("No thanks", new NoThanksListener(this));
            builder.show();
        } else {
            super.onBackPressed();
        }
    }
}
