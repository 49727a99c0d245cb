/*
 * Takes a surname and a given name, checks that both are filled in, and posts them to the
 * name-measuring endpoint. A reply with code 2000 opens NameResultActivity, passing the returned
 * data object and the full name formed by joining the two fields. Other replies and failures leave
 * the user on this form.
 */
package com.calnovex.renrenpeidui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Name_bean;
import com.calnovex.renrenpeidui.httputils.TheNote;

import okhttp3.Call;

/**
 * 姓名算命界面
 */
public class NameActivity extends BaseActivity {

    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private EditText edit_surname,edit_name;
    private TextView tv_send;

    @Override
    protected int getContentView() {
        return R.layout.activity_name;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("姓名算命");
        iv_finish.setOnClickListener(this);

    }

    @Override
    protected void setData() {
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.tv_send:
                // Surname is checked before given name, so when both are empty only the surname
                // prompt is shown.
                if(edit_surname.getText().toString().equals("")){
                    Toast.makeText(NameActivity.this,"请输入姓",Toast.LENGTH_SHORT).show();
                }else {
                    if(edit_name.getText().toString().equals("")){
                        Toast.makeText(NameActivity.this,"请输入名",Toast.LENGTH_SHORT).show();
                    }else {
                        Http_name();
                    }
                }
                break;
        }
    }

    /**
     * 姓名算命
     */
    private void Http_name(){
        // Both fields are read as they stand when the request is built, with no trimming.
        OkHttpUtils.post().url(TheNote.NAMEMEASURING).addParams("surname",edit_surname.getText().toString())
                .addParams("name",edit_name.getText().toString()).build().execute(new GenericsCallback<Name_bean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("ggg","姓名算命===="+e.getMessage());
            }

            @Override
            public void onResponse(Name_bean name_bean, int i) {
                if(name_bean.code == 2000){
                    Intent intent = new Intent(NameActivity.this,NameResultActivity.class);
                    // data is passed as a Serializable extra, which NameResultActivity casts back
                    // to Name_bean.Data.
                    intent.putExtra("data",name_bean.data);
                    // The fields are read again when the reply arrives and joined with no
                    // separator, so edits made while the request was in flight change the name
                    // that is shown.
                    intent.putExtra("name",edit_surname.getText().toString()+edit_name.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }
}
