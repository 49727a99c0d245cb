/*
 * Maps the app's own login reply: code and msg at the top, and under data a session token plus a
 * nested userInfo.
 */
package com.calnovex.renrenpeidui.bean;

/**
 * Login response: a numeric code, a message and the session token with the user's profile.
 */
public class Login_result {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The account test serves a reply shaped as data:{token, userInfo:{uid, nickName,
     * headimgurl}}, and the app caches these values as token, userid, nickName and headimgurl.
     */
    public static class Data {
        public String token;
        public UserInfo userInfo;
    }

    public static class UserInfo {
        public String uid;
        public String nickName;
        public String headimgurl;
    }
}
