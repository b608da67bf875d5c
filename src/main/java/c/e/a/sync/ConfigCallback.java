package c.e.a.sync;

import app.splash.model.VideoModel;
import c.e.a.model.ConfigResponse;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Writes the fetched config into preferences, one commit after each write.
 */
public class ConfigCallback implements Callback<ConfigResponse> {

    public final ConfigSyncService service;
    public final int versionCode;

    public ConfigCallback(ConfigSyncService configSyncService, int versionCode) {
        this.service = configSyncService;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
        // Only a 200 reply with status "1" is applied; any other reply leaves stored settings
        // untouched.
        if (response.code() == 200 && response.body().status.equals("1")) {


            // Assumes result holds at least one entry; an empty list throws here.
            String forceUpdate = response.body().result.get(0).forceUpdate;
            String latestVersionCode = response.body().result.get(0).latestVersionCode;
            String isAds = response.body().result.get(0).isAds;
            String isShuffle = response.body().result.get(0).isShuffle;
            ArrayList<ConfigResponse.ApiKey> apiKeys = response.body().keys;
            HashSet<String> apiHashSet = new HashSet<>();
            // Duplicate keys collapse in the set.
            for (int position = 0; position < apiKeys.size(); position++) {

                apiHashSet.add(apiKeys.get(position).apiKey);

            }


            // Page size changed: drop the stored items
            if (service.prefs.preferences.getInt("items_per_page", 20) != Integer.parseInt(response.body().result.get(0).itemsPerPage)) {
                // Runs before the new page size is saved, so the comparison still sees the old
                // value.
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(VideoModel.class);
                            // Preference reset shares the transaction so both clear together.
                            service.prefs.reset();
                        }
                    });
                } finally {
                    realm.close();
                }
            }

            service.prefs.editor.putString("privacy", response.body().result.get(0).privacy);
            service.prefs.editor.commit();
            service.prefs.editor.putString(service.prefs.emailKey, response.body().result.get(0).email);
            service.prefs.editor.commit();
            service.prefs.editor.putString("youtube_parts", response.body().result.get(0).youtubeParts);
            service.prefs.editor.commit();
            service.prefs.editor.putString("video_image", response.body().result.get(0).videoImage);
            service.prefs.editor.commit();
            // A non-numeric sync_days throws NumberFormatException and stops the remaining writes.
            service.prefs.editor.putInt("sync_days", Integer.parseInt(response.body().result.get(0).syncDays));
            service.prefs.editor.commit();

            service.prefs.editor.putInt("items_per_page", Integer.parseInt(response.body().result.get(0).itemsPerPage));
            service.prefs.editor.commit();


            // Any value other than "no", including unknown ones, enables ads; null throws.
            if (isAds.equals("no")) {
                service.prefs.editor.putBoolean("isAds", false);
            } else {
                service.prefs.editor.putBoolean("isAds", true);
            }
            service.prefs.editor.commit();

            if (isShuffle.equals("no")) {
                service.prefs.editor.putBoolean("isShuffle", false);
            } else {
                service.prefs.editor.putBoolean("isShuffle", true);
            }
            service.prefs.editor.commit();

            // Force update needs both an older installed version and "yes"; otherwise the flag is
            // cleared.
            if (versionCode < Integer.parseInt(latestVersionCode) && forceUpdate.equals("yes")) {
                service.prefs.editor.putBoolean("isForceUpdate", true);
            } else {
                service.prefs.editor.putBoolean("isForceUpdate", false);
            }
            service.prefs.editor.commit();
        }
    }


    @Override
    public void onFailure(Call<ConfigResponse> call, Throwable t) {

        // Failures are dropped; previous preferences stay in effect.

    }
}
