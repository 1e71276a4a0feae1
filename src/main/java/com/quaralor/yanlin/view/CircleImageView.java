/*
 * Clips drawing to a circle. onSizeChanged rebuilds the circle path inside the padded area
 * whenever the size changes, and onDraw clips the canvas to it before the image draws.
 */
package com.quaralor.yanlin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture cropped to the largest centred circle (round avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Path mClip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP is applied only when the layout set no android:scaleType, so an explicit XML
        // value is kept.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is half the shorter padded side, e.g. a 100 by 80 view without padding gets
        // centre (50, 40) and radius 40. Math.max keeps it at 0 when the padding exceeds the size.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) / 2f;
        mClip.addCircle(cx, cy, Math.max(radius, 0f), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // Restoring drops the clip, so the canvas is left as it was received.
        canvas.restoreToCount(save);
    }
}
