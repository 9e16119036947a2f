/*
 * Binds MoreVideoFragment's list, title and ad container by ID and fails in the constructor if any
 * is missing or has the wrong type. The title view does two jobs: it is looked up once, cast into
 * the tvTitle field, and given a debounced listener that calls onTitleClick().
 */
package no.briterex.sds2j.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjx.hsufdhdsbhj.R;

public class MoreVideoFragment_ViewBinding implements Unbinder {
    public MoreVideoFragment_ViewBinding(MoreVideoFragment moreVideoFragment, View view) {
        moreVideoFragment.rvVideoList = Utils.findRequiredViewAsType(view, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        // Looked up once as a plain View, so the same object becomes both the field and the
        // listener target; castView then checks that it is a TextView.
        View titleView = Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle' and method 'onTitleClick'");
        moreVideoFragment.tvTitle = Utils.castView(titleView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                moreVideoFragment.onTitleClick();
            }
        });
        moreVideoFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
