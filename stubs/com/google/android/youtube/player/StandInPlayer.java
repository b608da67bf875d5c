// Stand-in for the player the YouTube Android Player API hands out (a renderer backed by the YouTube app): plays nothing, keeps what it is given.
package com.google.android.youtube.player;

public class StandInPlayer implements YouTubePlayer {

    public PlayerStateChangeListener playerStateChangeListener;
    public PlaybackEventListener playbackEventListener;
    public OnFullscreenListener onFullscreenListener;
    public String videoId;
    public boolean fullscreen;

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener l) {
        this.playerStateChangeListener = l;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener l) {
        this.playbackEventListener = l;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener l) {
        this.onFullscreenListener = l;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (onFullscreenListener != null) {
            onFullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        if (playerStateChangeListener != null) {
            playerStateChangeListener.onLoading();
            playerStateChangeListener.onLoaded(videoId);
        }
    }
}
