/*
 * Fills LauncherActivity.mSplashContainer for the splash_container id of the source view. unbind
 * is empty, so the field keeps its view afterwards.
 */
package no.briterex.sds2j.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zjx.hsufdhdsbhj.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
