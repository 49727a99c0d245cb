/*
 * Adds a fixed gap around every item of a RecyclerView.
 */
package com.calnovex.renrenpeidui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距：每个条目四周留出 space 像素
 */
public class MySpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MySpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets space on all four sides, so neighbouring items end up 2*space apart. For
        // example, 10 px gives a 20 px gap between items and 10 px at the outer edges.
        outRect.set(space, space, space, space);
    }
}
