/*
 * Binds ChatActivity's RecyclerView and top bar fields to views in the inflated layout by resource
 * id; unbind does no work.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup fails with the quoted field name if the id is absent or the view has another
     * type.
     */
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
