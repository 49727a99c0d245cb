// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves: it answers as a
// phone without QQ installed.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Reads the signed-in QQ user's profile.
 */
public class UserInfo {

    /**
     * Context and token are ignored here, while the SDK's UserInfo keeps the token for its
     * request.
     */
    public UserInfo(Context context, QQToken token) {
    }

    /** 没有QQ就不会登录：立即回调 onError */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "未登录QQ", null));
    }
}
