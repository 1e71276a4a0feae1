package com.quaralor.yanlin.view;

/**
 * A click on a whole list item.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
