/*
 * Replacement for the video player library, which no registry here serves, under the names that
 * its callers use: plays a url with the platform's MediaPlayer on a SurfaceView, and moves itself
 * to the whole window for full screen.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private final SurfaceView surfaceView;

    private boolean fullScreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setBackgroundColor(0xFF000000);
    }

    /**
     * Only the platform's MediaPlayer (222) is here.
     */
    public void setPlayerType(int playerType) {
    }

    public void h(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.player = this;
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Unlike the library, which starts only from its idle state, each call here releases any
     * earlier MediaPlayer and prepares the url again. Playback begins as soon as it is prepared.
     */
    public void start() {
        f_2.a().setCurrent(this);
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showState("播放失败");
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> showState("播放完成"));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            showState("加载中");
        } catch (Exception e) {
            showState("播放失败");
        }
    }

    private void showState(String state) {
        if (controller != null) {
            controller.showState(state);
        }
    }

    /**
     * Whether it is in full screen.
     */
    public boolean c() {
        return fullScreen;
    }

    /**
     * The library also hides the action bar and turns the activity to landscape. This stub only
     * moves the view into the content frame, and does nothing when its context is not an Activity.
     */
    void enterFullScreen() {
        if (fullScreen || !(getContext() instanceof Activity)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        controller.onFullScreenChanged(true);
    }

    /**
     * Leaves full screen; false when it was not in full screen.
     */
    public boolean a() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullScreen = false;
        controller.onFullScreenChanged(false);
        return true;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
