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
        // Does nothing unless the splash is resumed and services are available.
        if (MyApplication.splashResumed){

            if (activity.servicesAvailable) {
                if (activity.prefs.isAdsEnabled()) {
                    activity.requestInterstitial();
                }
                // Runs 7000 ms later whether or not ads are on. It checks the update only if
                // activity.isStarted is still false and the splash is still resumed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        if (!activity.isStarted && MyApplication.splashResumed)
                            activity.checkForceUpdate();
                    }
                }, 7000);
            }
        }
    }
}
