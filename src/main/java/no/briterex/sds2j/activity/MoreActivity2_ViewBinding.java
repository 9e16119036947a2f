/*
 * Fills MoreActivity2's rv, img_back and title fields for their ids in the source view. title uses
 * the id from com.youth.banner.R, not the app's R. unbind is empty, so the fields keep their
 * views.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zjx.hsufdhdsbhj.R;

public class MoreActivity2_ViewBinding implements Unbinder {
  public MoreActivity2_ViewBinding(MoreActivity2 target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", QMUIAlphaImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, com.youth.banner.R.id.title, "field 'title'", QMUIAlphaButton.class);
  }

  @Override
  public void unbind() {
  }
}
