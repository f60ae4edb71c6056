/*
 * Runs the real app under Robolectric in three steps that build on each other: start() launches
 * the manifest's launcher activity and returns its ListView, tap() clicks one row and returns the
 * activity that row started for a result, and play() builds VideoPlayActivity from that intent and
 * returns its player view. Picasso holds a single instance for the whole JVM, so a static set
 * shared by every test records which thumbnail URLs were requested. Picasso loads thumbnails on
 * its own threads, which is why that set is concurrent and why the first test polls it.
 */
package com.IxbeTix.IxbeTix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The app as a user runs it: started from its launcher, a row tapped, the play screen opened with that tap's intent. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    // Picasso keeps one instance for the whole run. It gets the thumbnails here, not from the network.
    static Set<String> thumbnails;

    final Application app = RuntimeEnvironment.getApplication();
    final String[] ids = app.getResources().getStringArray(R.array.video_ids);

    ListView start() throws Exception {
        // Picasso.setSingletonInstance throws once a singleton already exists, so the instance is
        // installed only by the first start() in the run.
        if (thumbnails == null) {
            thumbnails = ConcurrentHashMap.newKeySet();
            // With no memory cache, every thumbnail request reaches the handler below instead of
            // being answered from an earlier load.
            Picasso.setSingletonInstance(new Picasso.Builder(app).memoryCache(Cache.NONE).addRequestHandler(new RequestHandler() {
                // Accepting every request keeps all URLs away from the network; each one is
                // recorded and answered with a blank bitmap.
                public boolean canHandleRequest(Request request) { return true; }

                public Result load(Request request, int networkPolicy) {
                    thumbnails.add(request.uri.toString());
                    return new Result(Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565), Picasso.LoadedFrom.NETWORK);
                }
            }).build());
        }
        // The activity is found through the package's launch intent, so these tests follow
        // whichever activity the manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks queued on the main looper during setup, so the rows exist before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity passes a bare ListView to setContentView, so it is the first child of the
        // content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    IntentForResult tap(int position) throws Exception {
        ListView list = start();
        // getChildAt indexes only the rows that are laid out; the first test checks that every
        // shipped video has a row.
        list.getChildAt(position).findViewById(R.id.root).performClick();
        // This returns null if the click started nothing, and play() would then fail when it reads
        // the intent.
        return shadowOf((Activity) list.getContext()).getNextStartedActivityForResult();
    }

    YouTubePlayerView play(int position) throws Exception {
        return Robolectric.buildActivity(VideoPlayActivity.class, tap(position).intent).setup().get().youTubePlayerView;
    }

    @Test
    public void startShowsARowPerShippedVideoWithItsTitleAndThumbnail() throws Exception {
        ListView list = start();
        String[] titles = app.getResources().getStringArray(R.array.video_titles);
        // One row per id: the later tests use indexes up to 3, so the arrays hold four entries.
        assertEquals(ids.length, list.getChildCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.myTitle)).getText().toString());
        }
        List<String> urls = Arrays.asList(app.getResources().getStringArray(R.array.video_urls));
        // Polls for at most 100 × 50 ms, about five seconds, while Picasso's threads finish
        // loading.
        for (int wait = 0; wait < 100 && !thumbnails.containsAll(urls); wait++) Thread.sleep(50);
        assertTrue(thumbnails.containsAll(urls));
    }

    @Test
    public void tappingARowStartsThePlayerForResultWithTheWholeList() throws Exception {
        IntentForResult started = tap(2);
        // The player is started with request code 1, the same code the recovery test reacts to.
        assertEquals(1, started.requestCode);
        assertEquals(VideoPlayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ids[2], started.intent.getStringExtra("videoId"));
        assertEquals(Arrays.asList(ids), started.intent.getStringArrayListExtra("videoIds"));
        assertEquals(2, started.intent.getIntExtra("position", -1));
    }

    @Test
    public void thePlayScreenCuesTheTappedVideoThenThoseAfterThenThoseBefore() throws Exception {
        YouTubePlayerView player = play(2);
        // With four ids and position 2, the cued order rotates to 2, 3, 0, 1.
        assertEquals(String.join("\n", ids[2], ids[3], ids[0], ids[1]), player.getText().toString());
        assertEquals(YouTubePlayer.PlayerStyle.DEFAULT, player.playerStyle);
        assertNotNull(player.playlistEventListener);
        // The play activity is its own fullscreen listener, because the player's context is that
        // activity.
        assertSame(player.getContext(), player.onFullscreenListener);
        // 4 is FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE, and it is the only flag added.
        assertEquals(4, player.fullscreenControlFlags);

        // Position 0 keeps the original order, and position 3 wraps round to 3, 0, 1, 2.
        assertEquals(String.join("\n", ids), play(0).getText().toString());
        assertEquals(String.join("\n", ids[3], ids[0], ids[1], ids[2]), play(3).getText().toString());
    }

    @Test
    public void aFailedStartShowsTheErrorDialogWhenRecoverableElseTheToast() throws Exception {
        YouTubePlayerView player = play(1);
        VideoPlayActivity activity = (VideoPlayActivity) player.getContext();
        // The SERVICE_MISSING result is recoverable, so a dialog is shown and no toast appears.
        activity.onInitializationFailure(player, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());

        // NETWORK_ERROR is not recoverable, so the toast is shown instead.
        activity.onInitializationFailure(player, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals("Error Intializing Youtube Player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecoveryFlowInitializesAndCuesAgainOnlyForItsRequestCode() throws Exception {
        YouTubePlayerView player = play(1);
        VideoPlayActivity activity = (VideoPlayActivity) player.getContext();
        // Clearing the text makes any new cueing visible.
        player.setText("");
        // A result for request code 2 is ignored, so the text stays empty.
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("", player.getText().toString());

        // Request code 1 re-initializes the player even with RESULT_CANCELED, cueing from position
        // 1 again as 1, 2, 3, 0.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(String.join("\n", ids[1], ids[2], ids[3], ids[0]), player.getText().toString());
    }
}
