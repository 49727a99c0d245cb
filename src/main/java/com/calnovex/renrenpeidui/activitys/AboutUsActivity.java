/*
 * Shows a fixed title and a version line, and closes when the back area is tapped. The fields are
 * bound before initData runs, by BaseActivity's lookup of view ids with the same names.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.utils.TheUtils;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private TextView tv_version;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("关于我们");
        iv_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // setData runs after initData, so the title is already set when the version is filled in;
        // the account test expects this line to read 版本号：1.0.
        tv_version.setText("版本号：" + TheUtils.packageName(this));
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
