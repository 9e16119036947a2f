/*
 * Replacement for the image viewer library, which no registry here serves, under the names that
 * its callers use: shows one image full screen, loaded with Glide.
 */
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String url;
    private boolean clickClose;
    private boolean showClose;

    public static a m() {
        return INSTANCE;
    }

    public void K(Context context) {
        this.context = context;
    }

    public void L(String url) {
        this.url = url;
    }

    /**
     * Whether a tap on the image closes it.
     */
    public void M(boolean clickClose) {
        this.clickClose = clickClose;
    }

    /**
     * Whether a close button shows.
     */
    public void N(boolean showClose) {
        this.showClose = showClose;
    }

    public void O() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (clickClose) {
            image.setOnClickListener(v -> dialog.dismiss());
        }
        if (showClose) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setPadding(32, 32, 32, 32);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        Glide.with(context).load(url).into(image);
        dialog.show();
    }
}
