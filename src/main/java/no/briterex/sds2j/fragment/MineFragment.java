/*
 * Shows the profile tab: a top bar title, a label for the ad personalization setting, and four
 * clickable rows handled by viewClick(). Two rows open PrivacyActivity with argument 0 or 1, one
 * flips the setting stored in AdPreferences and refreshes the label, and one opens a feedback
 * dialog. No action in this fragment calls showAd().
 */
package no.briterex.sds2j.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.activity.PrivacyActivity;
import no.briterex.sds2j.ad.AdFragment;
import no.briterex.sds2j.ad.AdPreferences;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Its text mirrors AdPreferences; refreshAdLabel() rewrites it in initView() and after every
     * toggle.
     */
    @BindView(R.id.qib_user_notice)
    TextView qib_user_notice;

    @OnClick({
        R.id.privacy_policy,
        R.id.action_share,
        R.id.qib_ad,
        R.id.action_feedback
    })
    public void viewClick(View view) {
        // The view ID picks the action. An ID not listed matches no case and does nothing.
        switch (view.getId()) {
            case R.id.privacy_policy:
                // The same screen opens for both rows; only the integer tells them apart: 0 here,
                // 1 for the share row.
                PrivacyActivity.start(activity, 0);

                break;
            case R.id.action_share:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_ad:
                toggleAdPersonalization();
                break;
            case R.id.action_feedback:
                showFeedbackDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        setupTopBar();
        refreshAdLabel();
    }

    private void setupTopBar() {
        topBar.setTitle("个人中心");
    }

    private void showFeedbackDialog() {
        // A new dialog is built on every tap; none is cached between taps.
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_feedback);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 90% of the screen width, truncated by the cast: on a 1080-pixel-wide
            // display, (int) (1080 * 0.9) = 972 pixels.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            // The transparent window background means only the layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // These lookups work only after setContentView(). If the layout lacks an ID, the result is
        // null and setting its listener below throws.
        EditText etFeedback = dialog.findViewById(R.id.et_feedback);
        EditText etContact = dialog.findViewById(R.id.et_contact);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(view -> dialog.dismiss());

        tvSubmit.setOnClickListener(view -> {
            // Both fields are trimmed. The contact field may stay empty.
            String content = etFeedback.getText().toString().trim();
            String contact = etContact.getText().toString().trim();

            // Feedback made only of spaces is empty after trimming, so it shows a warning toast
            // and leaves the dialog open.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-empty entry shows a confirmation toast and closes the dialog.
            Toast.makeText(activity, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_SHORT).show();

            dialog.dismiss();
        });

        dialog.show();
    }
    private void toggleAdPersonalization() {
        // The old value is read once. The toast below is chosen from it: if personalization was
        // on, the message reports it turned off.
        boolean isPersonalized = AdPreferences.isPersonalized();
        AdPreferences.setPersonalized(!isPersonalized);
        // The label is refreshed after the write, so it shows the newly stored value.
        refreshAdLabel();
        String message = isPersonalized ? "个性化广告已关闭" : "个性化广告已开启";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
    private void refreshAdLabel() {
        qib_user_notice.setText(AdPreferences.isPersonalized() ? "个性化广告 开启" : "个性化广告 关闭");
    }
}
