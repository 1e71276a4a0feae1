/*
 * Records finger strokes into an offscreen bitmap. While a finger moves, the current stroke lives
 * in mPath and is drawn over the bitmap, and on lift it is painted into the bitmap and cleared.
 * onSizeChanged creates that bitmap, so save works only once the view has a size.
 */
package com.quaralor.yanlin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A signature pad: draws the path of the finger in black strokes; save writes the drawing as PNG.
 */
public class LinePathView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Holds all finished strokes, and stays null until the view gets a positive size.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mLastX;
    private float mLastY;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mBitmap;
        // Each resize makes a new bitmap and copies the old drawing in at the top left, so strokes
        // survive a size change but are cut off when the view shrinks.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep a scrolling parent from taking the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and current points, with the last point as
                // control, which smooths the line. E.g. from (10, 10) to (20, 30), the segment
                // ends at (15, 20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final lineTo closes the gap from the last midpoint to where the finger
                // lifted, before the stroke is committed.
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                // Other actions, such as a second finger, are not consumed and trigger no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Writes the drawing, transparent where nothing was drawn, as a PNG file at path. */
    public void save(String path) throws IOException {
        if (mBitmap == null) {
            throw new IOException("The signature pad has no size yet");
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The stream is closed in finally even if compressing fails. PNG is lossless, so the
        // quality value of 100 has no effect.
        OutputStream out = new FileOutputStream(file);
        try {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
