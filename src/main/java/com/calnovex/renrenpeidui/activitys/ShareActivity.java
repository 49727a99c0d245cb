/*
 * Shows a share sheet pinned to the bottom of the screen at full width, with four targets: WeChat
 * friends, WeChat Moments, QQ and Qzone. initData creates the Tencent instance and wires the
 * clicks, while setData creates and registers the static WeChat API object that weixin_share sends
 * through. All four targets share the same title, summary and TheNote.SHARE_URL link. The WeChat
 * and QQ paths finish the sheet right after handing off, but Qzone leaves it open. QQ results come
 * back through onActivityResult, which passes them to the Tencent instance so that
 * BaseUiListener's callbacks can run.
 */
package com.calnovex.renrenpeidui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.always.library.Utils.LogUtils;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.httputils.TheNote;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    /**
     * Picks the WeChat scene in weixin_share: 0 sends to a chat session via mTargetScene, and any
     * other value sends to Moments. onClick sets it just before each weixin_share call.
     */
    private int Wx_flg = 0;

    //腾讯
    private Tencent mTencent;
    /**
     * Assigned only in BaseUiListener.onComplete, when the user-info request is made.
     */
    private UserInfo mUserInfo;

    private TextView tv_finish;
    private LinearLayout ll_weixin_pyq,ll_weixin,ll_qq_pyq,ll_qq;

    /**
     * Runs once the window is attached, so the decor view already has window layout params to
     * edit; they are changed and then pushed back through updateViewLayout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        //设置dialog显示到屏幕底部
        lp.gravity = Gravity.BOTTOM;
        //设置dialog宽度为屏幕宽度
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        //将属性设置给窗体
        getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    protected void initData() {

        // The QQ and Qzone handlers and onActivityResult all use this instance; onActivityResult
        // skips forwarding while it is still null.
        mTencent=Tencent.createInstance(TheNote.QQ_APP_ID, this);

        tv_finish.setOnClickListener(this);

        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq_pyq.setOnClickListener(this);
        ll_qq.setOnClickListener(this);

    }

    @Override
    protected void setData() {
        // Stored in the static api field, which weixin_share depends on; registerApp registers the
        // same app id with WeChat before any request is sent.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), TheNote.WEIXIN_APP_ID, true);
        api.registerApp(TheNote.WEIXIN_APP_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_weixin_pyq:
                //分享到朋友圈
                Wx_flg = 1;
                weixin_share();
                break;
            case R.id.ll_weixin:
                //分享到微信好友
                Wx_flg = 0;
                weixin_share();
                break;
            case R.id.ll_qq_pyq:
                //分享到QQ空间
                qqQzoneShare();
                break;
            case R.id.ll_qq:
                //分享到QQ
                QQ_kShare();
                break;
            default:
                break;

        }
    }

    //微信分享
    private void weixin_share() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = TheNote.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "人人配对";
        msg.description = "生肖 八字 血型 星座匹配查询";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        // Wx_flg 0, set by the plain WeChat item, picks the session scene; 1, set by the Moments
        // item, falls to the else branch.
        if (Wx_flg == 0) {
            req.scene = mTargetScene;
        } else {
            req.scene = WXSceneTimeline;
        }
        // finish runs straight after sendReq, so the sheet closes without waiting for WeChat's
        // reply.
        api.sendReq(req);
        finish();

    }

    /**
     * Builds the transaction id from "webpage" plus the current epoch milliseconds, or from the
     * bare millisecond digits when type is null, so two calls in the same millisecond get equal
     * ids.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //微信分享参数
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
    /**
     * Static, so the instance created in setData is shared by every ShareActivity and outlives
     * this one.
     */
    public static IWXAPI api;

    //QQ分享
    private void QQ_kShare() {

        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", "人人配对");
        bundle.putString("summary", "生肖 八字 血型 星座匹配查询");
        bundle.putString("targetUrl", TheNote.SHARE_URL);
        // getAppName returns null when the label lookup fails, and that null is then what goes
        // under appName.
        bundle.putString("appName", getAppName(this));
        bundle.putInt("cflag", 123);
        // finish is called right after the share is started, without waiting for the listener.
        mTencent.shareToQQ(this, bundle, new BaseUiListener());
        finish();

    }
    /**
     * 获取当前应用的名称
     */
    public static synchronized String getAppName(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            LogUtils.e("ggg", "app名字===" + context.getResources().getString(labelRes));
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //QQ空间分享
    public void qqQzoneShare() {

        Bundle params = new Bundle();
        // Qzone takes a list of image URLs under imageUrl, here one fixed icon address, which the
        // QQ bundle does not carry.
        params.putInt("req_type", 0);
        params.putString("title", "人人配对");
        params.putString("summary", "生肖 八字 血型 星座匹配查询");
        params.putString("targetUrl", TheNote.SHARE_URL);
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add("http://images.example/share_icon250.png");
        params.putStringArrayList("imageUrl", imgList);

        // No finish here, so the sheet stays open while Qzone handles the share.
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }

    /**
     * 自定义监听器，反馈分享/授权结果
     */
    private class BaseUiListener implements IUiListener {

        /**
         * On success, reads openid, access_token and expires_in from the response and stores them
         * on mTencent. It then builds a UserInfo from the resulting token and requests the user
         * profile, whose listener only logs. A JSONException is printed and skips the remaining
         * steps.
         */
        @Override
        public void onComplete(Object response) {
            Toast.makeText(ShareActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            final JSONObject jsonResponse = (JSONObject) response;
            try {

                String openID = jsonResponse.getString("openid");
                String accessToken = jsonResponse.getString("access_token");

                String expires = jsonResponse.getString("expires_in");

                mTencent.setOpenId(openID);

                mTencent.setAccessToken(accessToken, expires);

                //获取用户信息
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        LogUtils.e("ggg", "onComplete");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        LogUtils.e("ggg", "onError");
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("ggg", "分享成功");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // The SDK's errorMessage is appended to the toast text.
            Toast.makeText(ShareActivity.this, "授权失败" + e.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(ShareActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent SDK so it can dispatch to the listener given to
        // shareToQQ or shareToQzone.
        if (mTencent != null)
            mTencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }
}
