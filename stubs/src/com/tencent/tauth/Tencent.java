// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: it answers as a
// phone without QQ installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * Entry point of the QQ SDK: sharing and the sign-in token.
 */
public class Tencent {

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** 没有QQ：立即回调 onError */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ", null));
    }

    /** 没有QQ：立即回调 onError */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ", null));
    }

    public void setOpenId(String openId) {
        qqToken.openId = openId;
    }

    /**
     * expiresIn is ignored here; the SDK also records when the token expires.
     */
    public void setAccessToken(String token, String expiresIn) {
        qqToken.accessToken = token;
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Shares answer at once, so no result is ever pending here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
