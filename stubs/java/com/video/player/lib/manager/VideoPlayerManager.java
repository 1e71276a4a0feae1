// Stands in for the video-player library's VideoPlayerManager: forwards the screen's lifecycle
// to the player that is currently playing (DKPlayer's VideoViewManager keeps it by tag).
package com.video.player.lib.manager;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class VideoPlayerManager {

    private static final String TAG = "video.player.lib";
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Makes player the current one; VideoViewManager releases the previous one. */
    public void setCurrentPlayer(VideoView player) {
        VideoViewManager.instance().add(player, TAG);
    }

    public VideoView getCurrentPlayer() {
        return VideoViewManager.instance().get(TAG);
    }

    public void onResume() {
        VideoView player = getCurrentPlayer();
        if (player != null) {
            player.resume();
        }
    }

    public void onPause() {
        VideoView player = getCurrentPlayer();
        if (player != null) {
            player.pause();
        }
    }

    /** True when the back press may close the screen, false when the player used it (left full screen). */
    public boolean isBackPressed() {
        return !VideoViewManager.instance().onBackPress(TAG);
    }

    public void onDestroy() {
        VideoViewManager.instance().releaseByTag(TAG);
    }
}
