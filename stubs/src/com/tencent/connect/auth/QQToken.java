// Stand-in for the QQ open SDK (com.tencent.connect), which no registry serves.
package com.tencent.connect.auth;

/**
 * The QQ app id and, once signed in, the user's open id and access token.
 */
public class QQToken {

    public final String appId;
    public String openId;
    public String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
