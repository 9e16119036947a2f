package no.briterex.sds2j.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

/**
 * Sets topBar and webView by id. The activity_privacy layout the activity inflates must contain
 * both.
 */
public class DetailArticleActivity_ViewBinding implements Unbinder {
    public DetailArticleActivity_ViewBinding(DetailArticleActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = c_2.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }
}
