/*
 * Binds MineFragment's top bar and notice label by ID and gives each of four rows a listener that
 * passes the tapped view to viewClick(), which tells the rows apart by ID. Every lookup is
 * required, so a layout that lacks any of these IDs fails when the binding is built. Each listener
 * is a DebouncingOnClickListener, which ignores a second click that arrives before the first has
 * been handled on the main thread.
 */
package no.briterex.sds2j.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        mineFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        mineFragment.qib_user_notice = Utils.findRequiredViewAsType(view, R.id.qib_user_notice, "field 'qib_user_notice'", TextView.class);
        // The row views are not stored in fields. The view itself is passed on as view2, so
        // viewClick() can switch on its getId().
        Utils.findRequiredView(view, R.id.privacy_policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.action_share, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_ad, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.action_feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
