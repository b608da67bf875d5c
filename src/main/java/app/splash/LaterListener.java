/*
 * Closes the given MenuActivity when the dialog button is pressed, and leaves every stored
 * preference unchanged.
 */
package app.splash;

import android.content.DialogInterface;

import com.torsatec.videos.MenuActivity;

public class LaterListener implements DialogInterface.OnClickListener {

    private final MenuActivity activity;

    public LaterListener(MenuActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();

    }

}
