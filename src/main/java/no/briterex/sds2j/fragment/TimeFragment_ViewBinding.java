/*
 * Binds TimeFragment's ad container and countdown text by ID and gives both time buttons a
 * debounced listener that passes the tapped view to onClick(), which tells them apart by ID. A
 * missing ID or a wrong view type fails when the binding is built, not at the first tap.
 */
package no.briterex.sds2j.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjx.hsufdhdsbhj.R;

public class TimeFragment_ViewBinding implements Unbinder {
    public TimeFragment_ViewBinding(TimeFragment timeFragment, View view) {
        timeFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        timeFragment.tvCountDown = Utils.findRequiredViewAsType(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // The buttons are not stored in fields. Only their listeners are attached, and each
        // forwards the view itself.
        Utils.findRequiredView(view, R.id.iv_time_btn1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                timeFragment.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.iv_time_btn2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                timeFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
