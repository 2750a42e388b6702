/*
 * Measures this grid against a height limit so large that it reports the combined height of all
 * its rows, so a scrolling parent gives it its full size instead of the grid scrolling inside a
 * clipped box.
 */
package com.cytarix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of all its rows, so the month grid shows whole inside the
 * calendar page's ScrollView. The layout sets the seven columns.
 */
public class WrappingGridView extends GridView {

    public WrappingGridView(Context context) {
        super(context);
    }

    public WrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height lets the grid measure every row instead of scrolling itself
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by two keeps the size within the bits a MeasureSpec leaves beside its two mode
        // bits. The caller's width spec passes through unchanged, so the column widths still
        // follow the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
