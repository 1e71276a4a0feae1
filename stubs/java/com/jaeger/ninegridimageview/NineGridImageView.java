// Stands in for NineGridImageView (com.jaeger.ninegridimageview), which no registry serves.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to 9 images in square cells, 3 to a row (2 to a row for exactly 4 images). In
 * STYLE_FILL, fewer than 3 images share the full width instead.
 */
public class NineGridImageView<T> extends ViewGroup {

    public static final int STYLE_GRID = 0;
    public static final int STYLE_FILL = 1;

    private static final int MAX_SIZE = 9;

    private final int gap;
    private int showStyle = STYLE_GRID;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int columns;
    private int rows;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4 dp here and attrs is only handed to ViewGroup, while the library
        // reads imgGap, showStyle, singleImgSize and maxSize from the layout XML. So those XML
        // settings have no effect in this stub.
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        requestLayout();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
        // Cells come from the adapter, so the new adapter makes them anew.
        removeAllViews();
        imageViews.clear();
    }

    public void setImagesData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        int count = Math.min(data.size(), MAX_SIZE);
        if (count == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        columns = count == 4 ? 2 : showStyle == STYLE_FILL ? Math.min(count, 3) : 3;
        rows = (count + columns - 1) / columns;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, data.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView imageView = adapter != null ? adapter.generateImageView(getContext()) : new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onItemImageClick(getContext(), position, data);
                }
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        if (count > 0 && columns > 0) {
            int space = width - getPaddingLeft() - getPaddingRight();
            // A 3-column grid keeps its cell size even with fewer images in a row.
            int cellColumns = showStyle == STYLE_FILL ? columns : 3;
            cellSize = Math.max(0, (space - gap * (cellColumns - 1)) / cellColumns);
            int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
