// Stand-in for com.always.library (not served by any registry): loading and error layers over a page.
package com.always.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 给页面加上"加载中"和"加载失败"两层，开始时都隐藏。
 */
public class LoadingView {
    private final View content;
    private ProgressBar loading;
    private TextView error;

    public interface LayoutUIListener {
        void onReload();
    }

    /** 外层用页面自己的 context（BaseFragment 可能传来 null） */
    public LoadingView(Context context, View view) {
        content = view;
    }

    /** 把页面和两层装进一个 FrameLayout 并返回它 */
    public ViewGroup attchView() {
        Context context = content.getContext();
        FrameLayout root = new FrameLayout(context);
        root.addView(content);
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new TextView(context);
        error.setText("加载失败，点击重试");
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(Color.WHITE);
        error.setVisibility(View.GONE);
        root.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void showLoadingLayout() {
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loading.setVisibility(View.GONE);
    }

    /** 显示失败层，点击后隐藏它并回调 onReload */
    public void showErrorLayout(LayoutUIListener listener) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        error.setOnClickListener(v -> {
            error.setVisibility(View.GONE);
            listener.onReload();
        });
    }
}
