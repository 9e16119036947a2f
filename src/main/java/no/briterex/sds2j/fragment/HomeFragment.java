/*
 * Builds the home tab. Five shortcut images open screens directly. The two qib views and the
 * article list instead record a choice and call showAd(). A qib tap stores a tab number in
 * pendingTab and a feed tap stores a model in selectedModel; afterAd() posts openSelectedDetail(),
 * which acts on both fields and then resets them. The list fills in two posted steps: loadFeed()
 * takes the first 80 repository entries, and submitFeed() gives them to the adapter half a second
 * later.
 */
package no.briterex.sds2j.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zjx.hsufdhdsbhj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import no.briterex.sds2j.MainActivity;
import no.briterex.sds2j.adapter.ArticleAdapter;
import no.briterex.sds2j.activity.DbDetailActivity;
import no.briterex.sds2j.activity.MoreActivity2;
import no.briterex.sds2j.activity.SignInActivity;
import no.briterex.sds2j.activity.TrafficActivity;
import no.briterex.sds2j.ad.AdFragment;
import no.briterex.sds2j.data.DataRepository;
import no.briterex.sds2j.entity.DataModel;

/**
 * Home tab with shortcut buttons and an article feed. Feed taps and the two qib views call
 * showAd() first, and any navigation happens later in afterAd().
 */
public class HomeFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;
    @BindView(R.id.iv_home_btn1)
    ImageView ivHomeBtn1;
    @BindView(R.id.iv_home_btn2)
    ImageView ivHomeBtn2;
    @BindView(R.id.iv_home_btn3)
    ImageView ivHomeBtn3;
    @BindView(R.id.iv_home_btn4)
    ImageView ivHomeBtn4;
    @BindView(R.id.tv_home_news)
    TextView tvHomeNews;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib_more)
    TextView qibMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Created in initView(). The click handler reads items back from it by position.
     */
    private ArticleAdapter feedAdapter;
    /**
     * Set by loadFeed() and read by submitFeed(); between those two posted steps it holds a slice
     * that is not yet on screen.
     */
    private List<DataModel> feedModels;

    /**
     * The MainActivity tab that openSelectedDetail() shows: -1 means nothing is pending. The qib
     * clicks set 1 or 2, and openSelectedDetail() always resets it to -1.
     */
    private int pendingTab = -1;
    /**
     * Model from the last feed tap, kept until openSelectedDetail() opens it; null when no tap is
     * pending.
     */
    private DataModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // flFeed is handed to bindAdView() and also serves as the view whose handler runs the
        // posted load and navigation steps.
        bindAdView(flFeed);

        ivHomeTop.setOnClickListener(this::openSignIn);
        ivHomeBtn1.setOnClickListener(this::openWaybillManage);
        ivHomeBtn2.setOnClickListener(this::openTruckNews);
        ivHomeBtn3.setOnClickListener(this::openVehicleSafety);
        ivHomeBtn4.setOnClickListener(this::openLawRegulations);
        qib1.setOnClickListener(this::onQib1Click);
        qibMore.setOnClickListener(this::onQibMoreClick);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        feedAdapter = new ArticleAdapter();
        rv.setAdapter(feedAdapter);
        feedAdapter.setOnItemClickListener(this::onItemClick);
        // Posting defers the load to a later main-thread message, after initView() has returned.
        scheduleLoad();
    }

    private void openSignIn(View view) {
        startActivity(new Intent(context, SignInActivity.class));
    }

    private void onQib1Click(View view) {
        pendingTab = 1;
        showAd();
    }

    private void onQibMoreClick(View view) {
        pendingTab = 2;
        showAd();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before showAd() because the detail screen opens only later, in
        // openSelectedDetail().
        selectedModel = feedAdapter.getItem(position);
        showAd();
    }

    private void scheduleLoad() {
        flFeed.post(this::loadFeed);
    }

    private void loadFeed() {
        // subList(0, 80) needs getAll() to return at least 80 entries; with fewer it throws
        // IndexOutOfBoundsException. The result is a view over the returned list, not a copy.
        feedModels = DataRepository.getAll().subList(0, 80);
        // The adapter receives the list 500 ms after the slice is taken.
        flFeed.postDelayed(this::submitFeed, 500);
    }

    private void submitFeed() {
        feedAdapter.setList(feedModels);
    }

    @Override
    protected void afterAd() {
        // Posted so the detail screen opens on a later message, not inside the afterAd()
        // callback itself.
        flFeed.post(this::openSelectedDetail);
    }

    private void openSelectedDetail() {
        if (selectedModel != null) {
            DbDetailActivity.start(context, selectedModel);
        }
        // A feed tap and a qib tap can both come before one afterAd(); in that case the detail
        // screen opens and the tab is switched too. The cast needs the host activity to be a
        // MainActivity, or it throws ClassCastException.
        if (pendingTab != -1) {
            ((MainActivity) activity).selectTab(pendingTab);
        }
        // Both fields are cleared even when nothing was selected, so a later afterAd() without
        // a new tap opens nothing.
        selectedModel = null;
        pendingTab = -1;
    }



    /**
     * 运单管理
     */
    private void openWaybillManage(View view) {
        // Both extras are passed to MoreActivity2. jsonName is the title with ".json" appended.
        Intent intent = new Intent(context, MoreActivity2.class);
        intent.putExtra("title", "运单管理");
        intent.putExtra("jsonName", "运单管理.json");
        startActivity(intent);
    }

    /**
     * 货车资讯
     */
    private void openTruckNews(View view) {
        // Same pattern as openWaybillManage(), with a different title and file name.
        Intent intent = new Intent(context, MoreActivity2.class);
        intent.putExtra("title", "货车资讯");
        intent.putExtra("jsonName", "货车资讯.json");
        startActivity(intent);

    }

    /**
     * 车辆安全
     */
    private void openVehicleSafety(View view) {
        // Unlike the two shortcuts above, this one builds no Intent here and passes only the
        // section title.
        TrafficActivity.start(context, "车辆安全");
    }

    /**
     * 法律法规
     */
    private void openLawRegulations(View view) {
        TrafficActivity.start(context, "法律法规" );
    }

}
