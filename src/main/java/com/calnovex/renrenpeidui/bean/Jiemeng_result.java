package com.calnovex.renrenpeidui.bean;

/**
 * Dream reading response: a numeric code and the reading's text.
 */
public class Jiemeng_result {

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
        public String content;
    }
}
