// Stand-in for com.ward.wrecycler.WardRecycler, written from this app's calls; not the library's code.
// A SwipeRefreshLayout around a RecyclerView: pull-to-refresh and initLoading() call the refresh
// callback; scrolling to the end calls the load-more callback unless load-more is off, the last page
// was reached or a load is running; completeLoading() ends either.
package com.ward.wrecycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WardRecycler extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        /** page: pages loaded so far (item count / page size); itemCount: items in the adapter. */
        void onLoadMore(int page, int itemCount);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private OnRefreshListener onRefresh;
    private OnLoadMoreListener onLoadMore;
    private boolean enableLoadMore;
    private boolean lastPage;
    private boolean loading;
    private int pageSize;
    private int itemSpacing;
    private int progressColor;

    public WardRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, itemSpacing);
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        recyclerView.invalidateItemDecorations();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    // Takes color resource ids, as SwipeRefreshLayout's method of this name does; setProgressColor
    // takes a color.
    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    // Both getters exist because the callers read and write this flag under both property names
    // (enableLoadMore and isEnableLoadMore).
    public boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setOnRefresh(OnRefreshListener listener) {
        onRefresh = listener;
    }

    public void setOnLoadMore(OnLoadMoreListener listener) {
        onLoadMore = listener;
    }

    /** First load: shows the refresh spinner and calls the refresh callback. */
    public void initLoading() {
        swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void completeLoading() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        loading = true;
        if (onRefresh != null) {
            onRefresh.onRefresh();
        }
    }

    private void loadMore() {
        if (!enableLoadMore || lastPage || loading || onLoadMore == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        onLoadMore.onLoadMore(pageSize > 0 ? itemCount / pageSize : 0, itemCount);
    }
}
