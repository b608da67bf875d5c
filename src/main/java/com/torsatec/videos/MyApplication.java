package com.torsatec.videos;

import android.app.Application;

public class MyApplication extends Application {

    /**
     * True only while SplashActivity is resumed; the splash runnables and ad listener check it.
     */
    public static boolean splashResumed = false;
}
