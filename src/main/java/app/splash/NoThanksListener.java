/*
 * When the dialog button is pressed, stores isRate as false through the activity's shared editor,
 * commits it synchronously and then closes the activity.
 */
package app.splash;

import android.content.DialogInterface;

import com.torsatec.videos.MenuActivity;

public class NoThanksListener implements DialogInterface.OnClickListener {

    private final MenuActivity activity;

    public NoThanksListener(MenuActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferencesEditor.putBoolean("isRate", false);
        activity.preferencesEditor.commit();


        activity.finish();

    }

}
