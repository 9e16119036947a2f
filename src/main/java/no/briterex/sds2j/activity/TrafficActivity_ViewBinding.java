/*
 * Binds the traffic screen's views by id from the root view to the activity's fields: the top bar
 * and the ProgressWebView, each cast to its type. unbind does nothing.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.view.ProgressWebView;

public class TrafficActivity_ViewBinding implements Unbinder {
    public TrafficActivity_ViewBinding(TrafficActivity trafficActivity, View view) {
        trafficActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        trafficActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
    }
}
