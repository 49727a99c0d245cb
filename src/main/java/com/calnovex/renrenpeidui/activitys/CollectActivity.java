/*
 * Sets the 我的收藏 title and finishes on the back area; setData has nothing to do. The account test
 * checks exactly these two behaviours.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;

/**
 * 我的收藏：代码中没有收藏的接口和数据，只有标题和返回
 */
public class CollectActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;

    @Override
    protected int getContentView() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("我的收藏");
        iv_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // iv_finish is the only view given this listener, so no other id can arrive here.
            case R.id.iv_finish:
                this.finish();
                break;
        }
    }
}
