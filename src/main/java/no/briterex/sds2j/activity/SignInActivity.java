/*
 * Keeps a daily check-in count and one emergency contact in the private preferences file
 * "sign_info". initData loads the count, name and phone into fields, fills the screen and wires
 * the buttons. Each click handler then writes to the preferences and updates the matching field
 * and view. A check-in is refused when the stored date equals today's date, and a successful one
 * shows an ad.
 */
package no.briterex.sds2j.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import no.briterex.sds2j.ad.AdActivity;

public class SignInActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img_back)
    QMUIAlphaImageButton imgBack;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.ll_contact_info)
    LinearLayout llContactInfo;
    @BindView(R.id.tv_contact_info)
    TextView tvContactInfo;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.btn_save_contact)
    Button btnSaveContact;

    /**
     * Opened in initData. Every handler reads or writes through it, so no handler may run before
     * initData.
     */
    private SharedPreferences prefs;
    /**
     * Mirrors the stored "sign_count" and is written back on each check-in.
     */
    private int signCount;
    /**
     * Empty when no contact was saved, never null, since both reads default to an empty string.
     */
    private String contactName;
    private String contactPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        prefs = getSharedPreferences("sign_info", MODE_PRIVATE);
        // 加载数据
        signCount = prefs.getInt("sign_count", 0);
        contactName = prefs.getString("contact_name", "");
        contactPhone = prefs.getString("contact_phone", "");

        // 初始化UI
        topBar.setTitle("每日签到");
        imgBack.setOnClickListener(v -> onBackClick(v));
        tvSignCount.setText("累计签到次数：" + signCount + " 次");
        refreshContactInfo();

        // 签到按钮
        btnSign.setOnClickListener(v -> onSignClick(v));

        // 保存联系人按钮
        btnSaveContact.setOnClickListener(v -> onSaveContactClick(v));

        // 点击联系人信息重新编辑
        tvContactInfo.setOnClickListener(v -> onContactInfoClick(v));
    }

    @Override
    protected void loadAd() {
        super.loadAd();
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 签到
     */
    private void onSignClick(View view) {
        // 检查今日是否已签到
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Dates are compared as yyyy-MM-dd strings in the device's time zone, so a new day starts
        // at local midnight. Before the first check-in the stored value is empty and never
        // matches.
        boolean hasSignedToday = today.equals(prefs.getString("sign_date", ""));
        if (hasSignedToday) {
            Toast.makeText(context, "今日已签到，请勿重复签到！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 签到成功
        signCount++;
        // Count and date are saved together with apply, which updates the in-memory preferences at
        // once and writes to disk in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sign_count", signCount);
        editor.putString("sign_date", today);
        editor.apply();

        // 更新UI
        tvSignCount.setText("累计签到次数：" + signCount + " 次");
        Toast.makeText(context, "签到成功！累计签到" + signCount + "次", Toast.LENGTH_SHORT).show();
        
        // The ad follows only a successful check-in, not a refused one.
        showAd();
    }

    /**
     * 保存紧急联系人
     */
    private void onSaveContactClick(View view) {
        String name = etContactName.getText().toString().trim();
        String phone = etContactPhone.getText().toString().trim();

        if (name.isEmpty()) {
            Toast.makeText(context, "请输入紧急联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Accepts 11 digits that start with 1 followed by 3 to 9. For example, 13812345678 passes,
        // while 12812345678 and 1381234567 fail.
        if (phone.isEmpty() || !phone.matches("^1[3-9]\\d{9}$")) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // 保存信息
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("contact_name", name);
        editor.putString("contact_phone", phone);
        editor.apply();

        // 更新UI
        this.contactName = name;
        this.contactPhone = phone;
        // The fields are updated before this call because it reads contactName and contactPhone.
        refreshContactInfo();

        // 清空输入框
        etContactName.setText("");
        // The inputs are cleared after saving; tapping the shown contact fills them again.
        etContactPhone.setText("");
        Toast.makeText(context, "紧急联系人信息保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 重新编辑联系人
     */
    private void onContactInfoClick(View view) {
        // Acts only when both a name and a phone are stored; otherwise the tap does nothing.
        if (!contactName.isEmpty() && !contactPhone.isEmpty()) {
            etContactName.setText(contactName);
            etContactPhone.setText(contactPhone);
            Toast.makeText(context, "已填充信息，可修改后重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新联系人信息显示
     */
    private void refreshContactInfo() {
        // The contact row stays hidden until both a name and a phone are stored.
        if (!contactName.isEmpty() && !contactPhone.isEmpty()) {
            llContactInfo.setVisibility(View.VISIBLE);
            tvContactInfo.setText("紧急联系人：" + contactName + "  " + contactPhone + "（点击可修改）");
        } else {
            llContactInfo.setVisibility(View.GONE);
        }
    }
}
