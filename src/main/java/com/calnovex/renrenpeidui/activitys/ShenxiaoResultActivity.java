/*
 * Shows one zodiac matching result passed in by ShengXiaoActivity. initData reads the "data"
 * extra, writes the T1 and T2 values joined with 和 into the heading line, and fills the short-text
 * and content views. The back button only finishes.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Shengxiao_bean;

public class ShenxiaoResultActivity extends BaseActivity {


    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private Shengxiao_bean.DataBean data;
    private int type;

    private TextView tv_shorttxt,tv_content,tv_us_message;

    @Override
    protected void initData() {
        tv_title_name.setText("配对结果");

        // Must be present: ShengXiaoActivity always supplies it, and the setText calls below read
        // it without a check.
        data = (Shengxiao_bean.DataBean) getIntent().getSerializableExtra("data");
        iv_finish.setOnClickListener(this);

        tv_us_message.setText(data.getT1()+"和"+data.getT2()+"的缘分");
        tv_shorttxt.setText(data.getShorttxt());
        tv_content.setText(data.getContent());

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao_result;
    }


}
