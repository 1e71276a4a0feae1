/*
 * Builds a bottom-sheet menu on BaseDialog.Builder that is full width and anchored and animated
 * from the bottom. setList rebuilds the list container with one centred TextView per item and a
 * 1-pixel divider between rows. Each row's listener dismisses the dialog and reports the row's
 * index and text, while the cancel view dismisses and reports onCancel. The listener is read at
 * click time, so setListener may be called before or after setList.
 */
package com.quaralor.yanlin.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quaralor.yanlin.R;

import java.util.Arrays;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a cancel button. Picking a row closes the
 * dialog and reports the row's position and text.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout mListView;
        /**
         * May stay null, in which case clicks only dismiss.
         */
        private OnListener<String> mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mListView = findViewById(R.id.ll_menu_list);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                }
            }, R.id.tv_menu_cancel);
        }

        public Builder setList(String... items) {
            // The varargs form wraps the items as a list for the other overload.
            return setList(Arrays.asList(items));
        }

        public Builder setList(final List<String> items) {
            // Clearing first lets setList be called again to replace the menu rather than append
            // to it.
            mListView.removeAllViews();
            // 14dp converted to pixels for the row padding, for example 42 on a display with
            // density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getContext().getResources().getDisplayMetrics());
            for (int i = 0; i < items.size(); i++) {
                // Dividers go only between rows: n items give n−1 lines, and an empty or one-item
                // list gets none.
                if (i > 0) {
                    View line = new View(getContext());
                    line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    mListView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView row = new TextView(getContext());
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                row.setTextColor(Color.parseColor("#333333"));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setText(items.get(i));
                // An effectively final copy of i that the anonymous listener can capture, so each
                // row keeps its own index.
                final int position = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (mListener != null) {
                            // items is read at click time, so the reported text is whatever the
                            // list holds at that position then.
                            mListener.onSelected(getDialog(), position, items.get(position));
                        }
                    }
                });
                mListView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }
}
