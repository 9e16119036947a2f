package no.briterex.sds2j.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.zjx.hsufdhdsbhj.R;

/**
 * Asks once for agreement to the privacy policy and the user agreement; the answer is kept.
 */
public class PrivacyHelper {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface PrivacyCallback {
        void onRefuse();

        void onAgree();
    }

    /**
     * Returns false when the user has agreed before. Otherwise shows the dialog and returns true;
     * the callback then tells the choice.
     */
    public static boolean checkPrivacy(Activity activity, PrivacyCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("欢迎使用" + activity.getString(R.string.app_name)
                        + "！请您阅读并同意《隐私政策》和《用户协议》后开始使用。我们会按照政策保护您的个人信息。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("拒绝", (dialog, which) -> callback.onRefuse())
                .show();
        return true;
    }
}
