// Stand-in for the YouTube Android Player API, which no registry serves: the calls the app makes on a player,
// and its listeners. YouTubePlayerView is the one player.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    void cueVideos(List<String> videoIds);
    void setPlayerStyle(PlayerStyle style);
    void setPlaylistEventListener(PlaylistEventListener listener);
    void setOnFullscreenListener(OnFullscreenListener listener);
    void addFullscreenControlFlag(int controlFlag);

    /**
     * Only DEFAULT exists here; the real enum also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle { DEFAULT }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlaylistEventListener {
        void onPrevious();
        void onNext();
        void onPlaylistEnded();
    }
}
