package com.quaralor.yanlin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.VodControlView;

/**
 * A video controller with the standard bottom bar whose full screen button enlarges the video
 * but keeps the screen in portrait (the feed's videos are mostly upright). Turning the device
 * still follows the orientation settings of the controller.
 */
public class PortraitWhenFullScreenController extends StandardVideoController {

    public PortraitWhenFullScreenController(Context context) {
        this(context, null);
    }

    public PortraitWhenFullScreenController(Context context, AttributeSet attrs) {
        super(context, attrs);
        VodControlView controlView = new VodControlView(context);
        View fullScreen = controlView.findViewById(xyz.doikki.videocontroller.R.id.fullscreen);
        if (fullScreen != null) {
            // Replaces the bar's own handler, which would also turn the screen to landscape.
            fullScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullScreen();
                }
            });
        }
        addControlComponent(controlView);
    }

    /** Enters or leaves full screen without changing the screen orientation. */
    @Override
    protected void toggleFullScreen() {
        if (mControlWrapper == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mControlWrapper.toggleFullScreen();
    }
}
