/*
 * Cycles through a list of texts in a TextSwitcher. startScroll shows the first text at once and,
 * when there are two or more, posts a runnable that every 3 s advances the index, wrapping at the
 * end, and sets the next text with a slide-up animation. The scrolling flag records whether that
 * loop should run, so reattaching to a window restarts it and detaching stops it.
 */
package com.quaralor.yanlin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice ticker: shows the given texts one after another, each sliding up into place.
 */
public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 400;

    private final List<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (list.isEmpty()) {
                return;
            }
            // Wraps to the start, e.g. with three texts, index 2 becomes 0.
            index = (index + 1) % list.size();
            // setText plays the in and out animations, unlike setCurrentText in startScroll.
            setText(list.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The incoming text starts one view height below and rises into place, while the outgoing
        // one rises one height out of view.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(14);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /** The texts to show in turn; takes effect with the next startScroll. */
    public void setList(List<String> texts) {
        list.clear();
        if (texts != null) {
            list.addAll(texts);
        }
    }

    /** Shows the first text and then moves to the next one every few seconds. */
    public void startScroll() {
        // Cancels any pending step first, so calling startScroll twice never runs two loops.
        removeCallbacks(next);
        scrolling = false;
        if (list.isEmpty()) {
            return;
        }
        index = 0;
        setCurrentText(list.get(0));
        if (list.size() > 1) {
            scrolling = true;
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting is restarted because onDetachedFromWindow removed the pending step.
        if (scrolling) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
