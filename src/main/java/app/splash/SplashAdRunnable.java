package app.splash;

import android.os.Handler;

import com.torsatec.videos.MyApplication;
import com.torsatec.videos.SplashActivity;

public class SplashAdRunnable implements Runnable {

    private final SplashActivity activity;

    public SplashAdRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing unless the app is initialized and services are available.
        if (MyApplication.initialized){

            if (activity.servicesAvailable) {
                if (activity.prefs.isAdsEnabled()) {
                    activity.requestInterstitial();
                }
                // Runs 7000 ms later whether or not ads are on. It checks the update only if
                // activity.isStarted is still false and the app is still initialized.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        if (!activity.isStarted && MyApplication.initialized)
                            activity.checkForceUpdate();
                    }
                }, 7000);
            }
        }
    }
}
