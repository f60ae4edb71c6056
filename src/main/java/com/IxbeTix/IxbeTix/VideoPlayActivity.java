/*
 * Plays a queue of YouTube videos built from the extras the list adapter sends. onCreate starts
 * player initialization, and the outcome arrives at one of two callbacks on this activity. On
 * success, the selected video is cued first, then the rest of the list wrapping around to its
 * start, and playlist and fullscreen listeners are registered. On failure, a recoverable error
 * shows a dialog whose result leads onActivityResult to initialize the player again.
 */
package com.IxbeTix.IxbeTix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {
    String API_KEY = "Your_API_KEY";
    String TAG = VideoPlayActivity.class.getSimpleName();

    YouTubePlayerView youTubePlayerView;
    Activity           activity;

    /**
     * This is the position extra from the adapter and is set only in onInitializationSuccess.
     */
    int currentPosition = 0;
    private static final int RECOVERY_REQUEST = 1;
    /**
     * The neighbour ids stay null unless the position is greater than 0 and a neighbour exists on
     * that side.
     */
    String nextVideoId = null;
    String prevVideoId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        youTubePlayerView = findViewById(R.id.youtubeview);
        // Initialization is asynchronous; this activity receives the outcome as the
        // OnInitializedListener.
        youTubePlayerView.initialize(API_KEY,this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        Bundle extras = getIntent().getExtras();
        // These extras come from the intent that started the activity, so the adapter must supply
        // videoId, videoIds and position.
        String videoId = extras.getString("videoId"); // will get it from Playlist items
        List<String> videoIds = new ArrayList<>();
        videoIds.add(videoId);

        List<String> listVideoIds = extras.getStringArrayList("videoIds");
        currentPosition = extras.getInt("position");

        // Queue the selected video first, then the ones after it, then the ones before it
        if( currentPosition < listVideoIds.size()){
            // The range runs from just after the selection to the end, and it is empty when the
            // selection is the last item. For a list [a, b, c, d] at position 1, this adds c and d
            // to the queue [b].
            videoIds.addAll(listVideoIds.subList(currentPosition+1, listVideoIds.size()));
        }

        // At position 0 there is nothing before the selection to wrap around, and both neighbour
        // ids remain null.
        if(currentPosition > 0){
            if(currentPosition + 1 < listVideoIds.size()){
                // For a list [a, b, c, d] at position 1, the next id is c.
                nextVideoId = listVideoIds.get(currentPosition+1);
            }

            if(currentPosition > 0 && currentPosition < listVideoIds.size()){
                prevVideoId = listVideoIds.get(currentPosition-1);
            }

            // The videos before the selection go last. Continuing the example, the queue becomes
            // [b, c, d, a].
            videoIds.addAll(listVideoIds.subList(0, currentPosition));
        }

        // cueVideos loads the queue without starting playback.
        player.cueVideos(videoIds);

        // This local class reads nextVideoId and prevVideoId from the enclosing activity when each
        // event fires.
        final class MyPlaylistEventListener implements YouTubePlayer.PlaylistEventListener {

            @Override
            public void onNext() {
                Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", nextVideoId );

            }

            @Override
            public void onPrevious() {
                Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", prevVideoId);
                intent.putExtra("position", 4);
            }

            @Override
            public void onPlaylistEnded() {}
        }
        MyPlaylistEventListener myPlaylistEventListener = new MyPlaylistEventListener();
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        //setting the listener
        player.setPlaylistEventListener(myPlaylistEventListener);
        player.setOnFullscreenListener(this);
        // With this flag, the player switches to fullscreen whenever the device is in landscape,
        // which then calls onFullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The dialog is shown with RECOVERY_REQUEST so that its outcome comes back to
        // onActivityResult.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "Error Intializing Youtube Player", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the recovery dialog returns, initialization runs again with the same key and the
        // same callbacks.
        if (requestCode == RECOVERY_REQUEST){
            getYouTubePlayerProvider().initialize(API_KEY, this);
        }
    }

    /**
     * The player view itself serves as the provider that gets re-initialized.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerView;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        if(isFullscreen){
            Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", nextVideoId );
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
