// Stands in for the video-player library's VideoWindowManager: the floating (tiny) window of the
// current player, closed when the screen goes away.
package com.video.player.lib.manager;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoWindowManager {

    private static final VideoWindowManager INSTANCE = new VideoWindowManager();

    private VideoWindowManager() {
    }

    public static VideoWindowManager getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
        VideoView player = VideoPlayerManager.getInstance().getCurrentPlayer();
        if (player != null && player.isTinyScreen()) {
            player.stopTinyScreen();
        }
    }
}
