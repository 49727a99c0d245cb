/*
 * Splash screen that fades its root layout in over three seconds and then routes to MainActivity.
 * With no cached token it goes straight there. Otherwise it posts the token to
 * TheNote.USERTokenLogin and, depending on the reply, refreshes or clears the cached login fields
 * before moving on. Each branch that navigates also finishes the splash, so pressing back does not
 * return to it.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Login_result;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.TheUtils;

import okhttp3.Call;

public class StartActivity extends BaseActivity {


    private LinearLayout rl_splash;


    /**
     * Starts as "0", but initData replaces it with the cached value.
     */
    private String is_login = "0";//是否登录
    private String token;


    @Override
    protected void initData() {

        // Both values are read from the cache before the animation starts, so the end callback can
        // branch on the stored token.
        is_login = TheUtils.getHuanCun(this, "is_login");
        token = TheUtils.getHuanCun(this, "token");

        start_Animation();

    }

    /**
     * 启动动画，结束后验证是否登录
     */
    private void start_Animation() {


        AlphaAnimation start_anima = new AlphaAnimation(0f, 1f);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //如果存储的token为空，跳转主页
                if (token == null || token.equals("")) {
                    startActivity(MainActivity.class);
                    finish();
                } else {
                    //如果不为空，请求token登录
                   Http_userTokenLogin();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 动画时间
        start_anima.setDuration(3000);
        rl_splash.startAnimation(start_anima);
    }

    private void Http_userTokenLogin() {

        // The splash stays on screen until one of the callbacks below navigates away.
        OkHttpUtils.post()
                .url(TheNote.USERTokenLogin)
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<Login_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","======="+e.getMessage());
                        // 请求失败（如无网络）：保留缓存的登录信息，进入主页
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onResponse(Login_result response, int id) {

                        LogUtils.e("ggg", "Token登录====" + response);

                        // 2000 refreshes every cached login field; 4010 clears them. Any other
                        // code leaves the splash open with no navigation.
                        if(response.getCode()==2000){
                            //登录成功
                            TheUtils.huanCun(StartActivity.this, "1", "is_login");
                            TheUtils.huanCun(StartActivity.this, response.getData().userInfo.uid, "userid");
                            // The token returned by the server replaces the cached one, so the
                            // next launch sends the new value.
                            TheUtils.huanCun(StartActivity.this, response.getData().token, "token");
                            TheUtils.huanCun(StartActivity.this, response.getData().userInfo.nickName, "nickName");
                            TheUtils.huanCun(StartActivity.this, response.getData().userInfo.headimgurl, "headimgurl");

                            startActivity(MainActivity.class);
                            finish();
                        }else if(response.getCode()==4010){
                            //登录失败，清除缓存的登录信息
                            TheUtils.huanCun(StartActivity.this, "0", "is_login");
                            TheUtils.huanCun(StartActivity.this, "", "userid");
                            TheUtils.huanCun(StartActivity.this, "", "token");
                            TheUtils.huanCun(StartActivity.this, "", "nickName");
                            TheUtils.huanCun(StartActivity.this, "", "headimgurl");
                            Toast.makeText(StartActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            startActivity(MainActivity.class);
                            finish();
                        }

                    }
                });

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }
}
