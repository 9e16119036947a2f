/*
 * Binds the image search screen's views. The constructor finds the RecyclerView, the top bar and
 * the swipe-refresh layout by id in the root view and stores them in the activity's fields. Each
 * lookup fails if its view is absent or has another type. unbind does nothing.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

public class SearchImageActivity_ViewBinding implements Unbinder {
    public SearchImageActivity_ViewBinding(SearchImageActivity searchImageActivity, View view) {
        searchImageActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        searchImageActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        searchImageActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
