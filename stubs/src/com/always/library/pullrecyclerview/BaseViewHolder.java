// Stand-in for com.always.library (not served by any registry): row holder of BaseRecyclerAdapter.
package com.always.library.pullrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** 一行的视图 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View convertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getView() {
        return convertView;
    }

    public View getView(int id) {
        return convertView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
