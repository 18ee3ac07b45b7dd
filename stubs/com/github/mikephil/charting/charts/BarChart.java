/*
 * Stand-in for MPAndroidChart's (v2 API) bar chart view, which no registry serves in that form:
 * a renderer, so a plain View that keeps its data and draws one plain bar per x label, scaled to
 * the largest value, with the label under it and the description in a corner. At most
 * setVisibleXRange's maximum of slots are shown. animateY draws at once, without the animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";
    private float visibleXMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXMax = maxXRange;
        invalidate();
    }

    /** Nothing scrolls or drags in this stand-in, so there is nothing to turn off. */
    public void setDragEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        paint.setColor(Color.DKGRAY);
        if (description != null && !description.isEmpty()) {
            canvas.drawText(description, getWidth() - paint.measureText(description) - 4, textSize, paint);
        }
        if (data == null) {
            return;
        }
        List<BarEntry> entries = data.getDataSet().getEntries();
        int slots = data.getXVals().size();
        if (visibleXMax > 0 && visibleXMax < slots) {
            slots = (int) visibleXMax;
        }
        if (slots == 0) {
            return;
        }
        float max = 0;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getVal());
        }
        float slot = getWidth() / (float) slots;
        float bottom = getHeight() - textSize * 1.5f;
        float top = textSize * 1.5f;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            if (e.getXIndex() >= slots) {
                continue;
            }
            float left = e.getXIndex() * slot + slot * 0.15f;
            float height = max > 0 ? (bottom - top) * e.getVal() / max : 0;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(left, bottom - height, left + slot * 0.7f, bottom, paint);
        }
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(data.getXVals().get(i), i * slot + slot * 0.15f, getHeight() - textSize * 0.3f, paint);
        }
    }
}
