/*
 * Shows a two-column grid of videos read from a bundled JSON file, under a title taken from the
 * fragment arguments. A tap stores the video and calls showAd(); afterAd() posts
 * openSelectedVideo(), which starts SimplePlayer with the video's title and URL and then clears
 * the choice. Tapping the title acts as a back press.
 */
package no.briterex.sds2j.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zjx.hsufdhdsbhj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import no.briterex.sds2j.adapter.VideoAdapter;
import no.briterex.sds2j.activity.SimplePlayer;
import no.briterex.sds2j.ad.AdFragment;
import no.briterex.sds2j.decoration.GridSpacingDecoration;
import no.briterex.sds2j.data.VideoListLoader;
import no.briterex.sds2j.entity.Video1Model;

/**
 * Two-column video grid loaded from a bundled JSON file. A tap shows an ad first, and the player
 * opens in afterAd().
 */
public class MoreVideoFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    ViewGroup flFeed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;

    /**
     * Used when there are no arguments at all; arguments without a "title" key get the other
     * default set in initView().
     */
    private String pageTitle = "资讯";

    private VideoAdapter videoAdapter;
    private Video1Model selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_video;
    }

    @Override
    protected void initView() {
        bindAdView(flFeed);

        if (getArguments() != null) {
            pageTitle = getArguments().getString("title", "黄金资讯");
        }
        tvTitle.setText(pageTitle);

        // The span count of 2 must match the first argument passed to GridSpacingDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvVideoList.setLayoutManager(layoutManager);

        // Both values are converted from dp to pixels by screen density: on a density-2 screen, 15
        // dp gives 30 px and 12 dp gives 24 px.
        int spacing = QMUIDisplayHelper.dp2px(context, 15);
        int padding = QMUIDisplayHelper.dp2px(context, 12);
        rvVideoList.addItemDecoration(new GridSpacingDecoration(2, spacing, padding));

        // The file name is fixed and does not depend on the title argument.
        List<Video1Model> videoList = VideoListLoader.load(context, "黄金资讯.json");
        // With a null or empty list, the method returns before any adapter or click listener is
        // set, so the grid stays empty.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        videoAdapter = new VideoAdapter( videoList);
        rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this::onVideoClick);
    }

    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        selectedVideo = videoAdapter.getItem(position);
        // When the position has no item, no ad is shown.
        if (selectedVideo != null) {
            showAd();
        }
    }

    @Override
    protected void afterAd() {
        rvVideoList.post(this::openSelectedVideo);
    }

    @OnClick(R.id.tv_title)
    public void onTitleClick() {
        // Skips the back press when the fragment is detached or its activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    private void openSelectedVideo() {
        // If context is null the selection is kept, not cleared, and the next afterAd() tries
        // again.
        if (selectedVideo != null && context != null) {
            SimplePlayer.start(context, selectedVideo.title, selectedVideo.url);
            selectedVideo = null;
        }
    }
}
