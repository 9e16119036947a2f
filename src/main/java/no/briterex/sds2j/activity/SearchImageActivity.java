/*
 * Shows a three-column grid of images for a category and pages through it from memory. initView
 * reads the title and flag extras and builds the grid and adapter. initData then loads the whole
 * list on one background thread and shows the first 30 items, and pull-to-refresh repeats that
 * load. Scrolling to the end queues a one-second wait on the same thread, then appends the next 30
 * already-loaded items on the UI thread. dataList, page and hasMore are shared by these steps, and
 * the single-thread executor runs loads and waits one at a time.
 */
package no.briterex.sds2j.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.adapter.SearchImageAdapter;
import no.briterex.sds2j.data.DataRepository;
import no.briterex.sds2j.decoration.GridSpacingDecoration;
import no.briterex.sds2j.entity.DataModel;

public class SearchImageActivity extends AdActivity {

    /**
     * Full result of the last load. Each background load replaces it as a whole, and pages are cut
     * from it by index.
     */
    private List<DataModel> dataList = new ArrayList<>();
    /**
     * Items currently shown, kept in step with the adapter: the first page after a reset, plus
     * each appended page.
     */
    private List<DataModel> displayedList = new ArrayList<>();
    private SearchImageAdapter adapter;
    private String title;
    /**
     * Zero means the default category. Any other value, including the -1 used when the extra is
     * absent, makes the title the search category.
     */
    private int flag;
    /**
     * Zero-based index of the last page shown; each page holds 30 items.
     */
    private int page = 0;
    /**
     * True while dataList holds items beyond those shown. It decides whether a load-more request
     * does any work.
     */
    private boolean hasMore = true;
    
    /**
     * One worker thread, so a refresh and a pending page wait never overlap and run in the order
     * they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * 从DataRepository加载数据
     */
    private List<DataModel> loadDataList() {
        List<DataModel> data = new ArrayList<>();
        try {
            String category = "动漫";
            // This runs on the executor thread, so title updates are posted to the UI thread. A
            // flag of 0 keeps the default category and shows the bare title; any other flag
            // searches by title and adds a suffix.
            if (flag != 0) {
                // 类别 - 搜索结果
                activity.runOnUiThread(() -> topBar.setTitle(title + "搜索结果"));
                category = title;
            } else {
                // 默认动漫
                activity.runOnUiThread(() -> topBar.setTitle(title));
            }
            
            // 从DataRepository加载数据
            data = DataRepository.getDataList(category);
            
        } catch (Exception e) {
            // Any failure, including one in the repository call, leaves data as the empty list
            // made above, so the adapter shows its empty view.
            e.printStackTrace();
            // 加载失败时返回空列表
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            // shutdown lets an already queued load or wait finish but accepts no new tasks.
            executor.shutdown();
        }
    }

    @Override
    protected void initData() {
        // BaseActivity has already run initView, which reads title and flag that loadDataList needs.
        refresh();
        initSwipeRefresh();
    }
    
    private void refresh() {
        // The spinner is shown here and turned off by onRefreshDone once the background load
        // reaches the UI thread.
        swipeRefreshLayout.setRefreshing(true);
        executor.execute(() -> loadDataInBackground());
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton()
                .setOnClickListener(v -> onBackClick(v));

        // 设置3列网格布局
        rv.setLayoutManager(new GridLayoutManager(activity, 3));

        // 添加间距装饰
        rv.addItemDecoration(new GridSpacingDecoration(3,
                QMUIDisplayHelper.dp2px(activity, 13),
                QMUIDisplayHelper.dp2px(activity, 13)));

        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", -1);

        adapter = new SearchImageAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        // Shown by the adapter while its list is empty, for example after a failed load.
        adapter.setEmptyView(R.layout.empty_layout);
        
        initLoadMore();
    }

    /**
     * 刷新数据完成后的UI更新
     */
    private void onRefreshDone() {
        resetList();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 刷新时加载数据
     */
    private void loadDataInBackground() {
        // Assigned on the executor thread, then read on the UI thread through the posted callback.
        dataList = loadDataList();
        activity.runOnUiThread(() -> onRefreshDone());
    }

    /**
     * 返回点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 列表item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the field; the lambda's adapter parameter is not used.
        DataModel data = this.adapter.getItem(position);
        
        e.a.a.a imageViewer = e.a.a.a.m();
        imageViewer.K(activity);
        imageViewer.L(data.content);
        imageViewer.M(true);
        imageViewer.N(true);
        imageViewer.O();
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // With 75 items, page 0 gives start 30 and end 60; page then becomes 1 and hasMore is 60 <
        // 75. The next call gives start 60 and end 75, page 2, and hasMore is 90 < 75, which is
        // false and ends load-more.
        int start = (page + 1) * 30;
        int end = Math.min(start + 30, dataList.size());

        // A start at or past the end means nothing is left. This also covers a dataList that a
        // refresh left empty.
        if (start >= dataList.size()) {
            // 没有更多数据了
            hideLoadMore();
            hasMore = false;
            return;
        }

        // subList is a view backed by dataList; its items are copied into displayedList and into
        // the adapter.
        List<DataModel> nextPageData = dataList.subList(start, end);

        if (!nextPageData.isEmpty()) {
            displayedList.addAll(nextPageData);
            adapter.addData(nextPageData);
            page++;
            
            // 检查是否还有更多数据
            hasMore = (page + 1) * 30 < dataList.size();
            if (hasMore) {
                showLoadMore();
            } else {
                hideLoadMore();
            }
        } else {
            hideLoadMore();
            hasMore = false;
        }
    }

    /**
     * 等待然后加载下一页
     */
    private void waitAndLoadNextPage() {
        try {
            // The one-second pause runs on the executor thread, so the UI keeps responding while
            // the load-more footer shows.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interruption only cuts the pause short; the page still loads.
            e.printStackTrace();
        }
        // Adapter changes must happen on the UI thread, hence the post.
        activity.runOnUiThread(() -> loadNextPage());
    }

    /**
     * 重置列表到第一页
     */
    private void showFirstPage() {
        // Same reset as resetList, but it also stops the spinner that the swipe gesture started.
        displayedList.clear();
        page = 0;
        hasMore = true;

        if (dataList.size() > 0) {
            // Takes at most 30 items. With 12 items, end is 12 and hasMore becomes false; with 45,
            // end is 30 and hasMore is true.
            int end = Math.min(30, dataList.size());
            displayedList.addAll(dataList.subList(0, end));
            
            // 检查是否还有更多数据
            hasMore = dataList.size() > 30;
        }

        // A copy is passed, so the adapter never holds displayedList itself.
        List<DataModel> newList = new ArrayList<>(displayedList);
        adapter.setList(newList);
        swipeRefreshLayout.setRefreshing(false);
        
        // 更新加载更多状态
        updateLoadMoreState();
    }

    /**
     * 刷新时的后台数据加载
     */
    private void loadFirstPageInBackground() {
        dataList = loadDataList();
        activity.runOnUiThread(() -> showFirstPage());
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        reloadInBackground();
    }

    /**
     * 重置列表到第一页
     */
    private void resetList() {
        // page and hasMore restart here so that loadNextPage counts from the first page again.
        displayedList.clear();
        page = 0;
        hasMore = true;

        if (dataList.size() > 0) {
            int end = Math.min(30, dataList.size());
            displayedList.addAll(dataList.subList(0, end));
            hasMore = dataList.size() > 30;
        }

        List<DataModel> newList = new ArrayList<>(displayedList);
        adapter.setList(newList);
        updateLoadMoreState();
    }

    /**
     * 加载更多数据
     */
    private void loadMoreIfNeeded() {
        // A request with nothing left gets its end state at once instead of queuing work.
        if (!hasMore) {
            hideLoadMore();
            return;
        }
        executor.execute(() -> waitAndLoadNextPage());
    }

    /**
     * 后台重置数据
     */
    private void reloadInBackground() {
        executor.execute(() -> loadFirstPageInBackground());
    }

    /**
     * 显示加载更多
     */
    private void showLoadMore() {
        // Marks the current load-more request as done so that scrolling can trigger another.
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 隐藏加载更多
     */
    private void hideLoadMore() {
        // Marks that no more data follows, so the load-more listener stops firing.
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * 开启加载更多
     */
    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreIfNeeded();
            }
        });
        // Requests the next page automatically when the list is scrolled to its end.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off while the items do not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 设置下拉刷新控件
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setProgressViewOffset(false, 0, 100);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // A swipe starts reloadInBackground, and showFirstPage clears the spinner afterwards.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    /**
     * 更新加载更多状态
     */
    private void updateLoadMoreState() {
        if (!hasMore) {
            hideLoadMore();
        } else {
            showLoadMore();
        }
    }
}
