/*
 * Lets the user pick two blood types from fixed lists and posts both to the blood type endpoint.
 * When the reply's code is 2000, it opens ShenxiaoResultActivity with the returned payload. The
 * layout is shared with the zodiac screen, so the field names must match that layout's view ids
 * for BaseActivity's reflective binding. A failed call is only logged, and any other code leaves
 * the screen as it is.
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
 * 血型配对：选两个血型，显示配对结果（布局与生肖配对共用）
 */
public class BloodtypeActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name, tv_send;
    /**
     * A field whose name has no matching id in activity_shengxiao is skipped without error by
     * BaseActivity and stays null, so renaming one of these breaks the screen at first use.
     */
    private MaterialSpinner spinner, spinner2;

    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("血型配对");

        spinner.setItems("A", "B", "O", "AB");
        spinner2.setItems("A", "B", "O", "AB");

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
                // The spinners' current text is sent unchanged as the two form values, for example
                // A and AB.
                Http_bloodType(spinner.getText().toString(), spinner2.getText().toString());
                break;
        }
    }

    /**
     * Each tap on send starts a new request. Nothing here stops repeated taps, and each successful
     * reply opens its own result screen.
     */
    private void Http_bloodType(String blood_one, String blood_two) {
        OkHttpUtils.post()
                .url(TheNote.bloodType)
                .addParams("blood_one", blood_one)
                .addParams("blood_two", blood_two)
                .build()
                .execute(new GenericsCallback<Shengxiao_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure goes only to the log; the user sees no message.
                        LogUtils.e("ggg", "血型配对====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Shengxiao_bean response, int id) {
                        // Only 2000 counts as success. The DataBean is passed as a Serializable
                        // extra under the key data, which the result screen reads.
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(BloodtypeActivity.this, ShenxiaoResultActivity.class);
                            intent.putExtra("data", response.getData());
                            startActivity(intent);
                        }
                    }
                });
    }
}
