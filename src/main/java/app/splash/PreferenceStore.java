/*
 * Wraps the app's private myPref SharedPreferences, with one Editor made in the constructor and
 * shared by every write. isAdsEnabled reads isAds and returns true when it is unset. reset clears
 * all keys and saveLastSyncDate stores the current time in milliseconds, each with a synchronous
 * commit.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Utility class for storing data in preferences
 */
public class PreferenceStore {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public int counter = 0;
    public String emailKey = "email";

    Context context;
    public PreferenceStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    public boolean isAdsEnabled(){
       return preferences.getBoolean("isAds",true);
    }
    public void reset(){
        editor.clear();
        editor.commit();
    }
    public void saveLastSyncDate(){
        editor.putLong("last_sync_date",Calendar.getInstance().getTimeInMillis());
        editor.commit();

    }


}
