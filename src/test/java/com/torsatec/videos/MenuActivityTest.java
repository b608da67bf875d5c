package com.torsatec.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.splash.FavouritesFragment;
import app.splash.HomeFragment;
import c.e.a.network.AppUtils;

public class MenuActivityTest extends AppTestBase {

    MenuActivity open() {
        setOnline(false);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    AlertDialog leave(MenuActivity menu) {
        menu.onBackPressed();
        return latestDialog();
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuSwitchesToFavouritesAndBackAndAsksToRateOnLeaving() {
        MenuActivity menu = open();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        shadowOf(menu).clickMenuItem(MenuActivity.MENU_FAVOURITES);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FavouritesFragment);
        shadowOf(menu).clickMenuItem(MenuActivity.MENU_HOME);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

        AlertDialog rate = leave(menu);
        assertFalse(menu.isFinishing());
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(menu.isFinishing());
        assertTrue(prefs.getBoolean("isRate", true));
    }

    @Test
    public void rateOpensTheStoreAndNoThanksStopsAsking() {
        MenuActivity menu = open();
        press(leave(menu), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.torsatec.videos",
                shadowOf(app).getNextStartedActivity().getDataString());

        press(leave(menu), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
        assertFalse(prefs.getBoolean("isRate", true));

        MenuActivity next = open();
        AlertDialog shown = latestDialog();
        next.onBackPressed();
        assertTrue(next.isFinishing());
        assertTrue(latestDialog() == shown);
    }

    @Test
    public void bytesToHexPadsAndKeepsTwoDigitsPerByte() {
        assertEquals("0A:FF:00:7F", AppUtils.bytesToHex(new byte[]{0x0A, -1, 0, 127}));
        assertEquals("", AppUtils.bytesToHex(new byte[0]));
    }
}
