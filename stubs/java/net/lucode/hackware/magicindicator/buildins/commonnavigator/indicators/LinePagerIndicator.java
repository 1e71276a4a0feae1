// Stands in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), which no
// registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A line along the bottom under the selected title, sliding to the next one as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** As wide as the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** A fixed width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float lineHeight;
    private final float lineWidth;
    private int mode = MODE_MATCH_EDGE;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The line height and the exact-mode width are fixed here with no setters, whereas the
        // real LinePagerIndicator lets both be set.
        lineHeight = 3 * density;
        lineWidth = 20 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float left = lerp(left(current), left(next), positionOffset);
        float right = lerp(right(current), right(next), positionOffset);
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        if (!colors.isEmpty()) {
            int from = colors.get(position % colors.size());
            int to = colors.get((position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, from, to));
        }
        invalidate();
    }

    private float left(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        } else if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() - lineWidth / 2;
        }
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        } else if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + lineWidth / 2;
        }
        return data.mRight;
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
