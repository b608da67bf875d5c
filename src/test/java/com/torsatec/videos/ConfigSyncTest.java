package com.torsatec.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.splash.PreferenceStore;
import app.splash.model.VideoModel;
import c.e.a.model.ConfigResponse;
import c.e.a.sync.ConfigCallback;
import c.e.a.sync.ConfigSyncService;
import io.realm.Realm;
import retrofit2.Response;

public class ConfigSyncTest extends AppTestBase {

    @Test
    public void syncStoresTheServersSettings() throws Exception {
        Robolectric.buildIntentService(ConfigSyncService.class).create().handleIntent();
        waitFor(() -> prefs.contains("isForceUpdate"));
        assertEquals("https://example.com/privacy", prefs.getString("privacy", null));
        assertEquals("support@example.com", prefs.getString("email", null));
        assertEquals("snippet", prefs.getString("youtube_parts", null));
        assertEquals("https://i.ytimg.com/vi/VIDEO_ID/mqdefault.jpg", prefs.getString("video_image", null));
        assertEquals(7, prefs.getInt("sync_days", 0));
        assertEquals(10, prefs.getInt("items_per_page", 0));
        assertTrue(prefs.getBoolean("isAds", false));
        assertFalse(prefs.getBoolean("isShuffle", true));
        assertFalse(prefs.getBoolean("isForceUpdate", true));
    }

    void answer(int versionCode, String itemsPerPage, String ads, String shuffle, String force, String latest) {
        ConfigSyncService service = new ConfigSyncService();
        service.prefs = new PreferenceStore(app);
        String json = "{\"status\":\"1\",\"keys\":[],\"result\":[{\"items_per_page\":\"" + itemsPerPage
                + "\",\"sync_days\":\"7\",\"is_ads\":\"" + ads + "\",\"is_shuffle\":\"" + shuffle
                + "\",\"force_update\":\"" + force + "\",\"latest_version_code\":\"" + latest + "\"}]}";
        new ConfigCallback(service, versionCode).onResponse(null, Response.success(new Gson().fromJson(json, ConfigResponse.class)));
    }

    @Test
    public void onlyNoTurnsAdsAndShuffleOff() {
        answer(1, "20", "no", "no", "no", "1");
        assertFalse(prefs.getBoolean("isAds", true));
        assertFalse(prefs.getBoolean("isShuffle", true));
        answer(1, "20", "off", "random", "no", "1");
        assertTrue(prefs.getBoolean("isAds", false));
        assertTrue(prefs.getBoolean("isShuffle", false));
    }

    @Test
    public void forceUpdateNeedsAnOlderVersionAndYes() {
        answer(1, "20", "yes", "no", "yes", "2");
        assertTrue(prefs.getBoolean("isForceUpdate", false));
        answer(2, "20", "yes", "no", "yes", "2");
        assertFalse(prefs.getBoolean("isForceUpdate", true));
        answer(1, "20", "yes", "no", "no", "2");
        assertFalse(prefs.getBoolean("isForceUpdate", true));
    }

    @Test
    public void aChangedPageSizeClearsTheCacheAndTheStoredPreferences() {
        Realm.getDefaultInstance().insert(new VideoModel(1, "35", "q", "v1", "t", "d", "US", "c"));
        prefs.edit().putBoolean("isRate", false).commit();
        answer(1, "20", "yes", "no", "no", "1");
        assertEquals(1, Realm.getDefaultInstance().where(VideoModel.class).findAll().size());
        assertFalse(prefs.getBoolean("isRate", true));

        answer(1, "10", "yes", "no", "no", "1");
        assertEquals(0, Realm.getDefaultInstance().where(VideoModel.class).findAll().size());
        assertTrue(prefs.getBoolean("isRate", true));
        assertEquals(10, prefs.getInt("items_per_page", 0));
        assertEquals(7, prefs.getInt("sync_days", 0));
    }
}
