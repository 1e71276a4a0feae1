package com.quaralor.yanlin.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid layout manager that survives the "Inconsistency detected" crash that a list
 * changed without the matching notify call causes during layout.
 */
public class WrapContentLinearLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentLinearLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
