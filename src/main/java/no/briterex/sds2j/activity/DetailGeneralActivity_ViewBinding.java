package no.briterex.sds2j.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

/**
 * Sets topBar and webView by id from the activity_privacy layout, the same layout
 * DetailArticleActivity uses.
 */
public class DetailGeneralActivity_ViewBinding implements Unbinder {
    public DetailGeneralActivity_ViewBinding(DetailGeneralActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = c_2.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }
}
