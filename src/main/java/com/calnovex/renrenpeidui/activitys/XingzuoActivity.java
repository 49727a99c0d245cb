/*
 * Lets the user pick two star signs from one fixed list and posts them to the constellation
 * endpoint. When the reply's code is 2000, it opens ShenxiaoResultActivity with the payload, just
 * as the blood type screen does. It reuses the activity_shengxiao layout, so its fields rely on
 * the same view ids for BaseActivity's reflective binding. Errors are only logged, and any other
 * code does nothing visible.
 */
package com.calnovex.renrenpeidui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Shengxiao_bean;
import com.calnovex.renrenpeidui.httputils.TheNote;

import okhttp3.Call;

/**
 * 星座配对：选两个星座，显示配对结果（布局与生肖配对共用）
 */
public class XingzuoActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name, tv_send;
    private MaterialSpinner spinner, spinner2;

    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("星座配对");

        // One array feeds both spinners, so both lists always hold the same twelve names in the
        // same order.
        String[] signs = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
        spinner.setItems(signs);
        spinner2.setItems(signs);

        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // The selected sign names are sent as shown text, for example 白羊座 and 双鱼座, not as
                // indexes.
                Http_constellation(spinner.getText().toString(), spinner2.getText().toString());
                break;
        }
    }

    /**
     * The form keys constellation_one and constellation_two must match what the endpoint reads.
     * Each tap sends a separate request.
     */
    private void Http_constellation(String constellation_one, String constellation_two) {
        OkHttpUtils.post()
                .url(TheNote.constellation)
                .addParams("constellation_one", constellation_one)
                .addParams("constellation_two", constellation_two)
                .build()
                .execute(new GenericsCallback<Shengxiao_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logged; the screen stays as it is, with no message to the user.
                        LogUtils.e("ggg", "星座配对====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Shengxiao_bean response, int id) {
                        // Any code other than 2000 is dropped silently. On success the payload
                        // travels as a Serializable extra named data.
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(XingzuoActivity.this, ShenxiaoResultActivity.class);
                            intent.putExtra("data", response.getData());
                            startActivity(intent);
                        }
                    }
                });
    }
}
