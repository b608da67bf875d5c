package c.e.a.sync;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.splash.PreferenceStore;

import c.e.a.model.ConfigResponse;
import c.e.a.network.ApiClient;
import c.e.a.network.ApiService;
import c.e.a.network.AppUtils;

import retrofit2.Call;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Gathers device and app identity and posts it to fetch remote config.
 */
public class ConfigSyncService extends IntentService {

    public static final String TAG = ConfigSyncService.class.getSimpleName();
    public PreferenceStore prefs;
    public String token;

    public ConfigSyncService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Preferences are opened here and reused by the callback through this service.
        prefs = new PreferenceStore(getApplicationContext());
        token = prefs.preferences.getString("token", "");
        String signatureHash = AppUtils.getSignatureHash(getApplicationContext());
        String deviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // SDK name is the VERSION_CODES field whose value is SDK_INT, whatever the field order.
        String sdkName = "";
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) {
                    sdkName = field.getName();
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
        String buildVersion = Build.MANUFACTURER + " "
                + Build.MODEL + " " + Build.VERSION.RELEASE + " "
                + sdkName;

        // Stays 0 if the package lookup fails, which makes any latest version look newer.
        int versionCode = 0;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        @SuppressWarnings("SpellCheckingInspection")
        String appId = "YOUR_APP_ID";
        String type = "android";
        String query = "DIY+Popsicle+Stick+Craft";
        String region = "US";


        Call<ConfigResponse> call = ApiClient.getInstance().create(ApiService.class).
                fetchConfig(signatureHash, appId, token, type, deviceID, buildVersion, String.valueOf(versionCode), query, region);

        if (call != null) {
            // Enqueued asynchronously; the callback may run after this method returns.
            call.enqueue(new ConfigCallback(this, versionCode));
        }
    }
}
