/*
 * Grid view that measures to the full height of all its rows instead of a height bounded by its
 * parent.
 */
package com.tencent.game.rhythmmaster.ui.gallery;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

public class FullHeightGridView extends GridView {

    public FullHeightGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE shifted right by two fits the 30-bit size field of a MeasureSpec,
        // whose top two bits hold the mode; AT_MOST with it lets GridView report every row's
        // height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

}
