package app.splash;

import c.c.b.b.a.b_2;

import com.torsatec.videos.MyApplication;
import com.torsatec.videos.SplashActivity;

public class SplashAdListener extends b_2 {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int code) {
        // Code to be executed when an ad request fails.
        SplashActivity.continueAfterAd(activity);
    }

    @Override
    public void a() {
        // The no-argument callback also resumes the splash flow, so the same continueAfterAd call
        // happens after either failure or this event.
        SplashActivity.continueAfterAd(activity);
    }

    @Override
    public void d() {
        // Code to be executed when an ad finishes loading.
        if (MyApplication.initialized &&
                activity.interstitialAd != null && activity.interstitialAd.a()) {

            // Set before showing, so the activity can tell an ad was put on screen even if later
            // callbacks arrive first.
            activity.adShown = true;
            activity.interstitialAd.b();
        }
    }
}
