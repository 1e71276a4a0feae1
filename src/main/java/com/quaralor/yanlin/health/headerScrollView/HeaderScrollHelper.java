package com.quaralor.yanlin.health.headerScrollView;

import android.view.View;

/**
 * Ties a scrolling header to the content that scrolls under it.
 */
public class HeaderScrollHelper {

    /** A page whose inner view scrolls under the header. */
    public interface ScrollableContainer {

        View getScrollableView();
    }
}
