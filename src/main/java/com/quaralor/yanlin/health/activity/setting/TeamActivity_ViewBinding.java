/*
 * Binds TeamActivity's view fields to their layout views by id and clears them again on unbind, in
 * ButterKnife's generated-binding form.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class TeamActivity_ViewBinding implements Unbinder {
    private TeamActivity target;

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.head_me = Utils.findRequiredViewAsType(source, R.id.head_me, "field 'head_me'", ImageView.class);
        target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
        target.type_me = Utils.findRequiredViewAsType(source, R.id.type_me, "field 'type_me'", TextView.class);
        target.type_me_r = Utils.findRequiredViewAsType(source, R.id.type_me_r, "field 'type_me_r'", RelativeLayout.class);
        target.daili_l = Utils.findRequiredViewAsType(source, R.id.daili_l, "field 'daili_l'", LinearLayout.class);
        target.daili_t = Utils.findRequiredViewAsType(source, R.id.daili_t, "field 'daili_t'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.team_num = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'team_num'", TextView.class);
        target.mother1 = Utils.findRequiredViewAsType(source, R.id.mother1, "field 'mother1'", LinearLayout.class);
        target.mother2 = Utils.findRequiredViewAsType(source, R.id.mother2, "field 'mother2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing, and target is cleared
        // before the fields so the binding keeps no reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.head_me = null;
        target.my_name = null;
        target.type_me = null;
        target.type_me_r = null;
        target.daili_l = null;
        target.daili_t = null;
        target.num = null;
        target.team_num = null;
        target.mother1 = null;
        target.mother2 = null;
    }
}
