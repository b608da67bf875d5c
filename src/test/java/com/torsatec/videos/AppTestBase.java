package com.torsatec.videos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import app.splash.model.VideoModel;
import backend.BackendServer;
import c.e.a.model.Option;
import c.e.a.network.ApiClient;
import c.e.a.network.AppUtils;
import io.realm.Realm;

/** Does the phone's part for the app: Play services, a signing certificate, Picasso's provider, the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.PlayServicesPresent.class)
public abstract class AppTestBase {

    /** The phone has Play services installed. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        public static int result = ConnectionResult.SUCCESS;

        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context, int minVersion) {
            return result;
        }
    }

    public static final String CERT = "MIIBOzCB4qADAgECAgkAjRQuDGr+usYwCgYIKoZIzj0EAwIwETEPMA0GA1UEAxMGVmlkZW9zMCAXDTI2MTIxMzAxMjUwOVoYDzIxMjYxMTE5MDEyNTA5WjARMQ8wDQYDVQQDEwZWaWRlb3MwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAT9GYFhqfcpiB7S+nUwEuB1jdlXgSuQI7IADogqNSMcn2xW5dkSwH5Sd5ORWstPPEk+biYNAtVvIt2EaKLZhv/+oyEwHzAdBgNVHQ4EFgQUQ7zMgwIUvwWSlVLyd+qxltuArdEwCgYIKoZIzj0EAwIDSAAwRQIhAJGHj505B6FnTIMc/TM/z4ElNRJPO5yAoCV6T7HYOoNSAiBQrCNCbzbiassDyDDWh/i+4wGRT9mSk7GrHfi6ZCg2fA==";
    public static BackendServer backend;
    public Application app;
    public SharedPreferences prefs;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("myPref", 0);
        if (backend == null) {
            backend = BackendServer.start();
        }
        AppUtils.baseUrl = backend.baseUrl();
        ApiClient.instance = null;
        PlayServicesPresent.result = ConnectionResult.SUCCESS;
        MyApplication.splashResumed = false;
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.getDecoder().decode(CERT))};
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torsatec.videos.com.squareup.picasso");
        Realm realm = Realm.getDefaultInstance();
        realm.delete(VideoModel.class);
        realm.delete(Option.class);
    }

    /** Runs the main looper, letting network calls finish, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Turns every network off, or back on. */
    public void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setDefaultNetworkActive(online);
    }

    /** Installs the YouTube app on the phone. */
    public void installYouTube() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        shadowOf(app.getPackageManager()).installPackage(youtube);
    }

    public static <T extends Dialog> T latestDialog() {
        return (T) ShadowDialog.getLatestDialog();
    }
}
