/*
 * Keeps the running Application in a static field that the rest of the app reads, gives q its base
 * URL from a string resource at start, and offers copying text to the clipboard.
 */
package no.briterex.sds2j;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zjx.hsufdhdsbhj.R;

import j.f.i.q;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null, so statics that reach App must not be
        // used before the Application is created.
        instance = this;
        q.setBaseUrl(getString(R.string.api_base_url));
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip replaces whatever the clipboard held, and a short toast then confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }
}
