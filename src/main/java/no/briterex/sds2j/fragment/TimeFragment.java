/*
 * Runs the timer tab: a count-up stopwatch shown as mm:ss and a draggable overlay window showing
 * the current time. Each of the two buttons stores an action code in pendingAction and calls
 * showAd(). afterAd() then posts handlePendingAction(), which runs code 1 (show the overlay clock,
 * or open the system permission screen if drawing over other apps is not allowed) or code 2 (start
 * or pause the stopwatch), and resets the code to -1. Both timers are Runnables that repost
 * themselves on one main-looper Handler, and onDestroyView() removes both loops and the overlay.
 */
package no.briterex.sds2j.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zjx.hsufdhdsbhj.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import no.briterex.sds2j.ad.AdFragment;

/**
 * Timer tab with a stopwatch and an overlay clock window. Both buttons show an ad first, and the
 * chosen action runs in afterAd().
 */
public class TimeFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * Created in initView(). Every tick, toggle and cleanup goes through it, so none of them can
     * run before initView().
     */
    private Handler handler;
    /**
     * -1 means nothing is queued; 1 means the overlay clock and 2 means a stopwatch toggle.
     */
    private int pendingAction = -1;

    // 正计时
    private long elapsedMillis = 0;
    /**
     * elapsedMillis only grows, in whole seconds, and nothing in this class resets it, so a pause
     * followed by a resume continues from the value shown.
     */
    private boolean stopwatchRunning = false;

    private final Runnable stopwatchTask = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when the stopwatch is paused sees the flag cleared and ends
            // without reposting.
            if (!stopwatchRunning) {
                return;
            }

            // Each tick adds a fixed 1000 ms instead of reading the clock, so the display counts
            // ticks. For example, 75 ticks give 75000 ms, shown as "01:15".
            elapsedMillis += 1000;
            tvCountDown.setText(formatElapsed(elapsedMillis));
            handler.postDelayed(this, 1000);
        }
    };

    // 悬浮窗
    private WindowManager windowManager;
    /**
     * A non-null floatView marks the overlay as shown. showFloatingClock() returns early while it
     * is set, and closing or destroying sets it back to null.
     */
    private View floatView;
    private TextView floatTimeText;
    private ImageView floatCloseButton;
    /**
     * Its x and y are changed in place while dragging and pushed to the window with
     * updateViewLayout().
     */
    private WindowManager.LayoutParams floatParams;

    // 拖动记录
    private float touchStartX;
    /**
     * Finger and window positions at ACTION_DOWN. Each move adds the total finger offset to the
     * start position rather than to the current one, so truncation errors do not build up.
     */
    private float touchStartY;
    private int floatStartX;
    private int floatStartY;

    private final Runnable clockTask = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting if no overlay text view has been created.
            if (floatTimeText == null) {
                return;
            }

            // A new formatter is built on every tick. HH gives 24-hour time.
            SimpleDateFormat format =
                    new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

            String now = format.format(new Date());
            floatTimeText.setText(now);

            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time;
    }

    @Override
    protected void initView() {
        bindAdView(flFeed);

        tvCountDown.setText("00:00");
        // Bound to the main looper, so both Runnables update views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @OnClick({
        R.id.iv_time_btn1,
        R.id.iv_time_btn2
    })
    public void onClick(View v) {
        // Other IDs return before showAd(), so only the two buttons queue an action.
        switch (v.getId()) {
            case R.id.iv_time_btn1:
                pendingAction = 1;
                break;

            case R.id.iv_time_btn2:
                pendingAction = 2;
                break;

            default:
                return;
        }

        showAd();
    }

    @Override
    protected void afterAd() {
        flFeed.post(this::handlePendingAction);
    }

    private void handlePendingAction() {
        // An afterAd() with no button pressed does nothing.
        if (pendingAction == -1) {
            return;
        }

        switch (pendingAction) {
            case 1:
                // On API 23 and later, addView() in showFloatingClock() needs this permission, so
                // it is checked first.
                if (hasOverlayPermission()) {
                    showFloatingClock();
                } else {
                    requestOverlayPermission();
                }
                break;

            case 2:
                toggleStopwatch();
                break;
        }

        // Cleared after either branch, including when the permission screen was opened instead of
        // the clock.
        pendingAction = -1;
    }

    /**
     * 正计时
     */
    private void toggleStopwatch() {
        if (stopwatchRunning) {
            // Removing the callback cancels a tick that is already queued; clearing the flag also
            // stops any tick that still runs.
            handler.removeCallbacks(stopwatchTask);
            stopwatchRunning = false;
            Toast.makeText(context, "计时已暂停", Toast.LENGTH_SHORT).show();
        } else {
            stopwatchRunning = true;
            // The first tick comes one second after the start.
            handler.postDelayed(stopwatchTask, 1000);
            Toast.makeText(context, "计时已开始", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatingClock() {
        // Prevents a second overlay while one is shown.
        if (floatView != null) {
            return;
        }

        windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Inflated with no parent because it is attached to a system window, not to a view
        // hierarchy.
        floatView =
                LayoutInflater.from(context)
                        .inflate(R.layout.float_clock, null);

        floatTimeText = floatView.findViewById(R.id.tv_float_time);
        floatCloseButton = floatView.findViewById(R.id.iv_close);

        floatParams = new WindowManager.LayoutParams();

        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            floatParams.type =
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            floatParams.type =
                    WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE keeps key input with the windows behind. FLAG_LAYOUT_NO_LIMITS lets
        // the window extend past the screen edges.
        floatParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        floatParams.width =
                WindowManager.LayoutParams.WRAP_CONTENT;

        floatParams.height =
                WindowManager.LayoutParams.WRAP_CONTENT;

        // Start position in pixels. onFloatTouch() moves it from here.
        floatParams.x = 50;
        floatParams.y = 100;
        floatParams.format = PixelFormat.TRANSLUCENT;

        floatView.setOnTouchListener((v, event) -> onFloatTouch(v, event));

        floatCloseButton.setOnClickListener(v -> closeFloatingClock(v));

        windowManager.addView(floatView, floatParams);

        startClockTicks();
    }

    /**
     * 启动悬浮窗时钟
     */
    private void startClockTicks() {
        // Posted with no delay, so the time appears at once; clockTask then reposts itself every
        // second.
        handler.post(clockTask);
    }

    /**
     * 悬浮窗触摸拖动
     */
    private boolean onFloatTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so moving the window under the finger does not
                // change them.
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                floatStartX = floatParams.x;
                floatStartY = floatParams.y;
                return true;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchStartX;
                float dy = event.getRawY() - touchStartY;

                // For example, with a start at (50, 100) and a finger offset of (+30.7, -20.2),
                // the new position is (80, 80), since the cast truncates toward zero.
                floatParams.x = floatStartX + (int) dx;
                floatParams.y = floatStartY + (int) dy;

                windowManager.updateViewLayout(floatView, floatParams);
                return true;

            // Other actions, such as ACTION_UP, are not consumed.
            default:
                return false;
        }
    }

    /**
     * 关闭悬浮窗
     */
    private void closeFloatingClock(View view) {
        if (floatView != null && windowManager != null) {
            // Setting floatView to null lets showFloatingClock() add the overlay again. The clock
            // callback is removed along with the window.
            windowManager.removeView(floatView);
            floatView = null;
            handler.removeCallbacks(clockTask);
        }
    }

    /**
     * 判断悬浮窗权限
     */
    private boolean hasOverlayPermission() {
        // Before API 23 no runtime check is made here, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        return true;
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestOverlayPermission() {
        // The "package:" URI makes the settings screen open on this app's own entry.
        Intent intent =
                new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())
                );

        startActivityForResult(intent, 1001);
    }

    /**
     * 格式化正计时
     */
    private String formatElapsed(long millis) {
        // Minutes are not folded into hours: 3725000 ms is 3725 s, which gives 62 minutes and 5
        // seconds, shown as "62:05".
        long totalSeconds = millis / 1000;
        long minute = totalSeconds / 60;
        long second = totalSeconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The overlay lives in a system window outside the fragment's views, so it must be removed
        // here or it would stay on screen after the view is destroyed.
        stopwatchRunning = false;
        handler.removeCallbacks(stopwatchTask);
        handler.removeCallbacks(clockTask);

        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
