// Stand-in for the com.hjq:titlebar library (not served by any registry here): a bar with a
// left item (a back arrow by default), a centred title and a right item, each reporting its
// clicks to an OnTitleBarListener. Layout attributes: app:title, app:leftTitle, app:rightTitle,
// app:leftIcon, app:rightIcon, app:backButton.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaralor.yanlin.R;

public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mLeftView = item(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mTitleView = item(Gravity.CENTER, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mRightView = item(Gravity.END | Gravity.CENTER_VERTICAL, padding);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // With backButton left at true, the left item shows the text "<", where the library draws
        // a back-arrow icon instead.
        if (a.getBoolean(R.styleable.TitleBar_backButton, true)) {
            mLeftView.setText("<");
        }
        if (a.hasValue(R.styleable.TitleBar_leftTitle)) {
            mLeftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        }
        setTitle(a.getText(R.styleable.TitleBar_title));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        if (a.hasValue(R.styleable.TitleBar_leftIcon)) {
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.TitleBar_leftIcon), null, null, null);
        }
        if (a.hasValue(R.styleable.TitleBar_rightIcon)) {
            setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        }
        a.recycle();

        mLeftView.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick(v);
        });
        mTitleView.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(v);
        });
    }

    private TextView item(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        mRightView.setText(title);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setRightColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(getContext().getDrawable(id));
    }

    public TitleBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }
}
