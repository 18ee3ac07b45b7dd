/*
 * Stand-in for MPAndroidChart's (v2 API) bar value, which no registry serves in that form: a value
 * and the x index of the bar it belongs to (see charts/BarChart.java).
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float value;
    private final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
