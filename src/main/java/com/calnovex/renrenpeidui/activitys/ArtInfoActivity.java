/*
 * Loads the address passed in the content_url extra into an embedded WebView under a fixed title,
 * and finishes when the back area is tapped.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;

/**
 * 文章详情：在 WebView 中打开首页传来的 content_url
 */
public class ArtInfoActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private WebView wv_content;

    @Override
    protected int getContentView() {
        return R.layout.activity_art_info;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("文章详情");
        iv_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // 链接在本页内打开，不交给浏览器
        wv_content.setWebViewClient(new WebViewClient());
        // Runs in setData, which BaseActivity calls only after wv_content has been bound by its
        // field name. The address comes from the intent that started this screen.
        wv_content.loadUrl(getIntent().getStringExtra("content_url"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                this.finish();
                break;
        }
    }
}
