/*
 * Binds DetailArticleActivity's top bar and progress web view fields to views in the inflated
 * layout by id; unbind does no work.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

public class DetailArticleActivity_ViewBinding implements Unbinder {
    public DetailArticleActivity_ViewBinding(DetailArticleActivity target, View source) {
        // Fails with the quoted field name if the id is absent or the view's type differs.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
    }
}
