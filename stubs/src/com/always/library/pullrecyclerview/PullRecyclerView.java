// Stand-in for com.always.library (not served by any registry): pull to refresh and load more around a RecyclerView.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeRefreshLayout 包着一个 RecyclerView：下拉刷新；列表前可加头部；列表有数据且加载更多开着时末尾是"加载中…"一行，
 * 滑到它就回调 onLoadMore；关着且开了完成提示时，末尾显示提示文字。头部和末行在网格里占满一行。
 */
public class PullRecyclerView extends SwipeRefreshLayout {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private final RecyclerView recyclerView;
    private final TextView footer;
    private final List<View> headers = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled, loading, doneTipEnabled;
    private int doneTipRes;

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnRefreshListener(() -> listener.onPullRefresh());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (loadMoreEnabled && !loading && wrapAdapter.inner.getItemCount() > 0
                        && last == wrapAdapter.getItemCount() - 1) {
                    loading = true;
                    post(listener::onLoadMore);
                }
            }
        });
    }

    /** 网格布局时头部和末行占满一行 */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter.isItem(position) ? 1 : grid.getSpanCount();
                }
            });
        }
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
    }

    /** 在 setAdapter 之后调用 */
    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headers.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void enablePullRefresh(boolean enable) {
        setEnabled(enable);
    }

    /** 显示刷新状态并回调 onPullRefresh */
    public void postRefreshing() {
        post(() -> {
            setRefreshing(true);
            listener.onPullRefresh();
        });
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        wrapAdapter.notifyDataSetChanged();
    }

    public void stopLoadMore() {
        loading = false;
    }

    /** 不能再加载更多时，在有数据的列表末尾显示 tipRes */
    public void enableLoadDoneTip(boolean enable, int tipRes) {
        doneTipEnabled = enable;
        doneTipRes = tipRes;
        wrapAdapter.notifyDataSetChanged();
    }

    /** 在调用方的 adapter 外加上头部和末行 */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

        WrapAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isItem(int position) {
            int i = position - headers.size();
            return i >= 0 && i < inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            boolean footerShown = inner.getItemCount() > 0 && (loadMoreEnabled || doneTipEnabled);
            return headers.size() + inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            return isItem(position) ? inner.getItemViewType(position - headers.size()) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new RecyclerView.ViewHolder(footer) {};
            }
            if (viewType < TYPE_HEADER + headers.size()) {
                return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {};
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headers.size());
            } else if (holder.itemView == footer) {
                footer.setText(loadMoreEnabled ? "加载中…" : getContext().getString(doneTipRes));
            }
        }
    }
}
