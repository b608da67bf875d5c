package app.splash;

import com.torsatec.videos.MyApplication;
import com.torsatec.videos.SplashActivity;

public class SplashTimer implements Runnable {

    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both flags must hold; if either is still false this run does nothing and some other path
        // has to call checkForceUpdate later.
        if (MyApplication.splashResumed && activity.servicesAvailable) {
            activity.checkForceUpdate();
        }
    }
}
