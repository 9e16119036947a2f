package no.briterex.sds2j.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

/**
 * Sets topBar, webView and bannerView by id. Each must exist in the inflated layout with the
 * listed view type.
 */
public class DbDetailActivity_ViewBinding implements Unbinder {
    public DbDetailActivity_ViewBinding(DbDetailActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = c_2.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
