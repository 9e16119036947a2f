/*
 * Lists DataModel items chosen by a flag from the intent, and opens DetailGeneralActivity when one
 * is tapped. initView reads title and flag, then submits loadData to a pool thread. loadData picks
 * the list and header for the flag and posts the header and refreshAdapter to the UI thread, which
 * hands dataList to the adapter.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.adapter.ArticleAdapter;
import no.briterex.sds2j.data.DataRepository;
import no.briterex.sds2j.entity.DataModel;

public class SearchActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Replaced wholesale by loadData on the worker thread, then read by refreshAdapter on the UI
     * thread.
     */
    private List<DataModel> dataList = new ArrayList<>();
    private ArticleAdapter adapter;

    private String title;
    private int flag;

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View v, final int position) {
        DataModel item = adapter.getItem(position);
        DetailGeneralActivity.start(context, item);
    }

    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    private void loadData() {
        List<DataModel> list;
        // Flag 0 shows items 100 to 149 of all data (50 items, since the subList end is
        // exclusive). Flags 1 and 3 take the first 45 of a category, and flag 2 takes a whole
        // category. Any other value searches for title.
        switch (flag) {
            case 0:
                activity.runOnUiThread(() -> topBar.setTitle(title));
                list = DataRepository.getAll().subList(100, 150);
                break;
            case 1:
                activity.runOnUiThread(() -> topBar.setTitle("云音乐热评"));
                list = DataRepository.getByCategory("情感文案").subList(0, 45);
                break;
            case 2:
                activity.runOnUiThread(() -> topBar.setTitle("雷人笑话"));
                list = DataRepository.getByCategory("个性文案");
                break;
            case 3:
                activity.runOnUiThread(() -> topBar.setTitle("朋友圈文案"));
                list = DataRepository.getByCategory("生活文案").subList(0, 45);
                break;
            default:
                activity.runOnUiThread(() -> topBar.setTitle(title + "搜索结果"));
                list = DataRepository.search(title);
                break;
        }

        dataList = list;
        // The list is built off the UI thread; the title and the adapter update are posted back.
        activity.runOnUiThread(() -> refreshAdapter());
    }

    private void loadDataAsync() {
        ExecutorService executor = Executors.newFixedThreadPool(3);
        executor.submit(() -> loadData());
        executor.shutdown();
    }

    public static void start(Context context, String title, int flag) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        rv.setLayoutManager(new LinearLayoutManager(activity));

        title = getIntent().getStringExtra("title");
        // Defaults to -1 when the extra is absent, which falls through to the search branch in
        // loadData.
        flag = getIntent().getIntExtra("flag", -1);

        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        adapter.setEmptyView(R.layout.empty_layout);

        loadDataAsync();
    }
}
