// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeBaseActivity (a renderer backed by the YouTube app): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
