/*
 * Shows a two-column grid of videos whose list is chosen by a JSON name from the intent. Tapping
 * an item only records it in selectedVideo and calls showAd. Playback happens later:
 * afterAd posts playSelectedVideo onto the RecyclerView, which plays and then clears the
 * recorded item. selectedVideo is the only state linking the click to playback.
 */
package no.briterex.sds2j.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zjx.hsufdhdsbhj.R;

import java.util.List;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.adapter.VideoAdapter;
import no.briterex.sds2j.data.VideoListLoader;
import no.briterex.sds2j.decoration.GridSpacingDecoration;
import no.briterex.sds2j.entity.Video1Model;

public class MoreActivity2 extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.img_back)
    QMUIAlphaImageButton img_back;

    @BindView(com.youth.banner.R.id.title)
    QMUIAlphaButton title;

    private String titleText;

    private String jsonName;

    private VideoAdapter adapter;
    /**
     * Set by a click and cleared after every playback attempt, so an afterAd call without a
     * new click plays nothing.
     */
    private Video1Model selectedVideo;

    private void playSelectedVideo() {
        if (selectedVideo != null) {
            SimplePlayer.start(context, selectedVideo.title, selectedVideo.url);
        }
        selectedVideo = null;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        selectedVideo = adapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more2;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        titleText = intent.getStringExtra("title");
        jsonName = intent.getStringExtra("jsonName");
        title.setText(titleText);
        img_back.setOnClickListener(v -> onBackClick(v));
        // Two columns. The spacing decoration gets the same column count of 2, so the two values
        // must change together.
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 12)));
        // Read synchronously inside initView, before the adapter exists.
        List<Video1Model> data = VideoListLoader.load(context, jsonName);
        adapter = new VideoAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> onItemClick(quickAdapter, v, position));
    }

    @Override
    protected void afterAd() {
        super.afterAd();
        // Posting to rv defers playback until after the pending layout pass rather than running it
        // inside afterAd.
        rv.post(() -> playSelectedVideo());
    }
}
