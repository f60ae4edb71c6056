// Stand-in for the YouTube Android Player API, which no registry serves: the Activity a YouTubePlayerView needs.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, whereas the real activity manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
