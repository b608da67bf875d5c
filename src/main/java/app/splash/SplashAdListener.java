package app.splash;

import com.google.android.gms.ads.AdListener;

import com.torsatec.videos.MyApplication;
import com.torsatec.videos.SplashActivity;

public class SplashAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // Code to be executed when an ad request fails.
        SplashActivity.proceed(activity);
    }

    @Override
    public void onAdClosed() {
        // The no-argument callback also resumes the splash flow, so the same proceed call
        // happens after either failure or this event.
        SplashActivity.proceed(activity);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        if (MyApplication.splashResumed &&
                activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {

            // Set before showing, so the activity can tell an ad was put on screen even if later
            // callbacks arrive first.
            activity.adShown = true;
            activity.interstitialAd.show();
        }
    }
}
