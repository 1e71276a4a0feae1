// Stands in for the AndroidProject template's CountdownView (com.hjq.widget.view), which no registry serves.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A "send code" button: a click starts a countdown of whole seconds, during which the view is
 * disabled and shows the seconds left; at zero (or on resetState) it shows its own text again.
 */
public class CountdownView extends TextView implements Runnable {

    private static final String TIME_UNIT = " 秒";

    private int totalSecond = 60;
    private int currentSecond;
    private CharSequence recordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the countdown; the click listener then runs and may call resetState. */
    @Override
    public boolean performClick() {
        start();
        return super.performClick();
    }

    public void start() {
        if (currentSecond > 0) {
            return;
        }
        recordText = getText();
        setEnabled(false);
        currentSecond = totalSecond;
        run();
    }

    /** Stops the countdown and shows the original text, clickable again. */
    public void resetState() {
        removeCallbacks(this);
        if (recordText != null) {
            setText(recordText);
        }
        currentSecond = 0;
        setEnabled(true);
    }

    @Override
    public void run() {
        if (currentSecond <= 0) {
            resetState();
            return;
        }
        setText(currentSecond + TIME_UNIT);
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
