package com.quaralor.yanlin.view;

/**
 * A click on a view inside a list item.
 */
public interface OnItemChildClickListener {

    void onItemChildClick(int position);
}
