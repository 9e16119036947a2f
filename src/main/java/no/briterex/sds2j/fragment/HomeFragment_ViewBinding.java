/*
 * Connects HomeFragment's eleven view fields to views in the inflated layout, looking each one up
 * by ID and checking its type. Each lookup is required, so a layout that lacks one of these IDs,
 * or has a view of another type there, fails in this constructor and not later at first use.
 */
package no.briterex.sds2j.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zjx.hsufdhdsbhj.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Writes straight into the fragment's fields, which is why those fields are not private and
     * both classes sit in the same package.
     */
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
        // The quoted string names the field in the exception message when the view is missing or
        // has the wrong type.
        homeFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        homeFragment.ivHomeTop = Utils.findRequiredViewAsType(view, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
        homeFragment.ivHomeBtn1 = Utils.findRequiredViewAsType(view, R.id.iv_home_btn1, "field 'ivHomeBtn1'", ImageView.class);
        homeFragment.ivHomeBtn2 = Utils.findRequiredViewAsType(view, R.id.iv_home_btn2, "field 'ivHomeBtn2'", ImageView.class);
        homeFragment.ivHomeBtn3 = Utils.findRequiredViewAsType(view, R.id.iv_home_btn3, "field 'ivHomeBtn3'", ImageView.class);
        homeFragment.ivHomeBtn4 = Utils.findRequiredViewAsType(view, R.id.iv_home_btn4, "field 'ivHomeBtn4'", ImageView.class);
        homeFragment.tvHomeNews = Utils.findRequiredViewAsType(view, R.id.tv_home_news, "field 'tvHomeNews'", TextView.class);
        homeFragment.qib1 = Utils.findRequiredViewAsType(view, R.id.qib1, "field 'qib1'", ImageView.class);
        homeFragment.qibMore = Utils.findRequiredViewAsType(view, R.id.qib_more, "field 'qibMore'", TextView.class);
        homeFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        homeFragment.tv = Utils.findRequiredViewAsType(view, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
