/*
 * Inflates fragment_friend with no views or data of its own; initData only stores the instance in
 * the static ctx field.
 */
package com.quaralor.yanlin.health.fragment;

import com.hjq.base.BaseLazyFragment;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;

public class FriendFragment extends BaseLazyFragment<MyActivity> {


    public static FriendFragment ctx;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ctx=this;
    }

}
