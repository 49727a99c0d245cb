/*
 * Signs the user in through WeChat and stores the resulting session in the local cache. Tapping
 * the button sends an authorization request through the WeChat SDK. When the screen resumes,
 * onResume checks the static response held by WXEntryActivity; for an auth reply it exchanges the
 * code for an access token, fetches the WeChat profile, and posts nickname, openId and avatar URL
 * to the app's login endpoint. Each step starts the next from its own callback, so the chain runs
 * strictly in that order. A code of 2000 caches the session and closes the screen.
 */
package com.calnovex.renrenpeidui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.HttpUtils;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.bean.Login_result;
import com.calnovex.renrenpeidui.bean.Weixin_result;
import com.calnovex.renrenpeidui.bean.Weixin_userinfo;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.calnovex.renrenpeidui.utils.TheUtils;
import com.calnovex.renrenpeidui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private ImageView tv_wx_login;

    /**
     * Static, so the same SDK instance can be reached from outside this activity; initData creates
     * it again each time it runs.
     */
    public static IWXAPI api;

    /**
     * Filled from the profile response in get_Userinfo and read by http_wx_login as the openId
     * parameter, so it must be set before that request is built.
     */
    public String openid = "";
    private String is_login = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("登录");

        api = WXAPIFactory.createWXAPI(getApplicationContext(),null);

        iv_finish.setOnClickListener(this);
        tv_wx_login.setOnClickListener(this);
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
            case R.id.tv_wx_login://微信登录
                // Checks that WeChat is installed before registering the app id and sending the
                // request; if it is not, the user gets a toast and nothing is sent.
                if(!api.isWXAppInstalled()){
                    Toast.makeText(LoginActivity.this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                }else {
                    api.registerApp(TheNote.WEIXIN_APP_ID);
                    final SendAuth.Req req = new SendAuth.Req();
                    // The requested scope covers the profile data that get_Userinfo reads later.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xb_live_state";
                    api.sendReq(req);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The auth result arrives through WXEntryActivity's static resp rather than a callback
        // here, so it is picked up when this screen resumes; a null resp skips the exchange
        // entirely.
        if(WXEntryActivity.resp != null){
            LogUtils.e("ggg","销毁");
            // 授权登录的回调
            if(WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                WXGetAccessToken();
            }
        }

    }

    /**
     * 根据code获取微信认证token信息
     */
    private void WXGetAccessToken(){
        // Builds the token-exchange URL from the app id and the authorization code that
        // WXEntryActivity stored.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+ TheNote.WEIXIN_APP_ID
                +"&secret=YOUR_WEIXIN_APP_SECRET&code="+WXEntryActivity.code+"&grant_type=authorization_code";

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(url,new HttpUtils.HttpCallback(){
            @Override
            public void onSuccess(final String data) {
                LogUtils.e("ggg","data====received");
                final Weixin_result weixin_result = JSON.parseObject(data,Weixin_result.class);
                // Passes the access token and openid from the exchange straight into the profile
                // request, which chains the second call.
                get_Userinfo(weixin_result.getAccess_token(),weixin_result.getOpenid());
            }
        });
    }

    /**
     * 根据Token信息获取用户信息
     */
    private void get_Userinfo(String access_token,String openid1){
        String url1 = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid1;

        HttpUtils httpUtils1 = new HttpUtils();
        httpUtils1.get(url1,new HttpUtils.HttpCallback(){
            @Override
            public void onSuccess(final String data1) {//获取用户信息
                try {
                    LogUtils.e("ggg", "获取用户信息====" + data1);
                    Weixin_userinfo weixin_userinfo = JSON.parseObject(data1, Weixin_userinfo.class);
                    openid = weixin_userinfo.getOpenid();
                    LogUtils.e("ggg","用户信息openid====="+openid);
                    http_wx_login(weixin_userinfo.getNickname(),weixin_userinfo.getHeadimgurl());
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 微信登录
     */
    private void http_wx_login(String nickname,String headimgurl){
        OkHttpUtils.post().url(TheNote.USERLogin).addParams("nickName",nickname).addParams("openId",
                openid).addParams("headImgUrl",headimgurl).build().execute(new GenericsCallback<Login_result>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("ggg","======="+e.getMessage());
            }

            @Override
            public void onResponse(Login_result login_result, int i) {
                LogUtils.e("ggg","微信登录===="+login_result);
                if(login_result.getCode() == 2000){
                    // Each value is stored under its own key; the token stored here is the one
                    // FeedbackActivity later reads under the same key.
                    TheUtils.huanCun(LoginActivity.this,"1","is_login");
                    TheUtils.huanCun(LoginActivity.this,login_result.getData().userInfo.uid,"userid");
                    TheUtils.huanCun(LoginActivity.this,login_result.getData().token,"token");
                    TheUtils.huanCun(LoginActivity.this,login_result.getData().userInfo.nickName,"nickName");
                    TheUtils.huanCun(LoginActivity.this,login_result.getData().userInfo.headimgurl,"headimgurl");
                    LoginActivity.this.finish();
                }
            }
        });
    }
}
