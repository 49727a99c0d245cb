// Stand-in for com.always.library (not served by any registry): one-layout list adapter over the caller's list.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每行用同一个布局，数据就是调用方传入的那个 List（调用方往里加数据后 notifyDataSetChanged）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /** 绑定一行 */
    protected abstract void convert_item(BaseViewHolder holder, T item, int position);

    /** 清空数据 */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert_item(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
