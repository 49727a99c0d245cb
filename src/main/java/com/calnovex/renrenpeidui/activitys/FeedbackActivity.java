/*
 * Collects free-text feedback and posts it to the addAdvice endpoint, sending the cached login
 * token as a header. Tapping send first checks that the box is not empty, then submits. A reply
 * code of 2000 shows a confirmation toast and closes the screen. Any other reply leaves the user
 * on the page.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Token_outbean;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.TheUtils;

import okhttp3.Call;

/**
 * 意见建议
 */
public class FeedbackActivity extends BaseActivity {

    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_send;
    private EditText tv_edit;
    /**
     * Login token read from the cache in initData and sent as the token header, so Http_addAdvice
     * depends on initData having run first.
     */
    private String token;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        token = TheUtils.getHuanCun(this,"token");
        tv_title_name.setText("意见建议");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.tv_send:
                // Only an exactly empty string is rejected here, so input made only of spaces
                // passes and is sent.
                if(tv_edit.getText().toString().equals("")){
                    Toast.makeText(FeedbackActivity.this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
                }else {
                    Http_addAdvice();
                }
                break;
        }
    }

    /**
     * The text is read again when the request is built, so it posts whatever is in the box at the
     * moment the button is tapped.
     */
    private void Http_addAdvice(){
        OkHttpUtils.post().url(TheNote.addAdvice).addHeader("token",token)
                .addParams("content",tv_edit.getText().toString()).build().execute(new GenericsCallback<Token_outbean>() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Token_outbean token_outbean, int i) {
                if(token_outbean.getCode() == 2000){
                    Toast.makeText(FeedbackActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                    FeedbackActivity.this.finish();
                }
            }
        });
    }
}
