package com.calnovex.renrenpeidui.bean;

/**
 * Article detail response: a numeric code and the address of the article's page.
 */
public class ArtInfo_bean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Public field, read directly; it is named as in the response.
         */
        public String content_url;
    }
}
