/*
 * Plays one video. start() puts a title and a video URL into the intent, and initPlayer reads them
 * back, titles the top bar, passes the URL to the NiceVideoPlayer, attaches a
 * TxVideoPlayerController with the same title and starts playback. Back presses go to the player
 * first and reach the base handling only when the player's check in onBack returns false.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        initPlayer();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        // The "rawId" extra is read as the video URL. start() stores its videoUrl argument under this
        // key.
        String videoUrl = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton()
                .setOnClickListener(v -> onBackClick(v));
        videoPlayer.setPlayerType(222);//IjkPlayer or MediaPlayer
        videoPlayer.h(videoUrl, null);
        //设置控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // The controller gets the same title as the top bar and is attached before start() is
        // called.
        controller.setTitle(title);
        videoPlayer.setController(controller);
        //播放
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, String title, String videoUrl) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // This library call runs before the base class's onDestroy.
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected void onBack() {
        // When videoPlayer.c() returns true, the press goes to videoPlayer.a() and the activity
        // stays open.
        if (videoPlayer != null && videoPlayer.c()) {
            videoPlayer.a();
        } else {
            super.onBack();
        }
    }
}
