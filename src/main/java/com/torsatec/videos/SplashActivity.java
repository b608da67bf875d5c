/*
 * Runs the launch screen. onCreate compares the stored last sync time with now and, once the
 * configured number of days has passed, deletes the cached VideoModel rows. onResume records
 * connectivity and checks Google Play services. If services are usable and no update prompt has
 * been shown, it either starts ConfigSyncService and posts SplashAdRunnable after one second, or
 * posts SplashTimer after 2.5 seconds when offline. Otherwise it calls checkForceUpdate directly.
 * checkForceUpdate either blocks with an update dialog or opens MenuActivity and finishes. The
 * updateShown and updateDialog fields carry state between these lifecycle calls.
 */
package com.torsatec.videos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.splash.PreferenceStore;
import app.splash.SplashAdListener;
import app.splash.SplashAdRunnable;
import app.splash.SplashExitListener;
import app.splash.SplashTimer;
import app.splash.model.VideoModel;
import c.e.a.network.AppUtils;
import c.e.a.sync.ConfigSyncService;
import com.torsatec.videos.network.NetworkChecker;

import io.realm.Realm;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    public PreferenceStore prefs;
    /**
     * Recomputed on every resume from the Play services check.
     */
    public boolean servicesAvailable = true;
    public Dialog updateDialog;
    public boolean isStarted = false;
    /**
     * Once true, later resumes skip sync and the delayed tasks and go straight to
     * checkForceUpdate, which shows the update dialog again.
     */
    public boolean updateShown = false;
    public InterstitialAd interstitialAd;
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show the splash screen
        setContentView(R.layout.activity_splash);
        prefs = new PreferenceStore(getApplicationContext());
        // If no last_sync_date is stored, the default is the current time, so the difference is a
        // few milliseconds at most.
        final long diffTime = Calendar.getInstance().getTimeInMillis()
                - prefs.preferences.getLong("last_sync_date", Calendar.getInstance().getTimeInMillis());
        final int diffInDays = (int) TimeUnit.MILLISECONDS.toDays(diffTime);
        // Splits the difference into whole days plus leftover hours and minutes; for example 26 h
        // 5 min gives 1 day, 26 - 24 = 2 hours and 1565 - 1560 = 5 minutes.
        final int diffInHours = (int) (TimeUnit.MILLISECONDS.toHours(diffTime) - TimeUnit.DAYS.toHours(diffInDays));
        final int diffInMins = (int) (TimeUnit.MILLISECONDS.toMinutes(diffTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffTime)));

        // All three parts are zero only when less than a minute has passed, as on a first launch,
        // which then stores the sync date. Gaps from one minute up to the sync interval change
        // nothing, and a negative gap never matches the second branch.
        if ((diffInDays == 0) && (diffInHours == 0) && (diffInMins == 0)) {
            this.prefs.saveLastSyncDate();
        } else if (diffInDays >= this.prefs.preferences.getInt("sync_days", 7)) {
            // sync interval passed: delete the cached data
            Realm realm = Realm.getDefaultInstance();
            // The local Realm is closed in finally even if the transaction throws. The sync date
            // is saved inside the transaction, so it is skipped when the delete fails.
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm r) {
                        r.delete(VideoModel.class);
                        prefs.saveLastSyncDate();
                    }
                });
            } finally {
                realm.close();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MyApplication.splashResumed is true only while this activity is resumed.
        MyApplication.splashResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.splashResumed = true;
        //check internet
        // The result is stored in AppUtils.isConnected, which PlayVideo reads before starting the
        // player.
        AppUtils.isConnected = new NetworkChecker(getApplicationContext()).isConnected();
        //check play services
        final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        final int errorCode = availability.isGooglePlayServicesAvailable(this,
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (errorCode != ConnectionResult.SUCCESS) {
            servicesAvailable = false;
            if (availability.isUserResolvableError(errorCode)) {
                // 9000 is the request code of the Play services error dialog
                updateDialog = availability.getErrorDialog(this, errorCode, 9000, null);
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle("Error");
                builder.setMessage("This device is not supported..");
                builder.setCancelable(false);
                // The OK button goes to SplashExitListener with this activity.
                builder.setPositiveButton("OK", new SplashExitListener(this));
                builder.show();
            }
        } else {
            servicesAvailable = true;
        }
        if (servicesAvailable && !this.updateShown) {
            if (AppUtils.isConnected) {
                final Intent intent = new Intent(this, ConfigSyncService.class);
                // ConfigSyncService starts only when a connection was detected.
                startService(intent);
                Handler handler = new Handler();
                // Handler() binds to the main looper because onResume runs on the main thread;
                // each resume that reaches here posts another task.
                handler.postDelayed(new SplashAdRunnable(this), 1000);
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new SplashTimer(this), 2500);
            }
        } else {
            checkForceUpdate();
        }
    }

    public void requestInterstitial() {
        // Each call builds a new ad whose unit id comes from resources and whose listener receives
        // this activity; the request registers a test device.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    public static void proceed(SplashActivity activity) {
        // A static entry point that continues the splash flow for a given activity.
        activity.checkForceUpdate();
    }

    public final void checkForceUpdate() {
        // The isForceUpdate preference defaults to false, so the menu opens unless the preference
        // is set.
        if (prefs.preferences.getBoolean("isForceUpdate", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setCancelable(false);
            builder.setTitle("Update App");
            builder.setMessage("Please update the Application to latest version to continue.");
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // AlertDialog buttons dismiss the dialog by default, so after the store page
                    // opens, the next resume sees updateShown and prompts again.
                    AppUtils.openStorePage(SplashActivity.this);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            this.updateShown = true;
            builder.show();
        } else {
            // Finishing the splash keeps Back in the menu from returning to this screen.
            startActivity(new Intent(this.getApplicationContext(), MenuActivity.class));
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing the dialog avoids leaking it once the activity is stopped; the next onResume
        // rechecks Play services and may show a new dialog.
        if (this.updateDialog != null) {
            if (this.updateDialog.isShowing()) {
                this.updateDialog.dismiss();
            }
        }
    }

}
