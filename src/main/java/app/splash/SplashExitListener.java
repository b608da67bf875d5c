/*
 * Dialog click handler that finishes the splash activity whatever button was pressed, since the
 * which argument is never read.
 */
package app.splash;

import android.content.DialogInterface;

import com.torsatec.videos.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
