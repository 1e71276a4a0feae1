/*
 * Draws a badge as a text view on a red background with round ends and white 10 sp text, starting
 * hidden. The target constructor inserts it into the target. It is pinned top right in a
 * RelativeLayout or FrameLayout, appended with default layout parameters in any other ViewGroup,
 * and not added at all when the target is not a ViewGroup.
 */
package com.quaralor.yanlin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small round badge (a count or a dot) pinned to the top right corner of a target layout.
 * It is added to the target hidden and appears with show().
 */
public class BadgeView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        // A 20 dp corner radius gives a small badge fully round ends, a circle for one digit and a
        // pill for longer counts.
        mBackground.setCornerRadius(dp(20));
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setIncludeFontPadding(false);
        // Padding is horizontal only, so a count has room at the sides while the height stays that
        // of the text.
        int pad = (int) dp(4);
        setPadding(pad, 0, pad, 0);
        setVisibility(View.GONE);
    }

    /** A badge in the top right corner of target, which must be a ViewGroup. */
    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        if (target instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout) target).addView(this, lp);
        } else if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        } else if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this);
        }
    }

    private float dp(float value) {
        // Converts dp to pixels with the screen density, e.g. 4 dp at density 2 is 8 px.
        return value * getResources().getDisplayMetrics().density;
    }

    public void setBadgeBackgroundColor(int color) {
        // The background drawable is changed in place, then invalidate redraws the view with the
        // new colour.
        mBackground.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
