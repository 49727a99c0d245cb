/*
 * Receives WeChat's callback intents and passes each one to the SDK's handleIntent, with this
 * activity as the handler. A result is stored in the static fields and the activity finishes; an
 * intent the SDK does not handle closes it straight away. The fields outlive the activity, so the
 * login screen can read them after it resumes, and tests clear them after each run.
 */
package com.calnovex.renrenpeidui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.renrenpeidui.httputils.TheNote;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调界面：微信带着结果打开它，结果存入 resp（授权登录时 code 存入 code）后关闭，
 * LoginActivity.onResume 读取
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so they survive this activity's finish. Nothing here clears them, and each new
     * response overwrites resp.
     */
    public static BaseResp resp;
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent before handling it, so handleIntent's getIntent reads this intent
        // rather than the one that created the activity.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        // 不是微信发来的结果就直接关闭
        if (!WXAPIFactory.createWXAPI(this, TheNote.WEIXIN_APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp r) {
        resp = r;
        // 授权登录的结果带有 code，用来换取 access_token
        if (r instanceof SendAuth.Resp) {
            // Only an auth response updates code. Any other response leaves the previous code in
            // place.
            code = ((SendAuth.Resp) r).code;
        }
        finish();
    }
}
