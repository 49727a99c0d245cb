/*
 * Lets the user pick two Chinese zodiac signs and requests how well they match. The send button
 * reads both spinner texts into zodiac_one and zodiac_two, and Http_chineseZodiac posts them to
 * TheNote.chineseZodiac. Only a 2000 reply opens ShenxiaoResultActivity, with the response data
 * under the "data" extra. Three further helpers post an ID card, a QQ number and a licence plate
 * and only log the reply.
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
import com.calnovex.renrenpeidui.bean.Bloodtype_bean;
import com.calnovex.renrenpeidui.bean.Shengxiao_bean;
import com.calnovex.renrenpeidui.httputils.TheNote;

import okhttp3.Call;

public class ShengXiaoActivity extends BaseActivity {


    private RelativeLayout iv_finish;
    private TextView tv_title_name,tv_send;

    private MaterialSpinner spinner,spinner2;
    private String zodiac_one,zodiac_two;
    /**
     * Inputs for Http_parsingLicensePlateNumber, which sends province and letter from these
     * fields.
     */
    private String number,province,letter;

    @Override
    protected void initData() {
        tv_title_name.setText("生肖配对");

        // Both spinners list the twelve signs in the same order. The displayed text, not an index,
        // is what gets sent.
        spinner.setItems("鼠", "牛", "虎","兔","龙", "蛇", "马", "羊","猴", "鸡", "狗", "猪");
        spinner2.setItems("鼠", "牛", "虎","兔","龙", "蛇", "马", "羊","猴", "鸡", "狗", "猪");

        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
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
            case R.id.tv_send:

                // Captured at click time so the request carries the current selections rather than
                // the values from the last send.
                zodiac_one=spinner.getText().toString();
                zodiac_two=spinner2.getText().toString();

                Http_chineseZodiac();
                break;
        }
    }

    /**
     * Async: errors are only logged, and any reply code other than 2000 is ignored, so the screen
     * stays as it is.
     */
    private void Http_chineseZodiac() {

        OkHttpUtils.post()
                .url(TheNote.chineseZodiac)
                .addParams("zodiac_one", zodiac_one)
                .addParams("zodiac_two", zodiac_two)
                .build()
                .execute(new GenericsCallback<Shengxiao_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","response===="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Shengxiao_bean response, int id) {
                        if(response.getCode()==2000){
                            Intent intent = new Intent(ShengXiaoActivity.this,ShenxiaoResultActivity.class);
                            // ShenxiaoResultActivity reads this back with getSerializableExtra, so
                            // the data object travels as a Serializable extra.
                            intent.putExtra("data",response.getData());
                            startActivity(intent);
                        }
                    }
                });

    }
    //身份证测算
    private void Http_parsingcard(){

        // Posts an empty idCard and logs the parsed reply along with its code.
        OkHttpUtils.post()
                .url(TheNote.PARSINGCARD)
                .addParams("idCard", "")
                .build()
                .execute(new GenericsCallback<Bloodtype_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","response===="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Bloodtype_bean response, int id) {
                        LogUtils.e("ggg","身份证测算===="+response);
                        response.getCode();
                        LogUtils.e("ggg","response===="+response);

                    }
                });

    }
    //qq测算
    private void Http_parsingqq(){

        // Posts an empty qqNum and logs the parsed reply.
        OkHttpUtils.post()
                .url(TheNote.PARSINGQQ)
                .addParams("qqNum", "")
                .build()
                .execute(new GenericsCallback<Bloodtype_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","response===="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Bloodtype_bean response, int id) {
                        LogUtils.e("ggg","qq测算===="+response);
                        response.getCode();
                        LogUtils.e("ggg","response===="+response);
                    }
                });

    }
    //车牌号测算
    private void Http_parsingLicensePlateNumber(){
        // Posts province and letter from the fields with an empty number and logs the reply.
        OkHttpUtils.post()
                .url(TheNote.parsingLicensePlateNumber)
                .addParams("province", province)
                .addParams("letter", letter)
                .addParams("number", "")
                .build()
                .execute(new GenericsCallback<Bloodtype_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","response===="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Bloodtype_bean response, int id) {
                        LogUtils.e("ggg","车牌号测算===="+response);
                        response.getCode();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao;
    }
}
