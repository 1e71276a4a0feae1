// Stands in for the video-player library's VideoPlayerTrackView: a DKPlayer VideoView with the
// standard controller, registered with VideoPlayerManager while it plays.
package com.video.player.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.video.player.lib.manager.VideoPlayerManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayerTrackView extends VideoView {

    public VideoPlayerTrackView(Context context) {
        super(context);
    }

    public VideoPlayerTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays url at once, with title shown in the controller's title bar. */
    public void startPlayVideo(String url, String title) {
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        release();
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addDefaultControlComponent(title, false);
        setVideoController(controller);
        setUrl(url);
        start();
    }
}
