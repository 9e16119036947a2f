/*
 * First screen. It asks PrivacyHelper whether the privacy prompt applies, and if the answer is
 * false it goes straight to LauncherActivity. Otherwise the callback decides: agreeing opens
 * LauncherActivity and refusing closes this screen. Every path calls finish, so this screen leaves
 * the back stack.
 */
package no.briterex.sds2j.activity;

import android.content.Intent;

import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.base.BaseActivity;
import no.briterex.sds2j.view.PrivacyHelper;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        // 显示隐私
        boolean isPrivacy = PrivacyHelper.checkPrivacy(this, new PrivacyHelper.PrivacyCallback() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onAgree() {
                // 启动主页面
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        });

        if (!isPrivacy) {
            // 启动主页面
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
