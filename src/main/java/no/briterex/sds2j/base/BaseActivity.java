/*
 * Base activity for the app's screens. In onCreate it sets the layout, binds views, and calls the
 * two init hooks in that order. It also owns at most one loading dialog at a time, routes the back
 * key through onBack so subclasses can change it, and dismisses any loading dialog on destroy.
 */
package no.briterex.sds2j.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout, binds its views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both fields hold this activity itself, for use by subclasses.
     */
    protected Activity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, or the views are not there to bind yet.
        ButterKnife.bind(this);
        // initView runs before initData, so data code can rely on the views being set up.
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading(String text) {
        // Dismissing the previous dialog first keeps a second call from leaving an earlier one
        // showing with no reference to close it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showTip(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Subclasses override onBack instead of this method. MainActivity, for one, closes the
        // whole task.
        onBack();
    }

    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away.
        hideLoading();
        super.onDestroy();
    }
}
