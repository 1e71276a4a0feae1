/*
 * Keeps a rounded-rectangle Path the size of the view and clips drawing to it in onDraw. The path
 * is rebuilt whenever the size or the radius changes. A radius set before layout, while width and
 * height are still 0, is therefore applied once onSizeChanged runs.
 */
package com.quaralor.yanlin.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The corner radius in pixels. */
    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    private void updateClip(int w, int h) {
        mClip.reset();
        mClip.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws the image without clipping.
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Saving and then restoring to that count keeps the clip from reaching any drawing done
        // after the image.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
