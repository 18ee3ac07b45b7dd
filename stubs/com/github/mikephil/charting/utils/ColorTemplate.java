/*
 * Stand-in for MPAndroidChart's (v2 API) colour lists (see charts/BarChart.java): one list of five
 * bright, distinct colours.
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
        0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935, 0xFF8E24AA
    };

    private ColorTemplate() {
    }
}
