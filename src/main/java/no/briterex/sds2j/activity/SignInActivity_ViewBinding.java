/*
 * Binds the check-in screen's nine views by id from the root view to the activity's fields. They
 * are the top bar, back button, count text, check-in button, contact row and its text, both inputs
 * and the save button. unbind clears nothing.
 */
package no.briterex.sds2j.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

public class SignInActivity_ViewBinding implements Unbinder {
    public SignInActivity_ViewBinding(SignInActivity signInActivity, View view) {
        // Each lookup casts the found view to the given class. It fails when the id is missing or
        // the type differs, and the quoted field name appears in the error.
        signInActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        signInActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", QMUIAlphaImageButton.class);
        signInActivity.tvSignCount = Utils.findRequiredViewAsType(view, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        signInActivity.btnSign = Utils.findRequiredViewAsType(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        signInActivity.llContactInfo = Utils.findRequiredViewAsType(view, R.id.ll_contact_info, "field 'llContactInfo'", LinearLayout.class);
        signInActivity.tvContactInfo = Utils.findRequiredViewAsType(view, R.id.tv_contact_info, "field 'tvContactInfo'", TextView.class);
        signInActivity.etContactName = Utils.findRequiredViewAsType(view, R.id.et_contact_name, "field 'etContactName'", EditText.class);
        signInActivity.etContactPhone = Utils.findRequiredViewAsType(view, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
        signInActivity.btnSaveContact = Utils.findRequiredViewAsType(view, R.id.btn_save_contact, "field 'btnSaveContact'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
