package no.briterex.sds2j.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

public class SearchImageActivity_ViewBinding implements Unbinder {
    public SearchImageActivity_ViewBinding(SearchImageActivity searchImageActivity, View view) {
        searchImageActivity.rv = c_2.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        searchImageActivity.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        searchImageActivity.swipeRefreshLayout = c_2.c(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
