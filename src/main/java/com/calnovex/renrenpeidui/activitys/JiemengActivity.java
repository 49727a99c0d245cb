/*
 * Shows the interpretation of one dream. The title and id arrive as intent extras, and the header
 * line is built from the title. setData fetches the text by posting the id to the showDream
 * endpoint. Only a reply with code 2000 fills the content view; otherwise the view stays as laid
 * out.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Jiemeng_result;
import com.calnovex.renrenpeidui.httputils.TheNote;

import okhttp3.Call;

/**
 * 解梦界面
 */
public class JiemengActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private String title;
    private TextView tv_us_message;
    private TextView tv_content;
    private String id;

    @Override
    protected int getContentView() {
        return R.layout.activity_jiemeng;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        tv_title_name.setText("解梦详情");
        // The title is inserted into a fixed prompt, so a missing extra appears as the text null
        // in the heading.
        tv_us_message.setText("梦见"+title+"的周公解梦：");

        iv_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        Http_showDream();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                this.finish();
                break;
        }
    }

    private void Http_showDream(){
        // Depends on id having been set by initData, and sends no token header, unlike the
        // feedback request.
        OkHttpUtils.post().url(TheNote.showDream).addParams("id",id).build().execute(new GenericsCallback<Jiemeng_result>() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Jiemeng_result jiemeng_result, int i) {
                if(jiemeng_result.getCode() == 2000){
                      tv_content.setText(jiemeng_result.getData().content);
                }
            }
        });
    }
}
