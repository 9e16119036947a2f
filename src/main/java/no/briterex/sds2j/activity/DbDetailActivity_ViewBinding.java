/*
 * Binds DbDetailActivity's top bar, progress web view and banner container fields to views in the
 * inflated layout by id; unbind does no work.
 */
package no.briterex.sds2j.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

public class DbDetailActivity_ViewBinding implements Unbinder {
    public DbDetailActivity_ViewBinding(DbDetailActivity target, View source) {
        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
