// Stand-in for the YouTube Android Player API, which no registry serves; its player runs on the device's
// YouTube service. This view is its own player: it always initializes, and shows the cued ids, one a line.
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    public PlayerStyle playerStyle;
    public PlaylistEventListener playlistEventListener;
    public OnFullscreenListener onFullscreenListener;
    public int fullscreenControlFlags;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Succeeds at once and ignores the key, whereas the real view connects asynchronously and can
     * fail.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    public void cueVideos(List<String> videoIds) {
        setText(TextUtils.join("\n", videoIds));
    }

    public void setPlayerStyle(PlayerStyle style) { playerStyle = style; }
    public void setPlaylistEventListener(PlaylistEventListener listener) { playlistEventListener = listener; }
    public void setOnFullscreenListener(OnFullscreenListener listener) { onFullscreenListener = listener; }
    public void addFullscreenControlFlag(int controlFlag) { fullscreenControlFlags |= controlFlag; }
}
